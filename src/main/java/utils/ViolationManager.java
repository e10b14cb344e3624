package utils;

import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 * One violation count per player, shared by all checks.
 */
public class ViolationManager {

	private static HashMap<Player, Integer> violations = new HashMap<Player, Integer>();

	public static int getViolations(Player p) {
		Integer count = violations.get(p);
		return count == null ? 0 : count;
	}

	public static void addViolation(Player p) {
		violations.put(p, getViolations(p) + 1);
	}
}
