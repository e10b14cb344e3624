/* Stand-in for the Bukkit server API, which no registry here serves: only what the plug-in calls. */
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ARROW, ENDER_PEARL, CREEPER, ZOMBIE, PRIMED_TNT, FIREBALL, WITHER_SKULL, WITHER, WITCH, SKELETON
}
