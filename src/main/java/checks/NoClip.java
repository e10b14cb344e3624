/*
 * Flags player moves whose vertical change exactly equals one of a few stored values, in two
 * handlers that share the Main.noclip and Main.options sets and the NoClip config keys. onNoClip
 * compares the absolute Y change with two type A values. onNoClipB skips flying and creative
 * players and compares a signed Y change, nudged one step toward the yaw change, with four type B
 * values. A match for a player in both sets sends a flag message, resets the move to its origin
 * and adds a violation. For any matching player who passes the config and options tests, the count
 * is then compared with 5, 10 and 15 for console messages.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.Utile;
import utils.ViolationManager;

public class NoClip implements Listener {
	Main plugin;
	
	public NoClip(Main plugin) {
		this.plugin = plugin;
	}
	

	/**
	 * Type A targets, compared with == against the absolute Y change, so only a difference with
	 * exactly this double value matches.
	 */
	private double typeAHeightOne = 0.20000000298023224;
	private double typeAHeightTwo = 0.4000000059604645;
	
	/**
	 * Type B values come in sign pairs. onNoClipB compares a signed difference, so each sign needs
	 * its own value and branch.
	 */
	private double typeBHeightOne = 0.22000000476836587;
	private double typeBHeightTwo = -0.22000000476836587;
	private double typeBHeightThree = -0.31999999284744257;
	private double typeBHeightFour = 0.31999999284744257;
	
	
	/**
	 * Type A check. Unlike onNoClipB, it makes no flying or game mode test, so creative and flying
	 * players are compared too.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onNoClip(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		
		if (player.isDead()) return;
		
		// The absolute value lets a rise and a fall of the same size land in the same branch.
		double heightDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (heightDiff == 0.0) {
			return;
		}else if (heightDiff == typeAHeightOne) {
			// A false value for NoClip.TypeA, or a player missing from Main.options, ends the
			// handler before any flag or milestone message.
			if (Utile.getConfig("NoClip.TypeA", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			// The message shows the count read before this flag's addViolation, not after it.
			if (Main.noclip.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.NoClip + " Type §7[§cA§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				// The destination is set back to the origin, so the position change of this move
				// is undone while the event stays uncancelled.
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
			} 
			// Milestones are checked after the possible increment, so the move that brings the
			// count to 5 also sends the 5 message. A player outside Main.noclip still gets a
			// message here whenever their count sits at 5, 10 or 15.
			if (ViolationManager.getViolations(player) == 5) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.5", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 10) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.10", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 15) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.15", "").replace("<player>", player.getName()));
			}
		}else if (heightDiff == typeAHeightTwo) {
			if (Utile.getConfig("NoClip.TypeA", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.noclip.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.NoClip + " Type §7[§cA§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
				
			}
			if (ViolationManager.getViolations(player) == 5) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.5", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 10) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.10", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 15) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.15", "").replace("<player>", player.getName()));
			}
		}
	}

	
	/**
	 * Type B check. Flying players and creative mode return before any math, so their moves are
	 * never compared.
	 */
	@EventHandler
	public void onNoClipB(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		
		if (player.isDead()) return;
		
		if (player.isFlying()) {
			return;
		}
		
		if (player.getGameMode().equals(GameMode.CREATIVE)) {
			return;
		}
		
		// The signed difference is positive on a fall and negative on a rise. Math.nextAfter moves
		// it one double toward the yaw change, or returns the yaw change when they are equal.
		// Example: a fall of 0.5 while yaw turns from 90 to 100 gives direction -10, so the result
		// is the double just below 0.5.
		double heightDiff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(), e.getFrom().getYaw() - e.getTo().getYaw());
		
		if (heightDiff == typeBHeightTwo) {
			// NoClip.TypeB false disables only this handler; onNoClip keeps reading NoClip.TypeA.
			if (Utile.getConfig("NoClip.TypeB", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.noclip.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.NoClip + " Type §7[§cB§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
				
			} 
			if (ViolationManager.getViolations(player) == 5) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.5", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 10) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.10", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 15) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.15", "").replace("<player>", player.getName()));
			}
		}else if (heightDiff == typeBHeightOne) {
			if (Utile.getConfig("NoClip.TypeB", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.noclip.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.NoClip + " Type §7[§cB§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
				
			} 
			if (ViolationManager.getViolations(player) == 5) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.5", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 10) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.10", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 15) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.15", "").replace("<player>", player.getName()));
			}
		}else if (heightDiff == typeBHeightThree) {
			if (Utile.getConfig("NoClip.TypeB", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.noclip.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.NoClip + " Type §7[§cB§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
				
			} 
			if (ViolationManager.getViolations(player) == 5) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.5", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 10) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.10", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 15) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.15", "").replace("<player>", player.getName()));
			}
		}else if (heightDiff == typeBHeightFour) {
			if (Utile.getConfig("NoClip.TypeB", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.noclip.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.NoClip + " Type §7[§cB§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
				
			} 
			if (ViolationManager.getViolations(player) == 5) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.5", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 10) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.10", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 15) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoClip.VLs.15", "").replace("<player>", player.getName()));
			}
		}
		
	}
}
