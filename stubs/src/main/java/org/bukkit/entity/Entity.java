/* Stand-in for the Bukkit server API, which no registry here serves: only what the plug-in calls. */
package org.bukkit.entity;

import org.bukkit.Location;

/** A plain class here, an interface in Bukkit. This stand-in has no vehicles. */
public class Entity {
    private final EntityType type;
    private Location location;
    private boolean dead;
    private boolean onGround;
    private float fallDistance;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public EntityType getType() {
        return type;
    }

    /** A fresh copy, as in Bukkit: changing it does not move the entity. */
    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location to) {
        location = to.clone();
        return true;
    }

    public boolean isDead() {
        return dead;
    }

    /** Stand-in only: the server sets this when the entity dies. */
    public void setDead(boolean dead) {
        this.dead = dead;
    }

    public boolean isOnGround() {
        return onGround;
    }

    /** Stand-in only: the server reads this from the client's moves. */
    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public float getFallDistance() {
        return fallDistance;
    }

    public void setFallDistance(float fallDistance) {
        this.fallDistance = fallDistance;
    }

    public Entity getVehicle() {
        return null;
    }

    public boolean isInsideVehicle() {
        return getVehicle() != null;
    }
}
