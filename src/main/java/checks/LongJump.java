/*
 * Flags player moves whose vertical change exactly equals one of several stored values, using four
 * independent move handlers (types A to D). Each handler reads its own constants and config key.
 * Every handler skips dead players. A player must be in both Main.options and Main.longj before
 * the handler sends a flag message through Check.onFlag, sets the move's destination back to its
 * origin and adds a violation through ViolationManager, which is keyed only by the player here as
 * in the other checks. Once one handler resets the destination, any handler that runs after it on
 * the same event sees no Y change and does nothing.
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

public class LongJump implements Listener {
	Main plugin;
	
	public LongJump(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Type A targets for onLongJump, compared with == against the absolute Y change. A move
	 * matches only when its difference has exactly this double value, so a difference one
	 * representable step away passes unflagged.
	 */
	private double typeAHeightOne = 0.3990000000000009;
	private double typeAHeightTwo = 0.31262000608444396;
	
	/**
	 * Type B values, compared the same exact way by onLongJumpB.
	 */
	private double typeBHeightOne = 0.42499999999999716;
	private double typeBHeightTwo = 0.34499999999999886;
	private double typeBHeightThree = 0.2699000000000069;
	private double typeBHeightFour = 0.2699000000000069;
	private double typeBHeightFive = 0.18300000000000693;
	private double typeBHeightSix = 0.02400000000000091;
	
	/**
	 * Type C values, compared the same exact way by onLongJumpC.
	 */
	private double typeCHeightOne = 0.42999989999999855;
	private double typeCHeightTwo = 0.3899998999999923;
	
	/**
	 * Further type A values, handled by onLongJump exactly like the first two.
	 */
	private double typeAHeightThree = 0.3990000000000009;
	private double typeAHeightFour = 0.16474999999999795;
	
	/**
	 * These are negative. onLongJumpD keeps the sign of its difference instead of taking an absolute
	 * value, unlike the other three handlers.
	 */
	private double typeDHeightOne = -0.3931899936342233;
	private double typeDHeightTwo = -0.01321000000000083;
	
	/**
	 * Type A check. The first constant equal to the move's absolute Y change picks a branch, and
	 * every branch runs the same steps under the config key LongJump.TypeA with the label A in the
	 * message.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onLongJump(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		
		if (player.isDead()) return;
		
		// Math.abs folds a rise and a fall of the same size into one value, so a drop of a listed
		// amount matches just as the same rise does.
		double heightDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		
		// A move with no vertical change, such as a purely horizontal step or a look change,
		// returns here before any config or set lookup.
		if (heightDiff == 0.0) {
			return;
		}else if (heightDiff == typeAHeightOne) {
			// The config and membership tests sit inside each branch, so they run only after a
			// constant matched. If LongJump.TypeA reads false, or the player is not in
			// Main.options, the handler ends with no flag and no milestone message.
			if (Utile.getConfig("LongJump.TypeA", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			// The count put into the message is read before addViolation. With 4 earlier
			// violations the message shows x4 and the count then becomes 5.
			if (Main.longj.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.LongJump + " Type §7[§cA§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				// Replacing the destination with the origin undoes this move's position change
				// while leaving the event itself uncancelled.
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
				
			}else {
				// In type A the milestone checks sit in the else branch, so they run only for
				// players outside Main.longj, whose counts this handler never raises. Each check
				// is an exact match, so a count resting at 5 resends the 5 message on every
				// matching move.
				if (ViolationManager.getViolations(player) == 5) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.5", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 10) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.10", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 15) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.15", "").replace("<player>", player.getName()));
				}
			}
		}else if (heightDiff == typeAHeightTwo) {
			if (Utile.getConfig("LongJump.TypeA", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.longj.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.LongJump + " Type §7[§cA§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
				
			}else {
				if (ViolationManager.getViolations(player) == 5) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.5", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 10) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.10", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 15) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.15", "").replace("<player>", player.getName()));
				}
			}
		}else if (heightDiff == typeAHeightThree) {
			if (Utile.getConfig("LongJump.TypeA", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.longj.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.LongJump + " Type §7[§cA§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);	
			}
			else {
				if (ViolationManager.getViolations(player) == 5) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.5", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 10) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.10", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 15) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.15", "").replace("<player>", player.getName()));
				}
			}
		}else if (heightDiff == typeAHeightFour) {
			if (Utile.getConfig("LongJump.TypeA", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.longj.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.LongJump + " Type §7[§cA§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
				
			}else {
				if (ViolationManager.getViolations(player) == 5) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.5", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 10) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.10", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 15) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.15", "").replace("<player>", player.getName()));
				}
			}
		}
		
	}
	
	/**
	 * Type B check: the same shape as onLongJump, walking six constants under config key
	 * LongJump.TypeB with the label B. Milestone messages again go only to players outside
	 * Main.longj.
	 */
	@EventHandler
	public void onLongJumpB(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		
		if (player.isDead()) return;
		
		double heightDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		
		// None of the type B constants is zero, so returning here skips the comparisons without
		// changing which moves get flagged.
		if (heightDiff == 0.0) {
			return;
		}else if (heightDiff == typeBHeightOne) {
			// LongJump.TypeB set to false turns off only this handler; types A, C and D keep their
			// own keys.
			if (Utile.getConfig("LongJump.TypeB", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			// Membership in Main.longj is what separates a flag from a milestone-only pass; a
			// player in Main.options but not in Main.longj is never flagged here.
			if (Main.longj.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.LongJump + " Type §7[§cB§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				// After this reset the destination equals the origin, so handlers running later on
				// this event compute a zero change and return early.
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
				
			}else {
				// As in type A, a player in Main.longj never reaches these checks from this
				// handler, even on the move that raised their count to 5.
				if (ViolationManager.getViolations(player) == 5) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.5", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 10) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.10", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 15) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.15", "").replace("<player>", player.getName()));
				}
			}
		}else if (heightDiff == typeBHeightTwo) {
			if (Utile.getConfig("LongJump.TypeB", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.longj.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.LongJump + " Type §7[§cB§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
				
			}else {
				if (ViolationManager.getViolations(player) == 5) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.5", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 10) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.10", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 15) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.15", "").replace("<player>", player.getName()));
				}
			}
		}else if (heightDiff == typeBHeightThree) {
			if (Utile.getConfig("LongJump.TypeB", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.longj.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.LongJump + " Type §7[§cB§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
				
			}else {
				if (ViolationManager.getViolations(player) == 5) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.5", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 10) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.10", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 15) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.15", "").replace("<player>", player.getName()));
				}
			}
		}else if (heightDiff == typeBHeightFour) {
			if (Utile.getConfig("LongJump.TypeB", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.longj.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.LongJump + " Type §7[§cB§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
				
			}else {
				if (ViolationManager.getViolations(player) == 5) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.5", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 10) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.10", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 15) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.15", "").replace("<player>", player.getName()));
				}
			}
		}else if (heightDiff == typeBHeightFive) {
			if (Utile.getConfig("LongJump.TypeB", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.longj.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.LongJump + " Type §7[§cB§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
				
			}else {
				if (ViolationManager.getViolations(player) == 5) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.5", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 10) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.10", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 15) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.15", "").replace("<player>", player.getName()));
				}
			}
		}else if (heightDiff == typeBHeightSix) {
			if (Utile.getConfig("LongJump.TypeB", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.longj.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.LongJump + " Type §7[§cB§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
				
			}else {
				if (ViolationManager.getViolations(player) == 5) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.5", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 10) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.10", "").replace("<player>", player.getName()));
				}
				if (ViolationManager.getViolations(player) == 15) {
					Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.15", "").replace("<player>", player.getName()));
				}
			}
		}
	}
	
	/**
	 * Type C check: two constants under config key LongJump.TypeC with the label C. The milestone
	 * checks follow the flag block instead of an else, so they run for every matching player who
	 * passes the config and options tests, whether or not they are in Main.longj.
	 */
	@EventHandler
	public void onLongJumpC(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		
		if (player.isDead()) return;
		
		// Same absolute Y change as types A and B, so up and down moves of the listed sizes both
		// match.
		double heightDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		
		if (heightDiff == 0.0) {
			return;
		}else if (heightDiff == typeCHeightOne) {
			if (Utile.getConfig("LongJump.TypeC", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.longj.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.LongJump + " Type §7[§cC§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				// The move is reset before the count is raised, so the milestone checks below see
				// the new count.
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
			}
			// Because this runs after addViolation, a flag that lifts the count from 4 to 5 also
			// sends the 5 message on the same move.
			if (ViolationManager.getViolations(player) == 5) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.5", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 10) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.10", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 15) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.15", "").replace("<player>", player.getName()));
			}
		}else if (heightDiff == typeCHeightTwo) {
			if (Utile.getConfig("LongJump.TypeC", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.longj.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.LongJump + " Type §7[§cC§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
			}
			if (ViolationManager.getViolations(player) == 5) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.5", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 10) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.10", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 15) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.15", "").replace("<player>", player.getName()));
			}
		}
		
	}
	
	
	/**
	 * Type D check: two negative constants under config key LongJump.D with the label D. The
	 * milestone layout is the same as in type C.
	 */
	@EventHandler
	public void onLongJumpD(PlayerMoveEvent e) {
		Player player = e.getPlayer();

		if (player.isDead()) return;
		
		// Math.nextAfter returns the double adjacent to from.y - to.y in the direction of the yaw
		// change from - to, or the yaw change itself when the two are equal. Example: a rise from
		// y 10 to 10.5 with unchanged yaw gives -0.5 and direction 0.0, so the result is the
		// double just above -0.5. The float yaws are widened to double first.
		double heightDiff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(), e.getFrom().getYaw() - e.getTo().getYaw());
		
		// There is no zero shortcut. A zero result matches neither negative constant and falls
		// through, and because the difference keeps its sign, only upward moves can match.
		if (heightDiff == typeDHeightOne) {
			if (Utile.getConfig("LongJump.D", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.longj.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.LongJump + " Type §7[§cD§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
			}
			if (ViolationManager.getViolations(player) == 5) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.5", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 10) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.10", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 15) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.15", "").replace("<player>", player.getName()));
			}
		}else if (heightDiff == typeDHeightTwo) {
			if (Utile.getConfig("LongJump.D", true) == false) {
				return;
			}else if (Main.options.contains(player) == false) {
				return;
			}
			if (Main.longj.contains(player)) {
				String message = Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.LongJump + " Type §7[§cD§7] (x" + ViolationManager.getViolations(player) + ")";
				Check.onFlag(message);
				e.setTo(e.getFrom());
				ViolationManager.addViolation(player);
			}
			if (ViolationManager.getViolations(player) == 5) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.5", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 10) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.10", "").replace("<player>", player.getName()));
			}
			if (ViolationManager.getViolations(player) == 15) {
				Bukkit.getConsoleSender().sendMessage(Utile.getVLs("LongJump.VLs.15", "").replace("<player>", player.getName()));
			}
		}
		
	}
}
