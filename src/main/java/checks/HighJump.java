/*
 * Flags each player move whose vertical distance between start and end exactly equals one of a
 * fixed table of heights. A matching move is reported through Check.onFlag, sent back to its start
 * position and counted in ViolationManager. This happens only when config key HighJump.TypeA is on
 * and the player is in both Main.options and Main.jump. Console messages from the HighJump.VLs
 * keys are sent while the player's count is 5, 10 or 15. The class keeps no per-player data of its
 * own; it reads Main's static collections and ViolationManager.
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

public class HighJump implements Listener {
	/**
	 * Every height is compared with ==, so a move matches only when its double distance equals one
	 * of these values bit for bit. A distance that differs in the last digit passes unflagged.
	 */
	private double typeAHeightOne = 0.7300000190734863;
	private double typeAHeightTwo = 0.5199999868869725;
	private double typeAHeightThree = 0.6566000127792364;

	private double typeAHeightFour = 0.46000000834465027;
	private double typeAHeightFive = 0.5099999904632568;
	private double typeAHeightSix = 0.550000011920929;

	private double typeAHeightSeven = 0.6399999856948853;
	private double typeAHeightEight = 0.6899999976158142;

	private double typeAHeightNine = 0.7799999713897705;
	private double typeAHeightTen = 0.8199999928474426;
	private double typeAHeightEleven = 0.8700000047683716;

	private double typeAHeightTwelve = 0.9100000262260437;
	private double typeAHeightThirteen = 0.9599999785423279;
	private double typeAHeightFourteen = 0.901600017547608;

	private double typeAHeightFifteen = 1.0499999523162842;
	private double typeAHeightSixteen = 1.6799999475479126;
	private double typeAHeightSeventeen = 1.6299999952316284;

	private double typeAHeightEighteen = 1.590000033378601;
	private double typeAHeightNineteen = 1.5399999618530273;
	private double typeAHeightTwenty = 1.3916000270843512;

	private double typeAHeightTwentyOne = 1.4500000476837158;
	private double typeAHeightTwentyTwo = 1.409999966621399;
	private double typeAHeightTwentyThree = 1.3600000143051147;

	private double typeAHeightTwentyFour = 1.3200000524520874;
	private double typeAHeightTwentyFive = 1.2699999809265137;
	private double typeAHeightTwentySix = 1.2300000190734863;

	private double typeAHeightTwentySeven = 1.1799999475479126;
	private double typeAHeightTwentyEight = 1.1399999856948853;
	private double typeAHeightTwentyNine = 1.090000033378601;
	
	/**
	 * Holds the main instance, but onHighJump reads shared state through Main's static fields
	 * instead.
	 */
	Main m;

	public HighJump(Main main) {
		this.m = main;
	}

	@EventHandler
	public void onHighJump(final PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// Dead, flying and riding players are skipped before any distance is computed.
		if (p.isDead())
			return;
		if (p.isFlying())
			return;
		if (p.getVehicle() != null)
			return;
		// The absolute value makes a drop by a listed height match just as a rise does.
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		// A zero difference is a purely horizontal move, so it leaves before the long comparison
		// chain.
		if (yDiff == 0.0)
			return;
		if (yDiff == typeAHeightOne || yDiff == typeAHeightTwo || yDiff == typeAHeightThree
				|| yDiff == typeAHeightFour || yDiff == typeAHeightFive || yDiff == typeAHeightSix
				|| yDiff == typeAHeightSeven || yDiff == typeAHeightEight || yDiff == typeAHeightNine
				|| yDiff == typeAHeightTen || yDiff == typeAHeightEleven || yDiff == typeAHeightTwelve
				|| yDiff == typeAHeightThirteen || yDiff == typeAHeightFourteen || yDiff == typeAHeightFifteen
				|| yDiff == typeAHeightSixteen || yDiff == typeAHeightSeventeen
				|| yDiff == typeAHeightEighteen || yDiff == typeAHeightNineteen || yDiff == typeAHeightTwenty
				|| yDiff == typeAHeightTwentyOne || yDiff == typeAHeightTwentyTwo
				|| yDiff == typeAHeightTwentyThree || yDiff == typeAHeightTwentyFour
				|| yDiff == typeAHeightTwentyFive || yDiff == typeAHeightTwentySix
				|| yDiff == typeAHeightTwentySeven || yDiff == typeAHeightTwentyEight
				|| yDiff == typeAHeightTwentyNine)
			if (Utile.getConfig("HighJump.TypeA", true) && Main.options.contains(p)) {
				
				// Only players in Main.jump are flagged. For others the threshold checks below
				// still run against their current count.
				if(Main.jump.contains(p)) {
					// The count in the message is read before addViolation. A player at 4 sees
					// (x4) and moves to 5, so the check on the 5 threshold sends its console
					// message in the same event.
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
							+ HackType.HighJump + " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
					
					// Setting the destination to the origin keeps the player at the position held
					// before this move.
					e.setTo(e.getFrom());
					ViolationManager.addViolation(p);
				} 
				

				// The thresholds use exact equality. A message is sent on every matching move
				// while the count sits at that value, and none is sent once the count is past 15.
				if (ViolationManager.getViolations(p) == 5) {
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("HighJump.VLs.5", "").replace("<player>", p.getName()));
				}
				if (ViolationManager.getViolations(p) == 10) {
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("HighJump.VLs.10", "").replace("<player>", p.getName()));
				}
				if (ViolationManager.getViolations(p) == 15) {
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("HighJump.VLs.15", "").replace("<player>", p.getName()));
				}
				if (Utile.getConfig("HighJump.TypeA", false)) {
					return;
				}
				if (!Main.options.contains(p)) {
					return;
				}
				if(!Main.jump.contains(p)) {
					return;
				}
	}
	}
}
