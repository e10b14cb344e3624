/*
 * Starts the anticheat and holds the player lists that gate flagging. onEnable stores the plug-in
 * as the static instance that Utile reads config through. It writes the bundled config.yml if none
 * exists, then registers this class for joins and one listener per check, each built with the
 * plug-in. onJoin later puts each joining player into every list. The instance must be set before
 * anything calls Utile, since getInstance returns null until onEnable runs.
 */
package flameanticheat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import checks.AimBot;
import checks.AirMove;
import checks.BedFucker;
import checks.Criticals;
import checks.ElytraFly;
import checks.FastLadder;
import checks.Freecam;
import checks.Glide;
import checks.HighJump;
import checks.InvalidMove;
import checks.InventoryAction;
import checks.Jesus;
import checks.KillAura;
import checks.LongJump;
import checks.NoClip;
import checks.NoFall;
import checks.NoSlowdown;
import checks.Phase;
import checks.Reach;
import checks.Retard;
import checks.Speed;
import checks.Spider;
import checks.Step;
import checks.Tower;

/**
 * The plug-in's start. A check flags only a player listed in options and in the check's own list;
 * a joining player is put in all of them.
 */
public class Main extends JavaPlugin implements Listener {

	/**
	 * Every list here is a public static ArrayList filled by onJoin's asList below. MainTest
	 * counts Main's public ArrayList fields and expects 24, so a list added here must also be
	 * added to that asList.
	 */
	public static ArrayList<Player> options = new ArrayList<Player>();
	public static ArrayList<Player> aimbot = new ArrayList<Player>();
	public static ArrayList<Player> speed = new ArrayList<Player>();
	public static ArrayList<Player> bed = new ArrayList<Player>();
	public static ArrayList<Player> criticals = new ArrayList<Player>();
	public static ArrayList<Player> elytrafly = new ArrayList<Player>();
	public static ArrayList<Player> fastladder = new ArrayList<Player>();
	public static ArrayList<Player> cam = new ArrayList<Player>();
	public static ArrayList<Player> glide = new ArrayList<Player>();
	public static ArrayList<Player> jump = new ArrayList<Player>();
	public static ArrayList<Player> invalid = new ArrayList<Player>();
	public static ArrayList<Player> action = new ArrayList<Player>();
	public static ArrayList<Player> water = new ArrayList<Player>();
	public static ArrayList<Player> aura = new ArrayList<Player>();
	public static ArrayList<Player> longj = new ArrayList<Player>();
	public static ArrayList<Player> noclip = new ArrayList<Player>();
	public static ArrayList<Player> nofall = new ArrayList<Player>();
	public static ArrayList<Player> noslow = new ArrayList<Player>();
	public static ArrayList<Player> phase = new ArrayList<Player>();
	public static ArrayList<Player> reach = new ArrayList<Player>();
	public static ArrayList<Player> retard = new ArrayList<Player>();
	public static ArrayList<Player> spider = new ArrayList<Player>();
	public static ArrayList<Player> step = new ArrayList<Player>();
	public static ArrayList<Player> tower = new ArrayList<Player>();

	/**
	 * Null until onEnable. Utile calls getConfig() on it directly, so a config read before
	 * enabling throws NullPointerException.
	 */
	private static Main instance;

	/** The enabled plug-in, whose config Utile reads. */
	public static Main getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		// Assigned first so that the check constructors and handlers registered below already find
		// the plug-in through getInstance.
		instance = this;
		// Writes the config.yml packed in the jar into the data folder only when no file is there.
		// This is why a switch edited on disk survives a restart, which MainTest relies on.
		saveDefaultConfig();
		PluginManager pm = getServer().getPluginManager();
		// Registers this class so that onJoin receives PlayerJoinEvent.
		pm.registerEvents(this, this);
		// Each check gets the plug-in and is registered as its own listener. A check left out of
		// this sequence never receives events.
		pm.registerEvents(new AimBot(this), this);
		pm.registerEvents(new AirMove(this), this);
		pm.registerEvents(new BedFucker(this), this);
		pm.registerEvents(new Criticals(this), this);
		pm.registerEvents(new ElytraFly(this), this);
		pm.registerEvents(new FastLadder(this), this);
		pm.registerEvents(new Freecam(this), this);
		pm.registerEvents(new Glide(this), this);
		pm.registerEvents(new HighJump(this), this);
		pm.registerEvents(new InvalidMove(this), this);
		pm.registerEvents(new InventoryAction(this), this);
		pm.registerEvents(new Jesus(this), this);
		pm.registerEvents(new KillAura(this), this);
		pm.registerEvents(new LongJump(this), this);
		pm.registerEvents(new NoClip(this), this);
		pm.registerEvents(new NoFall(this), this);
		pm.registerEvents(new NoSlowdown(this), this);
		pm.registerEvents(new Phase(this), this);
		pm.registerEvents(new Reach(this), this);
		pm.registerEvents(new Retard(this), this);
		pm.registerEvents(new Speed(this), this);
		pm.registerEvents(new Spider(this), this);
		pm.registerEvents(new Step(this), this);
		pm.registerEvents(new Tower(this), this);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Arrays.asList gives a fixed-size view over the same list objects, so the add below
		// changes the static fields themselves. There is no contains check, so the same Player
		// joining twice appears twice in each list.
		List<ArrayList<Player>> lists = Arrays.asList(options, aimbot, speed, bed, criticals, elytrafly, fastladder,
				cam, glide, jump, invalid, action, water, aura, longj, noclip, nofall, noslow, phase, reach,
				retard, spider, step, tower);
		for (ArrayList<Player> list : lists) {
			list.add(p);
		}
	}
}
