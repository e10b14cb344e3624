/*
 * Flags move events whose vertical change matches fixed values. On a match it sends a flag
 * message, sends the player back to the origin and raises the player's violation count. Each
 * handler passes three gates in order: the Utile.getConfig setting for its type, membership in
 * Main.options, then membership in Main.criticals. The console messages at counts 5, 10 and 15 sit
 * behind only the first two gates, so they can fire for a player who is in Main.options but not in
 * Main.criticals. Both handlers read and raise the count that ViolationManager returns for the
 * same player.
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

/**
 * Each move's absolute vertical change is compared against fixed values. Type A matches its two
 * heights and Type B its one, and both types run on every move event.
 */
public class Criticals implements Listener{

	/**
	 * Matched by exact double equality, so only a change that is bit-identical to this value
	 * flags, and a neighbouring double does not.
	 */
	private double typeAHeightOne = 0.06260000000000332;
	private double typeBHeight = 0.20000000000000284;
	private double typeAHeightTwo = 0.10000000149011612;

	Main m ;
	public Criticals(Main main) {
		this.m = main; 
	} 

	@EventHandler
	public void onCriticals(PlayerMoveEvent e) {
		final Player p = e.getPlayer();

		if(p.isDead())return;


		// The absolute value makes a rise and a drop of the same size match alike: moving from
		// 64.0 to 64.1 gives the same yDiff as moving from 64.1 to 64.0.
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		// A move with no vertical change, such as turning or walking on flat ground, ends here
		// before any comparison.
		if(yDiff == 0D)return;

		if(yDiff == typeAHeightOne || yDiff == typeAHeightTwo) {
			if(Utile.getConfig("Criticals.TypeA", true)) {
				if (Main.options.contains(p)) {

					if (Main.criticals.contains(p)) {
						// The count in the message is read before addViolation below, so it shows
						// the total from before this flag.
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Criticals + " Type §7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
						// Sending the player back to the origin cancels the vertical step.
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
					} 
					// Checked by equality, so a message goes out on every matching move while the
					// count sits at exactly 5, 10 or 15, and never for the counts in between.
					if(ViolationManager.getViolations(p) == 5) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Criticals.VLs.5", "").replace("<player>", p.getName()));
					}

					if(ViolationManager.getViolations(p) == 10) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Criticals.VLs.10", "").replace("<player>", p.getName()));
					}

					if(ViolationManager.getViolations(p) == 15) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Criticals.VLs.15", "").replace("<player>", p.getName()));
					}


				
					if(Utile.getConfig("Criticals.TypeA", false))return;
					if(!Main.options.contains(p))return;
					if(!Main.criticals.contains(p))return;
				}
			}
		}
	}


	@EventHandler
	public void onCriticalsB(PlayerMoveEvent e) {
		final Player p = e.getPlayer();

		if(p.isDead())return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if(yDiff == 0D)return;

		// Type B has its own config key but shares the message format, the threshold keys and the
		// violation count with type A.
		if(yDiff == typeBHeight) {
			if(Utile.getConfig("Criticals.TypeB", true)) {
				if (Main.options.contains(p)) {
					if (Main.criticals.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Criticals + " Type §7[§cB§7] (x"+ViolationManager.getViolations(p)+")");
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
					}

					if(ViolationManager.getViolations(p) == 5) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Criticals.VLs.5", "").replace("<player>", p.getName()));
					}

					if(ViolationManager.getViolations(p) == 10) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Criticals.VLs.10", "").replace("<player>", p.getName()));
					}

					if(ViolationManager.getViolations(p) == 15) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("Criticals.VLs.15", "").replace("<player>", p.getName()));
					}


				
					if(Utile.getConfig("Criticals.TypeB", false))return;
					if(!Main.options.contains(p))return;
					if(!Main.criticals.contains(p))return;
				}
			}
		}
	}
}
