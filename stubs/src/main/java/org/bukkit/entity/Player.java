/* Stand-in for the Bukkit server API, which no registry here serves: only what the plug-in calls. */
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/** A plain class here, an interface in Bukkit. Its state is what the client reports or the server holds. */
public class Player extends HumanEntity {
    private static final double EYE_HEIGHT = 1.62;
    /** The distance between the points at which a sight line is tested. */
    private static final double SIGHT_STEP = 0.05;

    private final String name;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean sprinting;
    private boolean sneaking;
    private boolean blocking;
    private boolean flying;
    private boolean allowFlight;
    private boolean sleeping;
    private boolean op;
    private int foodLevel = 20;
    private final Set<PotionEffectType> effects = new HashSet<>();
    private ItemStack itemInHand = new ItemStack(Material.AIR);

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Printed to standard output, marked with the player it is sent to. */
    public void sendMessage(String message) {
        System.out.println("to " + name + ": " + message);
    }

    /** Ops hold every permission; nothing else grants one here. */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isBlocking() {
        return blocking;
    }

    /** Stand-in only: the client reports it. */
    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public boolean isSleeping() {
        return sleeping;
    }

    /** Stand-in only: the server sets it when the player lies in a bed. */
    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.contains(type);
    }

    /** Takes the type alone here; Bukkit takes a PotionEffect. */
    public void addPotionEffect(PotionEffectType type) {
        effects.add(type);
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    public Location getEyeLocation() {
        return getLocation().add(0, EYE_HEIGHT, 0);
    }

    /**
     * The first block from the eye along the look direction, up to maxDistance, that is not in
     * transparent (only air, when transparent is null); else the last block reached.
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eye = getEyeLocation();
        Vector direction = eye.getDirection();
        Location end = eye.clone().add(direction.getX() * maxDistance, direction.getY() * maxDistance,
                direction.getZ() * maxDistance);
        Block hit = firstOpaque(eye, end, transparent);
        return hit != null ? hit : end.getBlock();
    }

    /** True when no block but air lies between this player's eye and the other's (a plain entity's feet). */
    public boolean hasLineOfSight(Entity other) {
        Location target = other instanceof Player ? ((Player) other).getEyeLocation() : other.getLocation();
        return firstOpaque(getEyeLocation(), target, null) == null;
    }

    private static Block firstOpaque(Location from, Location to, Set<Material> transparent) {
        int steps = (int) Math.ceil(from.distance(to) / SIGHT_STEP);
        for (int i = 0; i <= steps; i++) {
            double f = steps == 0 ? 0 : (double) i / steps;
            Block block = from.clone().add((to.getX() - from.getX()) * f, (to.getY() - from.getY()) * f,
                    (to.getZ() - from.getZ()) * f).getBlock();
            Material type = block.getType();
            if (transparent == null ? type != Material.AIR : !transparent.contains(type)) {
                return block;
            }
        }
        return null;
    }
}
