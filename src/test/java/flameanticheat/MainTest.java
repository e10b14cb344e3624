/*
 * Tests the plug-in as a whole through ServerHarness: the config written on start, a joining
 * player placed in all 24 lists, and a config switch turning a check off after restart. It also
 * covers the level-five violation message, who receives alerts, and the order of count and flag.
 * Each test gets its own temp folder and server, so config edits do not leak between tests.
 */
package flameanticheat;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import checks.ServerHarness;
import utils.ViolationManager;

/** The plug-in's start, its config, its alerts and its violation count. */
class MainTest extends ServerHarness {

	private Path config() {
		// The plug-in's data folder under the harness's temp dir, named after the plug-in.
		return dir.resolve("plugins/AntiCheat/config.yml");
	}

	@Test
	void startSavesTheConfigRegistersTheChecksAndWatchesJoiningPlayers() throws Exception {
		Path jarConfig = Paths.get(Main.class.getClassLoader().getResource("config.yml").toURI());
		// Byte equality shows that saveDefaultConfig copied the jar's config.yml unchanged.
		assertArrayEquals(Files.readAllBytes(jarConfig), Files.readAllBytes(config()));
		Player steve = join("Steve");
		int lists = 0;
		// getFields returns only public fields, so every public ArrayList of Main is counted, and
		// 24 must match the lists onJoin fills.
		for (Field f : Main.class.getFields()) {
			if (f.getType() == ArrayList.class) {
				assertTrue(((ArrayList<?>) f.get(null)).contains(steve), f.getName());
				lists++;
			}
		}
		assertEquals(24, lists);
		assertMoveReset(steve, 64.73000001907349, "Steve failed HighJump Type [A] (x0)");
	}

	@Test
	void aSwitchSetToFalseTurnsItsCheckOff() throws IOException {
		String text = new String(Files.readAllBytes(config()), StandardCharsets.UTF_8);
		// The replace needs the exact YAML text, with a newline and a two-space indent.
		// assertNotEquals fails the test if nothing matched, rather than letting it pass with the
		// switch still on.
		String off = text.replace("HighJump:\n  TypeA: true", "HighJump:\n  TypeA: false");
		assertNotEquals(text, off);
		Files.write(config(), off.getBytes(StandardCharsets.UTF_8));
		// Loads the plug-in again over the same dir, so the edited file is read rather than
		// overwritten.
		restart();
		Player steve = join("Steve");
		assertEquals(64.73000001907349, move(steve, 0.5, 64.73000001907349, 0.5).getTo().getY());
		assertNoAlert();
	}

	@Test
	void theFifthViolationSendsTheLevelFiveMessageNamingThePlayer() {
		Player steve = join("Steve");
		for (int i = 0; i < 4; i++) {
			// Four Speed flags take the count to 4 without printing the message.
			move(steve, 1.5, 64, 0.5);
		}
		assertFalse(printed().contains("has 5 violations"), printed());
		move(steve, 1.5, 64, 0.5);
		assertAlert("Steve has 5 violations (Speed)");
	}

	@Test
	void alertsReachPlayersHoldingTheAlertPermissionOnly() {
		Player admin = join("Admin");
		// Only the op is expected to receive the player alert. Steve, who is not op, must get
		// nothing.
		admin.setOp(true);
		Player steve = join("Steve");
		move(steve, 0.5, 64.73000001907349, 0.5);
		assertAlert("to Admin: [AntiCheat] Steve failed HighJump");
		assertFalse(printed().contains("to Steve:"), printed());
	}

	@Test
	void theAlertShowsTheCountBeforeTheFlag() {
		Player steve = join("Steve");
		move(steve, 0.5, 64.73000001907349, 0.5);
		move(steve, 0.5, 64.73000001907349, 0.5);
		assertAlert("Steve failed HighJump Type [A] (x1)");
		// Two flags give a count of 2, while the second alert printed x1, so the count is read
		// before it is raised.
		assertEquals(2, ViolationManager.getViolations(steve));
	}
}
