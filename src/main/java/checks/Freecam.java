/*
 * Flags right-clicks on a block, outside creative mode, when the clicked block lies more than 6
 * from the player's location. The Freecam.TypeA setting, Main.options and Main.cam must all pass
 * first. A flag sends the message and raises the violation count, and console messages go out at
 * counts 5, 10 and 15.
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
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import utils.Utile;
import utils.ViolationManager;

public class Freecam implements Listener{

	Main m ;

	public Freecam(Main main) {
		this.m = main; 
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		final Player p = e.getPlayer();

		if (e.getAction() != Action.RIGHT_CLICK_BLOCK)return;
		if(p.getGameMode().equals(GameMode.CREATIVE)){
			return;
		}
		// Checked before getClickedBlock is used for the distance below.
		if(e.getClickedBlock() == null)return;

		if(Utile.getConfig("Freecam.TypeA", true)) {
			if (Main.options.contains(p)) {
				if (Main.cam.contains(p)) {
					// The distance runs from the block's corner location to the player's feet
					// location. For example, a block at x 10 and a player at x 3, with equal y and
					// z, gives 7.0, which exceeds 6.0 and flags.
					if (e.getClickedBlock().getLocation().distance(e.getPlayer().getLocation()) > 6.0D){
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Freecam + " Type §7[§cA§7] (x"+ViolationManager.getViolations(p)+")");

						// The interaction itself is not cancelled here. Only the count rises.
						ViolationManager.addViolation(p);
					}
					
					if(ViolationManager.getViolations(p) == 5) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Freecam.VLs.5", "").replace("<player>", p.getName()));
					}

					if(ViolationManager.getViolations(p) == 10) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Freecam.VLs.10", "").replace("<player>", p.getName()));
					}

					if(ViolationManager.getViolations(p) == 15) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Freecam.VLs.15", "").replace("<player>", p.getName()));
					}


					if(Utile.getConfig("Freecam.TypeA", false))return;
					if(!Main.options.contains(p))return;
					if(!Main.cam.contains(p))return;
				}
			}
		}
	}


}
