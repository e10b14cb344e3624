/*
 * Flags falls in three move handlers that share the Main.nofall and Main.options sets and the
 * NoFall config keys. onNoFall inspects level or downward moves that report ground contact while
 * the server holds no fall distance. onNoFallB and onNoFallC each compare the move's Y change
 * exactly with one stored value. A match for a player in both sets resets the move to its origin
 * and adds a violation, after which the count is compared with 5, 10 and 15 for console messages.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

import utils.Utile;
import utils.ViolationManager;

public class NoFall implements Listener {
	Main plugin;
	
	public NoFall(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Player.isOnGround is deprecated in Bukkit because the client reports it; this annotation
	 * silences that warning.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onNoFall(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		Location from = e.getFrom();
		Location to = e.getTo();
		Vector destination = to.toVector();
        double distanceTraveled = destination.distance(from.toVector());
        
        // A move with no position change, such as a pure look change, stops here.
        if (distanceTraveled == 0.0D) return;

		if (player.isDead()) return;
		
		if (player.getGameMode().equals(GameMode.CREATIVE)) {
			return;
		}
		
		if (player.getGameMode().equals(GameMode.ADVENTURE)) {
			return;
		}
		
		// Any player allowed to fly is skipped, whether or not they are flying at the moment.
		if (player.getAllowFlight()) {
			return;
		}
		
		// Only level or downward moves continue.
		if (from.getY() < to.getY()) return;
		
		// Flags a move longer than 0.79 blocks that ends on the ground while the fall distance is
		// still zero.
		if (player.getFallDistance() == 0 && distanceTraveled > 0.79 && player.isOnGround()) {
			if (Utile.getConfig("NoFall.TypeA", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.nofall.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.NoFall + " Type §7[§cA§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
			}
			if (ViolationManager.getViolations(player) == 5) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoFall.VLs.5", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 10) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoFall.VLs.10", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 15) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoFall.VLs.15", "").replace("<player>", player.getName()));
			}
		}
	}
	
	/**
	 * Compared with == against the absolute Y change in onNoFallB, so only that exact double
	 * matches.
	 */
	private double typeBHeight = 3.010000000000005;
	
	@EventHandler
	public void onNoFallB(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		
		if (player.isDead()) return;
		
		if (player.getGameMode().equals(GameMode.CREATIVE)) {
			return;
		}
		
		if (player.isFlying()) {
			return;
		}
		
		double heightDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		
		if (heightDiff == 0.0) {
			return;
		}else if (heightDiff == typeBHeight) {
			if (Utile.getConfig("NoFall.TypeB", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.nofall.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.NoFall + " Type §7[§cB§7] (§cVanilla Legit§7) (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
				
			} 
			if (ViolationManager.getViolations(player) == 5) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoFall.VLs.5", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 10) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoFall.VLs.10", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 15) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoFall.VLs.15", "").replace("<player>", player.getName()));
			}
		}
	}
	
	private double typeCHeight = 0.2846796456410203;
	
	@EventHandler
	public void onNoFallC(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		
		if (player.isDead()) return;
		
		if (player.getGameMode().equals(GameMode.CREATIVE)) {
			return;
		}
		
		if (player.isFlying()) {
			return;
		}
		
		// The signed difference moves one double toward the yaw change, or becomes the yaw change
		// when they are equal. A rise gives a negative result, so only a downward move can equal
		// the positive typeCHeight.
		double heightDiff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(), e.getFrom().getYaw() - e.getTo().getYaw());
		
		if (heightDiff == typeCHeight) {
			if (Utile.getConfig("NoFall.TypeC", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.nofall.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.NoFall + " Type §7[§cC§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
			}
			if (ViolationManager.getViolations(player) == 5) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoFall.VLs.5", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 10) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoFall.VLs.10", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 15) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoFall.VLs.15", "").replace("<player>", player.getName()));
			}
		}
	}

}
