/*
 * Drives each check through the enabled plug-in and asserts the alert each type prints, mostly
 * through assertMoveReset. That helper moves the player straight up or down from the current spot
 * and checks the move was sent back. Because a flagged move returns Steve to its start, each
 * further call in a test begins again from y 64. The (xN) count is one total per player shared by
 * all types and is shown before the flag adds one. Within a test it climbs 0, 1, 2 across types.
 */
package checks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import flameanticheat.Main;

/** Each check tripped through the started plug-in, one input for each of its types. */
class ChecksTest extends ServerHarness {
	private Player steve;

	@BeforeEach
	void joinSteve() {
		// A new Player object for each test. The counts starting at x0 depend on each Steve being
		// a separate key in ViolationManager's map.
		steve = join("Steve");
	}

	@Test
	void aimBot() {
		// Steve stays on his starting spot with pitch 0, so the Aimbot alert comes from the yaw
		// alone.
		move(steve, 0.5, 64, 0.5, 0.000732421875f, 0);
		assertAlert("Steve failed Aimbot Type [A] (x0)");
	}

	@Test
	void airMove() {
		assertMoveReset(steve, 64.58000001311302, "Steve failed AirMove Type [A] (x0)");
	}

	@Test
	void bedFucker() {
		world.getBlockAt(0, 65, 2).setType(Material.STONE);
		world.getBlockAt(0, 63, 0).setType(Material.BED_BLOCK);
		world.getBlockAt(0, 63, 1).setType(Material.DRAGON_EGG);
		BlockBreakEvent bed = new BlockBreakEvent(world.getBlockAt(0, 63, 0), steve);
		call(bed);
		assertAlert("Steve failed BedBreak Type [A] (x0)");
		BlockBreakEvent egg = new BlockBreakEvent(world.getBlockAt(0, 63, 1), steve);
		call(egg);
		assertAlert("Steve failed BedBreak Type [B] (x1)");
		// Both breaks must come back cancelled. The count reaching x1 shows that type B flagged on
		// the second break.
		assertTrue(bed.isCancelled() && egg.isCancelled());

		// A bed broken while the player looks at it is left alone.
		world.getBlockAt(0, 65, 1).setType(Material.BED_BLOCK);
		BlockBreakEvent inSight = new BlockBreakEvent(world.getBlockAt(0, 65, 1), steve);
		call(inSight);
		assertFalse(inSight.isCancelled());
		// The text (x2) would appear only if a third flag were printed, so its absence shows the
		// bed in sight was not flagged.
		assertFalse(printed().contains("(x2)"), printed());
	}

	@Test
	void criticals() {
		assertMoveReset(steve, 64.0626, "Steve failed Criticals Type [A] (x0)");
		assertMoveReset(steve, 64.2, "Steve failed Criticals Type [B] (x1)");
	}

	@Test
	void elytraFly() {
		assertMoveReset(steve, 64.38970344217122, "Steve failed ElytraFly Type [A] (x0)");
	}

	@Test
	void fastLadder() {
		assertMoveReset(steve, 64.25, "Steve failed FastLadder Type [A] (x0)");
		assertMoveReset(steve, 64.20999999344349, "Steve failed FastLadder Type [B] (x1)");
		assertMoveReset(steve, 64.40000000596046, "Steve failed FastLadder Type [C] (x2)");
	}

