/*
 * Holds four move handlers, each comparing the vertical change of a move with its own set of
 * constants. A match is flagged as Jesus type A, B, C or D when the matching config key is on and
 * the player is in Main.options and Main.water. A flagged move is returned to its start and
 * counted. Every handler is registered separately, so one move runs through all four. A distance
 * present in two sets gives two flags and two violations. All four read the same WaterWalk.VLs
 * keys and the same per-player count for console messages.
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

public class Jesus implements Listener {
	/**
	 * Types A to C compare the absolute vertical change with ==, so only an exact double match
	 * triggers.
	 */
	private double typeAHeightOne = 0.09999999999999432D;
	private double typeBHeightOne = 0.4000000000000057D;
	private double typeCHeight = 0.020000000000010232D;

	/**
	 * This has the same value as typeBHeightThree, so a move of this size flags both Type A and Type B.
	 */
	private double typeAHeightTwo = 0.01999999999999602D;
	private double typeAHeightThree = 0.0009999999999976694D;

	private double typeBHeightTwo = 0.015062144333100491D;
	private double typeBHeightThree = 0.01999999999999602D;
	private double typeBHeightFour = 0.00999999999999801D;

	private double typeAHeightFour = 0.019600000381473137D;
	/**
	 * The Type D constants are signed because onJesusD keeps the sign of from minus to. A negative
	 * value matches a move whose end is higher than its start.
	 */
	private double typeDHeightOne = -0.0999999999999943D;
	private double typeDHeightTwo = 0.0999999999999943D;

	private double typeDHeightThree = -0.020000000000003123D;
	private double typeDHeightFour = -0.04188418049394472D;
	private double typeDHeightFive = -0.23999999463558194D;

	/**
	 * Holds the main instance, while the handlers use Main's static collections.
	 */
	Main m;

	public Jesus(Main main) {
		this.m = main;
	}

	@EventHandler
	public void onJesus(final PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		// The absolute value lets a rise and a drop of the same size match the same constant.
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0.0)
			return;
		if (yDiff == typeAHeightOne || yDiff == typeAHeightThree || yDiff == typeAHeightTwo || yDiff == typeAHeightFour) {
			if (Utile.getConfig("Jesus.TypeA", true) && Main.options.contains(p)) {
				// Only players in Main.water are flagged and moved back. Others still reach the
				// threshold messages.
				if (Main.water.contains(p)) {
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus
							+ " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
					e.setTo(e.getFrom());
					ViolationManager.addViolation(p);
				}
				// These exact-equality thresholds fire on every matching move while the count
				// stays at 5, 10 or 15.
				if (ViolationManager.getViolations(p) == 5)
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("WaterWalk.VLs.5", "").replace("<player>", p.getName()));
				if (ViolationManager.getViolations(p) == 10)
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("WaterWalk.VLs.10", "").replace("<player>", p.getName()));
				if (ViolationManager.getViolations(p) == 15) {
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("WaterWalk.VLs.15", "").replace("<player>", p.getName()));
				}
				if (Utile.getConfig("Jesus.TypeA", false)) {
					return;
				}
				if (!Main.options.contains(p))
					return;
				if (!Main.water.contains(p))
					return;
			}
		}
	}

	@EventHandler
	public void onJesusB(final PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0.0)
			return;
		// Type B uses its own constants but the same water and options gate as Type A.
		if (yDiff == typeBHeightOne || yDiff == typeBHeightTwo || yDiff == typeBHeightThree || yDiff == typeBHeightFour) {
			if (Utile.getConfig("Jesus.TypeB", true) && Main.options.contains(p)) {
				if (Main.water.contains(p)) {
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus
							+ " Type §7[§cB§7] (x" + ViolationManager.getViolations(p) + ")");
					// Returns the player to the start of the move, as the other types do.
					e.setTo(e.getFrom());
					ViolationManager.addViolation(p);
				}
				if (ViolationManager.getViolations(p) == 5)
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("WaterWalk.VLs.5", "").replace("<player>", p.getName()));
				if (ViolationManager.getViolations(p) == 10)
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("WaterWalk.VLs.10", "").replace("<player>", p.getName()));
				if (ViolationManager.getViolations(p) == 15) {
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("WaterWalk.VLs.15", "").replace("<player>", p.getName()));
				}
				if (Utile.getConfig("Jesus.TypeB", false)) {
					return;
				}
				if (!Main.options.contains(p))
					return;
				if (!Main.water.contains(p))
					return;
			}
		}
	}

	@EventHandler
	public void onJesusC(final PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead()) {
			return;
		}
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0.0)
			return;
		// Only the single constant typeCHeight triggers Type C.
		if (yDiff == typeCHeight) {
			// Type C is gated by its own key, Jesus.TypeC, with the same membership tests.
			if (Utile.getConfig("Jesus.TypeC", true) && Main.options.contains(p)) {
				if (Main.water.contains(p)) {
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus
							+ " Type §7[§cC§7] (x" + ViolationManager.getViolations(p) + ")");
					e.setTo(e.getFrom());
					ViolationManager.addViolation(p);
				}
				if (ViolationManager.getViolations(p) == 5)
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("WaterWalk.VLs.5", "").replace("<player>", p.getName()));
				if (ViolationManager.getViolations(p) == 10)
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("WaterWalk.VLs.10", "").replace("<player>", p.getName()));
				if (ViolationManager.getViolations(p) == 15) {
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("WaterWalk.VLs.15", "").replace("<player>", p.getName()));
				}
				if (Utile.getConfig("Jesus.TypeC", false)) {
					return;
				}
				if (!Main.options.contains(p))
					return;
				if (!Main.water.contains(p))
					return;
			}
		}
	}

	@EventHandler
	public void onJesusD(final PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead()) {
			return;
		}
		// Math.nextAfter steps the signed difference from minus to by one double toward the yaw
		// change from minus to. If the two are equal, the yaw change itself is returned. With no
		// yaw change and a positive drop, the drop steps one unit smaller. So a constant matches a
		// raw difference one step away from it. Unlike A to C, there is no zero early exit. A move
		// with no height or yaw change gives nextAfter(0.0, 0.0), which is 0.0 and matches no
		// constant.
		double heightDiff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(), e.getFrom().getYaw() - e.getTo().getYaw());
		if (heightDiff == typeDHeightOne || heightDiff == typeDHeightTwo || heightDiff == typeDHeightThree || heightDiff == typeDHeightFour || heightDiff == typeDHeightFive) {
			// Type D is switched by the Jesus.TypeE config key, while its flag message labels it
			// D.
			if (Utile.getConfig("Jesus.TypeE", true) && Main.options.contains(p)) {
				if (Main.water.contains(p)) {
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus
							+ " Type §7[§cD§7] (x" + ViolationManager.getViolations(p) + ")");
					e.setTo(e.getFrom());
					ViolationManager.addViolation(p);
				}
				// Uses the same WaterWalk.VLs keys as the other three handlers.
				if (ViolationManager.getViolations(p) == 5)
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("WaterWalk.VLs.5", "").replace("<player>", p.getName()));
				if (ViolationManager.getViolations(p) == 10)
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("WaterWalk.VLs.10", "").replace("<player>", p.getName()));
				if (ViolationManager.getViolations(p) == 15) {
					Bukkit.getConsoleSender().sendMessage(
							Utile.getVLs("WaterWalk.VLs.15", "").replace("<player>", p.getName()));
				}
				if (Utile.getConfig("Jesus.TypeE", false)) {
					return;
				}
				if (!Main.options.contains(p))
					return;
				if (!Main.water.contains(p))
					return;
			}
		}
	}
}
