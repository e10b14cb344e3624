/*
 * Flags a move that turns the player's view and ends with a pitch outside the normal range.
 * Retard.TypeA and Main.options gate the check, and Main.retard decides whether a flag and a
 * violation are recorded. The messages use the Headless hack type and the Headless.VLs keys. The
 * move is not undone.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.Utile;
import utils.ViolationManager;

public class Retard implements Listener{
	Main m;
	public Retard(Main main) {
		m = main;
	}
	@EventHandler 
	public void onMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		// Moves that change neither yaw nor pitch are skipped before the pitch is read.
		if (looked(e.getFrom(), e.getTo())){
			// The destination's pitch outside -90..90 is flagged.
			if ((e.getTo().getPitch() > 90.0F) || (e.getTo().getPitch() < -90.0F)){
					if(Utile.getConfig("Retard.TypeA", true) && Main.options.contains(p)){
						if(Main.retard.contains(p)){
							Check.onFlag(Utile.getMessage("Flag-Cheat")
									.replace("<player>", p.getName()) + HackType.Headless + " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
							ViolationManager.addViolation(p);
						}
						if(ViolationManager.getViolations(p) == 5){
							Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Headless.VLs.5", "").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 10){
							Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Headless.VLs.10", "").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 15){
							Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Headless.VLs.15", "").replace("<player>", p.getName()));
						}
						if(!Utile.getConfig("Retard.TypeA", false)){
							if(!Main.options.contains(p)){
								return;
							}
							if(!Main.retard.contains(p)){
								return;
							}
						}
					}
			}
		}
	}
	/**
	 * Delegates unchanged to playerLooked.
	 */
	public static boolean looked(Location from, Location to){
		return playerLooked(from, to);
	}
	/**
	 * True when yaw or pitch differs between the two locations. Yaw 10 to 10 with pitch 20 to 20
	 * gives false, while pitch 20 to 95 gives true.
	 */
	public static boolean playerLooked(Location from, Location to){
		return (from.getYaw() - to.getYaw() != 0.0F) || (from.getPitch() - to.getPitch() != 0.0F);
	}
}