	@Test
	void freecam() {
		call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, world.getBlockAt(10, 64, 0)));
		assertAlert("Steve failed Freecam Type [A] (x0)");
	}

	@Test
	void glide() {
		assertMoveReset(steve, 63.875, "Steve failed Glide Type [A] (x0)");
		assertMoveReset(steve, 63.95, "Steve failed Glide Type [B] (x1)");
		// An unwatched player's drop of 0.125 is left as it is.
		Main.glide.remove(steve);
		// move teleports to the event's destination. A y of 63.875 therefore shows the move was
		// neither flagged nor reset once Steve was off Main.glide.
		assertEquals(63.875, move(steve, 0.5, 63.875, 0.5).getTo().getY());
	}

	@Test
	void highJump() {
		assertMoveReset(steve, 64.73000001907349, "Steve failed HighJump Type [A] (x0)");
	}

	@Test
	void invalidMoveFlagsSprintingWhenHungryOrBlindOnly() {
		// Food 6 alone, without sprinting, raises nothing on a level move. Only after setSprinting
		// does the same move flag. Alex's food is not lowered, so his flag comes from sprinting
		// while blind.
		steve.setFoodLevel(6);
		move(steve, 0.5, 64, 0.8);
		assertNoAlert();
		steve.setSprinting(true);
		assertMoveReset(steve, 64, "Steve failed InvalidMove Type [A] (x0)");

		Player alex = join("Alex");
		alex.setSprinting(true);
		alex.addPotionEffect(PotionEffectType.BLINDNESS);
		assertMoveReset(alex, 64, "Alex failed InvalidMove Type [A] (x0)");
	}

	@Test
	void inventoryAction() {
		steve.setSneaking(true);
		// The click event names only the player. Sneaking is the one state set for type A.
		call(new InventoryClickEvent(steve));
		assertAlert("Steve failed InventoryAction Type [A] (x0)");
	}

	@Test
	void jesus() {
		assertMoveReset(steve, 63.999, "Steve failed Jesus Type [A] (x0)");
		assertMoveReset(steve, 64.4, "Steve failed Jesus Type [B] (x1)");
		assertMoveReset(steve, 64.02000000000001, "Steve failed Jesus Type [C] (x2)");
		assertMoveReset(steve, 64.23999999463558, "Steve failed Jesus Type [D] (x3)");
	}

	@Test
	void killAura() {
		// Type A: a blocking player hits one whom a block hides.
		Player alex = join("Alex");
		// Alex is two blocks along z from Steve, with stone at 0,65,1 between them at the height
		// of Steve's eye.
		alex.teleport(new Location(world, 0.5, 64, 2.5));
		world.getBlockAt(0, 65, 1).setType(Material.STONE);
		steve.setBlocking(true);
		call(new EntityDamageByEntityEvent(steve, alex));
		assertAlert("Steve failed KillAura Type [A] (x0)");

		// Type B: the victim stands exactly at the attacker's eye.
		Player bob = join("Bob");
		// Bob is placed on Steve's eye location, so there is no distance at all between the eye
		// and the victim.
		bob.teleport(steve.getEyeLocation());
		call(new EntityDamageByEntityEvent(steve, bob));
		assertAlert("Steve failed KillAura Type [B] (x1)");
	}

	@Test
	void longJump() {
		assertMoveReset(steve, 64.399, "Steve failed LongJump Type [A] (x0)");
		assertMoveReset(steve, 64.425, "Steve failed LongJump Type [B] (x1)");
		assertMoveReset(steve, 64.4299999, "Steve failed LongJump Type [C] (x2)");
		// Steve is off the noclip list before type D's move, so NoClip cannot flag it. The x3
		// still follows from the three flags before it.
		Main.noclip.remove(steve);
		assertMoveReset(steve, 64.39318999363422, "Steve failed LongJump Type [D] (x3)");
	}

	@Test
	void noClip() {
		assertMoveReset(steve, 64.20000000298023, "Steve failed NoClip Type [A] (x0)");
		assertMoveReset(steve, 63.779999995231634, "Steve failed NoClip Type [B] (x1)");
	}

	@Test
	void noFall() {
		steve.setOnGround(true);
		assertEquals(move(steve, 1.5, 64, 0.5).getTo(), new Location(world, 0.5, 64, 0.5));
		assertAlert("Steve failed NoFall Type [A] (x0)");
		// Type B's alert carries the extra text (Vanilla Legit) before its count.
		assertMoveReset(steve, 67.01, "Steve failed NoFall Type [B] (Vanilla Legit) (x1)");
		assertMoveReset(steve, 63.71532035435898, "Steve failed NoFall Type [C] (x2)");
	}

	@Test
	void noSlowdown() {
		steve.setSprinting(true);
		steve.setFoodLevel(10);
		call(new FoodLevelChangeEvent(steve, 15));
		assertAlert("Steve failed NoSlowdown Type [A] (x0)");
		call(new EntityShootBowEvent(steve));
		assertAlert("Steve failed NoSlowdown Type [B] (x1)");
	}

	@Test
	void phase() {
		assertMoveReset(steve, 64.09, "Steve failed Phase Type [A] (x0)");
	}

	@Test
	void reach() {
		Player alex = join("Alex");
		// Alex is 4.5 blocks from Steve along x and is flagged. In RulesTest, a hit at 3.7 blocks
		// is not.
		alex.teleport(new Location(world, 5, 64, 0.5));
		call(new EntityDamageByEntityEvent(steve, alex));
		assertAlert("Steve failed Reach Type [A] (x0)");
	}

	@Test
	void retardFlagsAHeadlessPitch() {
		// A pitch of 100 is past the ±90 a head can turn. The alert reads Headless even though the
		// listener class is Retard.
		move(steve, 0.5, 64, 0.5, 0, 100);
		assertAlert("Steve failed Headless Type [A] (x0)");
	}

	@Test
	void speed() {
		assertEquals(move(steve, 1.5, 64, 0.5).getTo(), new Location(world, 0.5, 64, 0.5));
		assertAlert("Steve failed Speed Type [I] (x0)");
	}

	@Test
	void spider() {
		assertMoveReset(steve, 64.5, "Steve failed Spider Type [A] (x0)");
		assertMoveReset(steve, 64.69999998807907, "Steve failed Spider Type [C] (x1)");
		// Type A shares type B's value; a slab exempts A alone.
		world.getBlockAt(0, 63, 0).setType(Material.STEP);
		assertMoveReset(steve, 64.34999999403954, "Steve failed Spider Type [B] (x2)");
		// Steve is moved to y 0 first, so type D's rise starts from the bottom of the world.
		steve.teleport(new Location(world, 0.5, 0, 0.5));
		assertMoveReset(steve, 0.41999998688633977, "Steve failed Spider Type [D] (x3)");
	}

	@Test
	void step() {
		assertMoveReset(steve, 66, "Steve failed Step Type [A] (x0)");
	}

	@Test
	void tower() {
		for (int i = 0; i < 5; i++) {
			// Five flags of one type print x0 to x4. The fifth raises the count to 5, which prints
			// the level-five message naming that check.
			assertMoveReset(steve, 64.2468000194788, "Steve failed Tower Type [A] (x" + i + ")");
		}
		assertAlert("Steve has 5 violations (Tower)");
	}
}
