/*
 * Flags inventory clicks made while the clicker is sprinting or sneaking, except in creative mode.
 * When InventoryAction.TypeA is on and the player is in both Main.options and Main.action, the
 * click is reported, cancelled and counted in ViolationManager. Console messages from the
 * InventoryAction.VLs keys follow at counts 5, 10 and 15.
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
import org.bukkit.event.inventory.InventoryClickEvent;

import utils.Utile;
import utils.ViolationManager;

public class InventoryAction implements Listener {
	Main m;

	public InventoryAction(Main main) {
		this.m = main;
	}

	@EventHandler
	public void onInventory(InventoryClickEvent e) {
		// The cast treats every clicker as a Player.
		Player p = (Player) e.getWhoClicked();
		// Creative players are excluded before the sprint and sneak test.
		if (p.getGameMode().equals(GameMode.CREATIVE))
			return;
		if (p.isSprinting() || p.isSneaking())
			if (Utile.getConfig("InventoryAction.TypeA", true) && Main.options.contains(p)) {
				// Membership in Main.action decides whether a click is flagged and cancelled. The
				// threshold messages below run either way.
				if(Main.action.contains(p)) {
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
							+ HackType.InventoryAction + " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
					
					 // A click carries no destination to reset, so the click is cancelled instead.
					 e.setCancelled(true);
					ViolationManager.addViolation(p);
				} 
				

				// The player's count is shared with the other checks, so reaching 5 here may come
				// from violations of any type.
				if (ViolationManager.getViolations(p) == 5) {
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("InventoryAction.VLs.5", "").replace("<player>", p.getName()));
				}
				if (ViolationManager.getViolations(p) == 10) {
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("InventoryAction.VLs.10", "").replace("<player>", p.getName()));
				}
				if (ViolationManager.getViolations(p) == 15) {
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("InventoryAction.VLs.15", "").replace("<player>", p.getName()));
				}
				if (!Main.options.contains(p)) {
					return;
				}
				if(!Main.action.contains(p)) {
					return;
				}
	}
	}
}
