package utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Exemptions read from the blocks around a player.
 */
public class UtilBlock {

	/** Water at the player's feet. */
	public static boolean isSwimming(Player p) {
		Material type = p.getLocation().getBlock().getType();
		return type == Material.WATER || type == Material.STATIONARY_WATER;
	}

	/** A single slab (a STEP or SLAB material, not a DOUBLE one) around the player's feet or just below. */
	public static boolean isNearSlab(Player p) {
		return isNear(p, "STEP") || isNear(p, "SLAB");
	}

	public static boolean isNearStair(Player p) {
		return isNear(p, "STAIRS");
	}

	public static boolean isNearSlimeBlock(Player p) {
		return isNear(p, "SLIME_BLOCK");
	}

	/**
	 * True when one of the nine blocks around the player's feet, or the nine just below them, has a
	 * material whose name contains kind and not DOUBLE.
	 */
	private static boolean isNear(Player p, String kind) {
		for (int x = -1; x <= 1; x++) {
			for (int y = -1; y <= 0; y++) {
				for (int z = -1; z <= 1; z++) {
					String name = p.getLocation().add(x, y, z).getBlock().getType().name();
					if (name.contains(kind) && !name.contains("DOUBLE")) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
