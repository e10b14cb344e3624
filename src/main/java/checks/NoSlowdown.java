/*
 * Flags sprinting during actions that should slow a player, using two non-move events: a food
 * level change and a bow shot. Both handlers skip dead, creative and flying players. A player must
 * be in both Main.options and Main.noslow to be flagged, after which the count is compared with 5,
 * 10 and 15 for console messages. These events carry no destination, so a flag teleports the
 * player to their current location instead of resetting a move.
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
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;

import utils.Utile;
import utils.ViolationManager;

public class NoSlowdown implements Listener {
	Main plugin;
	
	public NoSlowdown(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onNoSlow(FoodLevelChangeEvent e) {
		Player player = (Player) e.getEntity();
		
		 if (player.isDead()) return;
		 
		 if (player.getGameMode().equals(GameMode.CREATIVE)) {
				return;
		}
		 
		 if (player.isFlying()) {
			 return;
		 }
		 
		 // Because && binds tighter than ||, the inner test reads "food rising, or sprinting and
		 // blocking". Combined with the outer isSprinting, it flags a sprinting player whose food
		 // level is about to rise or who is blocking. Example: sprinting at food 17 with a new
		 // level of 18 matches.
		 if (player.isSprinting() && (e.getFoodLevel() > player.getFoodLevel() || player.isSprinting() && player.isBlocking())) {
			 if (Utile.getConfig("NoSlowdown.TypeA", true) == false) {
					return;
			 }else if (Main.options.contains(player) == false) {
					return;
			 }
			 if (Main.noslow.contains(player)) {
				 String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.NoSlowdown + " Type §7[§cA§7] (x" + ViolationManager.getViolations(player) + ")";
				 Check.onFlag(message);
				 // The food event is not cancelled, so the food change still applies after the
				 // teleport.
				 player.teleport(player.getLocation());
				 ViolationManager.addViolation(player);
				 
			 }
			 if (ViolationManager.getViolations(player) == 5) {
				 Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoSlowdown.VLs.5", "").replace("<player>", player.getName()));
				}
			if (ViolationManager.getViolations(player) == 10) {
				 Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoSlowdown.VLs.10", "").replace("<player>", player.getName()));
				}
			if (ViolationManager.getViolations(player) == 15) {
				 Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoSlowdown.VLs.15", "").replace("<player>", player.getName()));
				}	 
		 }
		
	}
	
	@EventHandler
	public void onNoSlowB(EntityShootBowEvent e) {
		if (e.getEntity() instanceof Player) {
			Player player = (Player) e.getEntity();
			
			if (player.isDead()) return;
			
			 if (player.getGameMode().equals(GameMode.CREATIVE)) {
					return;
			}
			 
			 if (player.isFlying()) {
					return;
			 }
			
			// Any sprinting player who shoots a bow matches. The shot itself goes ahead, since the
			// event is not cancelled.
			if (player.isSprinting()) {
				if (Utile.getConfig("NoSlowdown.TypeB", true) == false) {
					return;
				}else if (Main.options.contains(player) == false) {
					return;
				}
				if (Main.noslow.contains(player)) {
					 String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.NoSlowdown + " Type §7[§cB§7] (x" + ViolationManager.getViolations(player) + ")";
					 Check.onFlag(message);
					 player.teleport(player.getLocation());
					 ViolationManager.addViolation(player);
				 }
				 if (ViolationManager.getViolations(player) == 5) {
					 Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoSlowdown.VLs.5", "").replace("<player>", player.getName()));
					}
				if (ViolationManager.getViolations(player) == 10) {
					 Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoSlowdown.VLs.10", "").replace("<player>", player.getName()));
					}
				if (ViolationManager.getViolations(player) == 15) {
					 Bukkit.getConsoleSender().sendMessage(Utile.getVLs("NoSlowdown.VLs.15", "").replace("<player>", player.getName()));
					}	 	
			}
		}
	}
	
	
}
