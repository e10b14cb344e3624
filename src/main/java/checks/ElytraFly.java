/*
 * Flags move events whose absolute vertical change equals one of five fixed values, for players
 * who are not dead, not in creative mode and not flying. A match passes the ElytraFly.TypeA
 * setting, then Main.options, then Main.elytrafly. It then sends a flag message, sends the move
 * back to its origin and raises the violation count. The console messages at counts 5, 10 and 15
 * need only the first two gates.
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

public class ElytraFly implements Listener{

	private double typeAHeightOne = 0.00010001000191550702; 
	private double typeAHeightTwo = 0.3897034421712249;
	private double typeAHeightThree = 0.0835747734276282;
	private double typeAHeightFour = 0.3732807680778194;
	private double typeAHeightFive = 0.327495932753763;

	Main m ;
	public ElytraFly(Main main) {
		this.m = main; 
	}

	@EventHandler
	public void onElytra(PlayerMoveEvent e) {
		final Player p = e.getPlayer();

		if(p.isDead()){
			return;
		}
		// Creative players and flying players are skipped before any height is computed.
		if(p.getGameMode().equals(GameMode.CREATIVE)){
			return;
		}
		if(p.isFlying())return;

		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if(yDiff == 0D)return;

		// Exact equality against five constants, so a change that differs from each of them in
		// even its last bit does not flag.
		if(yDiff == typeAHeightOne|| yDiff == typeAHeightTwo|| yDiff == typeAHeightThree|| yDiff == typeAHeightFour|| yDiff == typeAHeightFive) {
			if(Utile.getConfig("ElytraFly.TypeA", true)) {
				if (Main.options.contains(p)) {
					if (Main.elytrafly.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.ElytraFly + " Type §7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
						// Setting the destination to the origin cancels the vertical movement for
						// this event.
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);

					}
					if (ViolationManager.getViolations(p) == 5) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("ElytraFly.VLs.5", "").replace("<player>", p.getName()));
					}

					if (ViolationManager.getViolations(p) == 10) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("ElytraFly.VLs.10", "").replace("<player>", p.getName()));
					}

					if (ViolationManager.getViolations(p) == 15) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("ElytraFly.VLs.15", "").replace("<player>", p.getName()));
					}

				
					if(Utile.getConfig("ElytraFly.TypeB", false))return;
					if(!Main.options.contains(p))return;
					if(!Main.elytrafly.contains(p))return;
				}
			}
		}
	}
}
