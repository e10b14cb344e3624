/*
 * Flags move events whose absolute vertical change equals one of nine fixed values, with one
 * handler for each reported type. Each handler runs the same chain: its own FastLadder setting,
 * then Main.options, then Main.fastladder, then the flag message, a reset of the move to its
 * origin and a raised violation count. All three handlers read and raise the same ViolationManager
 * count for the player. They also send the same FastLadder threshold messages at 5, 10 and 15.
 * Only type A skips players riding a vehicle.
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
 * Three handlers split nine distinct constants, three for each of types A, B and C. Because no
 * value is shared, at most one type flags a given move. Moving a constant to another group changes
 * which type reports it.
 */
public class FastLadder implements Listener{

	/**
	 * The fields are declared with the types mixed together. The letter in each name, not the
	 * order of declaration, decides which handler tests it.
	 */
	private double typeAHeightOne = 0.25;
	private double typeBHeightOne = 0.20999999344348907;
	private double typeCHeightOne = 0.4000000059604645;
	private double typeBHeightTwo = 0.2199999988079071;
	private double typeAHeightTwo = 0.002507381374016404;
	private double typeCHeightTwo = 0.28719999999999857;
	private double typeCHeightThree= 0.5743999999999971;
	private double typeBHeightThree= 0.10999999940395355;
	private double typeAHeightThree= 0.11999999731779099;

	Main m ;
	public FastLadder(Main main) {
		this.m = main;
	}

	@EventHandler
	public void onFastLadder(PlayerMoveEvent e) {
		final Player p = e.getPlayer();

		if(p.isDead()){
			return;
		}
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if(yDiff == 0D)return;
		// The vehicle check comes after the height is computed but before any comparison. Types B
		// and C have no such check, so a rider can still be flagged by them.
		if(p.isInsideVehicle())return;

		// For example, a rise or fall of exactly 0.25 matches typeAHeightOne and is reported as
		// type A.
		if(yDiff == typeAHeightOne|| yDiff == typeAHeightTwo|| yDiff == typeAHeightThree) {
			if(Utile.getConfig("FastLadder.TypeA", true)) {
				if (Main.options.contains(p)) {
					if (Main.fastladder.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.FastLadder + " Type §7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
						// The move is cancelled and counted.
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
					}
					
					// These thresholds sit outside the Main.fastladder check. A player in
					// Main.options but not in Main.fastladder never raises the count here, yet
					// still gets the console message if the count already equals 5, 10 or 15.
					if(ViolationManager.getViolations(p) == 5) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("FastLadder.VLs.5", null).replace("<player>", p.getName()));
					}
					if(ViolationManager.getViolations(p) == 10) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("FastLadder.VLs.10", null).replace("<player>", p.getName()));
					}
					if(ViolationManager.getViolations(p) == 15) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("FastLadder.VLs.15", null).replace("<player>", p.getName()));
					}

					if(Utile.getConfig("FastLadder.TypeA", false))return;
					if(!Main.options.contains(p))return;
					if(!Main.fastladder.contains(p))return;
				}
			}
		}
	}




	@EventHandler
	public void onFastLadderB(PlayerMoveEvent e) {
		final Player p = e.getPlayer();

		if(p.isDead()){
			return;
		}

		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		// Another handler for the same event may already have reset the destination to the origin.
		// In that case yDiff here is 0 and this handler ends.
		if(yDiff == 0D)return;
	
		// Type B is tested only in this handler, so a change that matches a type A constant passes
		// through here without effect, and the reverse.
		if(yDiff == typeBHeightOne|| yDiff == typeBHeightTwo|| yDiff == typeBHeightThree) {
			if(Utile.getConfig("FastLadder.TypeB", true)) {
				if (Main.options.contains(p)) {

					if (Main.fastladder.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.FastLadder + " Type §7[§cB§7] (x"+ViolationManager.getViolations(p)+")");
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
					}
					if(ViolationManager.getViolations(p) == 5) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("FastLadder.VLs.5", null).replace("<player>", p.getName()));
					}
					if(ViolationManager.getViolations(p) == 10) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("FastLadder.VLs.10", null).replace("<player>", p.getName()));
					}
					if(ViolationManager.getViolations(p) == 15) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("FastLadder.VLs.15", null).replace("<player>", p.getName()));
					}

					if(Utile.getConfig("FastLadder.TypeB", false))return;
					if(!Main.options.contains(p))return;
					if(!Main.fastladder.contains(p))return;
				}
			}
		}
	}



	@EventHandler
	public void onFastLadderC(PlayerMoveEvent e) {
		final Player p = e.getPlayer();

		if(p.isDead()){
			return;
		}

		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if(yDiff == 0D)return;

		// All three constants are compared by exact equality against the absolute change, like the
		// other two types.
		if(yDiff == typeCHeightOne|| yDiff == typeCHeightTwo|| yDiff == typeCHeightThree) {
			if(Utile.getConfig("FastLadder.TypeC", true)) {
				if (Main.options.contains(p)) {

					if (Main.fastladder.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.FastLadder + " Type §7[§cC§7] (x"+ViolationManager.getViolations(p)+")");
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
					}

					
					if(ViolationManager.getViolations(p) == 5) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("FastLadder.VLs.5", null).replace("<player>", p.getName()));
					}
					if(ViolationManager.getViolations(p) == 10) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("FastLadder.VLs.10", null).replace("<player>", p.getName()));
					}
					if(ViolationManager.getViolations(p) == 15) {
						Bukkit.getConsoleSender().sendMessage(Utile.getVLs("FastLadder.VLs.15", null).replace("<player>", p.getName()));
					}
					if(Utile.getConfig("FastLadder.TypeC", false))return;
					if(!Main.options.contains(p))return;
					if(!Main.fastladder.contains(p))return;
				}
			}
		}
	}

}
