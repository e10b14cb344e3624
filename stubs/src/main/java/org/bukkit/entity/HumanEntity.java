/* Stand-in for the Bukkit server API, which no registry here serves: only what the plug-in calls. */
package org.bukkit.entity;

import org.bukkit.Location;

/** A plain class here, an interface in Bukkit. */
public class HumanEntity extends Entity {
    public HumanEntity(EntityType type, Location location) {
        super(type, location);
    }
}
