/*
 * Checks every move for sprinting under the conditions noted below. When InvalidMove.TypeA is on
 * and the player is in both Main.options and Main.invalid, the move is reported, the player is
 * returned to the move's start and a violation is added. Console messages from the InvalidMove.VLs
 * keys go out at counts 5, 10 and 15.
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
import org.bukkit.potion.PotionEffectType;

import utils.Utile;
import utils.ViolationManager;

public class InvalidMove implements Listener {
	Main m;

	public InvalidMove(Main main) {
		this.m = main;
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();

		// Sprinting when the player can't sprint: while blind, or with food below 7.
		if (p.isSprinting() && (p.hasPotionEffect(PotionEffectType.BLINDNESS) || p.getFoodLevel() < 7))
			if (Utile.getConfig("InvalidMove.TypeA", true) && Main.options.contains(p)) {
				// A food level of 6 or lower triggers, while 7 passes. The count in the message is
				// the total before this violation is added.
				if(Main.invalid.contains(p)) {
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
							+ HackType.InvalidMove + " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
					
					// Resets the destination so the sprinting step does not take effect.
					e.setTo(e.getFrom());
					ViolationManager.addViolation(p);
				} 
				

				// getViolations takes only the player, and every check here uses the same call.
				// These thresholds therefore also react to violations added by other checks.
				if (ViolationManager.getViolations(p) == 5) {
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("InvalidMove.VLs.5", "").replace("<player>", p.getName()));
				}
				if (ViolationManager.getViolations(p) == 10) {
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("InvalidMove.VLs.10", "").replace("<player>", p.getName()));
				}
				if (ViolationManager.getViolations(p) == 15) {
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("InvalidMove.VLs.15", "").replace("<player>", p.getName()));
				}
				if (Utile.getConfig("InvalidMove.TypeA", false)) {
					return;
				}
				if (!Main.options.contains(p)) {
					return;
				}
				if(!Main.invalid.contains(p)) {
					return;
				}
	}
	}
}
