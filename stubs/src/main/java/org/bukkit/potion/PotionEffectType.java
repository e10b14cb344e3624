/* Stand-in for the Bukkit server API, which no registry here serves: only what the plug-in calls. */
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Map;

public final class PotionEffectType {
    private static final Map<String, PotionEffectType> BY_NAME = new HashMap<>();

    public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
    public static final PotionEffectType JUMP = new PotionEffectType("JUMP");
    public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS");

    private PotionEffectType(String name) {
        BY_NAME.put(name, this);
    }

    /** The type of that name, or null if there is none. */
    public static PotionEffectType getByName(String name) {
        return BY_NAME.get(name.toUpperCase());
    }
}
