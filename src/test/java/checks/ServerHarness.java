package checks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plug-in for each test as the server does (through the Bukkit API stand-in, from its
 * plugin.yml, with a fresh data folder), hands it events, and keeps what it prints.
 */
public abstract class ServerHarness {
	@TempDir
	protected Path dir;
	protected Server server;
	protected final World world = new World();
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private PrintStream stdout;

	@BeforeEach
	void startServer() throws UnsupportedEncodingException {
		stdout = System.out;
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		restart();
	}

	@AfterEach
	void stopServer() {
		System.setOut(stdout);
	}

	/** A new server that loads and enables the plug-in, its data folder under dir. */
	protected void restart() {
		server = new Server();
		Bukkit.setServer(server);
		PluginManager pm = server.getPluginManager();
		pm.enablePlugin(pm.loadPlugin(dir.resolve("plugins").toFile()));
	}

	protected Player join(String name) {
		Player p = new Player(name, new Location(world, 0.5, 64, 0.5));
		server.join(p);
		return p;
	}

	protected void call(Event e) {
		server.getPluginManager().callEvent(e);
	}

	/** Fires the move and leaves the player where the event's destination ends up, as the server does. */
	protected PlayerMoveEvent move(Player p, double x, double y, double z, float yaw, float pitch) {
		PlayerMoveEvent e = new PlayerMoveEvent(p, p.getLocation(), new Location(world, x, y, z, yaw, pitch));
		call(e);
		p.teleport(e.getTo());
		return e;
	}

	protected PlayerMoveEvent move(Player p, double x, double y, double z) {
		return move(p, x, y, z, p.getLocation().getYaw(), p.getLocation().getPitch());
	}

	/** Moves the player straight up or down to y, and asserts the alert and that the move was undone. */
	protected void assertMoveReset(Player p, double y, String alert) {
		PlayerMoveEvent e = move(p, p.getLocation().getX(), y, p.getLocation().getZ());
		assertAlert(alert);
		assertEquals(e.getFrom(), e.getTo());
	}

	/** All printed so far, colour codes left out. */
	protected String printed() {
		return new String(printed.toByteArray(), StandardCharsets.UTF_8).replaceAll("§.", "");
	}

	protected void assertAlert(String alert) {
		assertTrue(printed().contains(alert), printed());
	}

	protected void assertNoAlert() {
		assertFalse(printed().contains("failed"), printed());
	}
}
