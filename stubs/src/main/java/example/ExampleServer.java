/*
 * Example, not part of the plug-in: does the server's part with the Bukkit API stand-in. It loads the
 * plug-in by its plugin.yml, enables it, and hands it each line of standard input as the event that
 * the server would fire.
 */
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffectType;

public final class ExampleServer {
    private static final World WORLD = new World();
    private static final Map<String, Player> PLAYERS = new HashMap<>();

    private ExampleServer() {
    }

    public static void main(String[] args) throws IOException {
        Server server = new Server();
        Bukkit.setServer(server);
        PluginManager pm = server.getPluginManager();
        pm.enablePlugin(pm.loadPlugin(new File("plugins")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] a = line.trim().split("\\s+");
            try {
                switch (a[0]) {
                case "join":
                    Player joining = new Player(a[1], new Location(WORLD, 0.5, 64, 0.5));
                    PLAYERS.put(a[1], joining);
                    server.join(joining);
                    break;
                case "move":
                    Player p = player(a[1]);
                    Location from = p.getLocation();
                    float yaw = a.length > 5 ? Float.parseFloat(a[5]) : from.getYaw();
                    float pitch = a.length > 6 ? Float.parseFloat(a[6]) : from.getPitch();
                    PlayerMoveEvent move = new PlayerMoveEvent(p, from, new Location(WORLD,
                            Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), yaw, pitch));
                    pm.callEvent(move);
                    p.teleport(move.isCancelled() ? from : move.getTo());
                    Location at = p.getLocation();
                    System.out.println(p.getName() + " stands at " + at.getX() + " " + at.getY() + " " + at.getZ()
                            + " " + at.getYaw() + " " + at.getPitch());
                    break;
                case "set":
                    set(player(a[1]), a[2], a[3]);
                    break;
                case "block":
                    block(a, 1).setType(Material.valueOf(a[4]));
                    break;
                case "break":
                    Block broken = block(a, 2);
                    BlockBreakEvent breaking = new BlockBreakEvent(broken, player(a[1]));
                    pm.callEvent(breaking);
                    if (!breaking.isCancelled()) {
                        broken.setType(Material.AIR);
                    }
                    break;
                case "click":
                    pm.callEvent(new PlayerInteractEvent(player(a[1]), Action.RIGHT_CLICK_BLOCK, block(a, 2)));
                    break;
                case "inventory":
                    // A Bukkit server carries out the click unless the event is cancelled; here
                    // the event is fired with no slot or item, and nothing follows it.
                    pm.callEvent(new InventoryClickEvent(player(a[1])));
                    break;
                case "hit":
                    // A Bukkit server deals the damage after this event unless a listener cancels
                    // it; here the event is only fired, and nothing changes whether or not it is
                    // cancelled.
                    pm.callEvent(new EntityDamageByEntityEvent(player(a[1]), player(a[2])));
                    break;
                case "shoot":
                    // A Bukkit server launches the arrow unless the event is cancelled; here the
                    // event is only fired, and nothing is shot.
                    pm.callEvent(new EntityShootBowEvent(player(a[1])));
                    break;
                case "eat":
                    Player eater = player(a[1]);
                    FoodLevelChangeEvent eat = new FoodLevelChangeEvent(eater, Integer.parseInt(a[2]));
                    pm.callEvent(eat);
                    if (!eat.isCancelled()) {
                        eater.setFoodLevel(eat.getFoodLevel());
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unknown verb " + a[0]);
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("Skipped \"" + line + "\": " + e.getMessage());
            }
        }
    }

    private static Player player(String name) {
        Player p = PLAYERS.get(name);
        if (p == null) {
            throw new IllegalArgumentException("unknown player " + name);
        }
        return p;
    }

    /** The block at the three whole numbers from a[i]. */
    private static Block block(String[] a, int i) {
        return WORLD.getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private static void set(Player p, String what, String value) {
        switch (what) {
        case "sprinting":
            p.setSprinting(flag(value));
            break;
        case "sneaking":
            p.setSneaking(flag(value));
            break;
        case "blocking":
            p.setBlocking(flag(value));
            break;
        case "flying":
            p.setFlying(flag(value));
            break;
        case "allowflight":
            p.setAllowFlight(flag(value));
            break;
        case "onground":
            p.setOnGround(flag(value));
            break;
        case "sleeping":
            p.setSleeping(flag(value));
            break;
        case "dead":
            p.setDead(flag(value));
            break;
        case "op":
            p.setOp(flag(value));
            break;
        case "food":
            p.setFoodLevel(Integer.parseInt(value));
            break;
        case "fall":
            p.setFallDistance(Float.parseFloat(value));
            break;
        case "gamemode":
            p.setGameMode(GameMode.valueOf(value));
            break;
        case "potion":
            PotionEffectType type = PotionEffectType.getByName(value);
            if (type == null) {
                throw new IllegalArgumentException("unknown potion effect " + value);
            }
            p.addPotionEffect(type);
            break;
        case "hand":
            p.setItemInHand(new ItemStack(Material.valueOf(value)));
            break;
        default:
            throw new IllegalArgumentException("unknown state " + what);
        }
    }

    private static boolean flag(String value) {
        if (!value.equals("true") && !value.equals("false")) {
            throw new IllegalArgumentException("not true or false: " + value);
        }
        return value.equals("true");
    }
}
