/*
 * Flags a move whose adjusted height difference exactly equals one of three negative constants.
 * Tower.TypeA and Main.options gate the check. A player in Main.tower gets a flag, the move is
 * undone and a violation is added, and the shared count picks console messages at 5, 10 and 15.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.Utile;
import utils.ViolationManager;

public class Tower implements Listener {
	/**
	 * Each constant is matched with ==, so only that exact double counts.
	 */
	private double tower = -0.24680001947879757;
	private double tower2 = -0.4186640077748364;
	private double tower3 = -0.41866400777483653;
	Main m;
	public Tower(Main main) {
		m = main;
	}
	
	@EventHandler
	public void onTower(PlayerMoveEvent e){
		Player p = e.getPlayer();
		// From minus to is negative when the player rises, so only upward moves can equal the
		// negative fields. Math.nextAfter then moves the value one double step toward the yaw
		// difference. With yaw unchanged the step is toward zero, so a negative raw difference d
		// becomes the next double above d.
		double heightDiff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(), e.getFrom().getYaw() - e.getTo().getYaw());
		if((heightDiff == tower || heightDiff == tower2 || heightDiff == tower3) && Utile.getConfig("Tower.TypeA", true) && Main.options.contains(p)){
			if(Main.tower.contains(p)){
				Check.onFlag(Utile.getMessage("Flag-Cheat")
						.replace("<player>", p.getName()) + HackType.Tower + " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
				// The move is reset before the violation is added.
				e.setTo(e.getFrom());
				ViolationManager.addViolation(p);
			}
			// These thresholds run even when the player is not in Main.tower.
			if(ViolationManager.getViolations(p) == 5){
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Tower.VLs.5", "").replace("<player>", p.getName()));
			}
			if(ViolationManager.getViolations(p) == 10){
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Tower.VLs.10", "").replace("<player>", p.getName()));
			}
			if(ViolationManager.getViolations(p) == 15){
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Tower.VLs.15", "").replace("<player>", p.getName()));
			}
			if(!Utile.getConfig("Tower.TypeA", false)){
				if(!Main.options.contains(p)){
					return;
				}
				if(!Main.tower.contains(p)){
					return;
				}
			}
		}
		
	}
}
