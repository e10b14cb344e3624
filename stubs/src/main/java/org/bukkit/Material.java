/* Stand-in for the Bukkit server API, which no registry here serves: only what the plug-in calls. */
package org.bukkit;

/** A few of the 1.12 materials, with their ids. */
public enum Material {
    AIR(0), STONE(1), WATER(8), STATIONARY_WATER(9), BED_BLOCK(26), STEP(44), WOOD_STAIRS(53),
    DRAGON_EGG(122), SLIME_BLOCK(165), FIREWORK_CHARGE(402);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
