/*
 * Shows what keeps the checks quiet: exempt player states, blocks next to the player, moves and
 * hits within the limits, and damage where one side is not a player. Each test repeats moves or
 * hits that flag a plain player in ChecksTest, then expects no "failed" alert at all.
 */
package checks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** The exemptions, limits and guards that the checks rest on. */
class RulesTest extends ServerHarness {

	@Test
	void exemptPlayersAreNotFlagged() {
		// Each exempt state gets its own player, so no state carries over into another's moves.
		// The trailing comments name the check that the same move trips in ChecksTest.
		Player creative = join("Creative");
		creative.setGameMode(GameMode.CREATIVE);
		move(creative, 0.5, 64.38970344217122, 0.5); // ElytraFly
		move(creative, 1.5, 64, 0.5); // Speed

		Player flying = join("Flying");
		flying.setFlying(true);
		move(flying, 0.5, 64.73000001907349, 0.5); // HighJump
		move(flying, 0.5, 66, 0.5); // Step

		Player dead = join("Dead");
		dead.setDead(true);
		move(dead, 0.5, 64.73000001907349, 0.5); // HighJump

		Player fast = join("Fast");
		fast.addPotionEffect(PotionEffectType.SPEED);
		move(fast, 1.5, 64, 0.5); // Speed
		Player rocket = join("Rocket");
		rocket.setItemInHand(new ItemStack(Material.FIREWORK_CHARGE));
		move(rocket, 1.5, 64, 0.5); // Speed
		Player jumper = join("Jumper");
		jumper.addPotionEffect(PotionEffectType.JUMP);
		move(jumper, 0.5, 66, 0.5); // Step
		assertNoAlert();
	}

	@Test
	void blocksAroundThePlayerExemptTheirChecks() {
		Player swimmer = join("Swimmer");
		// The water fills 0,64,0, the block at the swimmer's feet that UtilBlock.isSwimming reads.
		// The y of 63.875 surviving shows Glide neither reset nor flagged the move.
		world.getBlockAt(0, 64, 0).setType(Material.WATER);
		assertEquals(63.875, move(swimmer, 0.5, 63.875, 0.5).getTo().getY()); // Glide

		Player onSlab = join("OnSlab");
		onSlab.teleport(new Location(world, 10.5, 64, 0.5));
		// From 10.5, 64, 0.5, UtilBlock.isNear scans x 9 to 11, y 63 to 64 and z -1 to 1. This
		// diagonal corner below the player therefore still counts as near.
		world.getBlockAt(11, 63, 1).setType(Material.STEP);
		move(onSlab, 10.5, 64.5, 0.5); // Spider type A

		Player onStair = join("OnStair");
		onStair.teleport(new Location(world, 20.5, 64, 0.5));
		// The stair is at foot level, one block back along x.
		world.getBlockAt(19, 64, 0).setType(Material.WOOD_STAIRS);
		move(onStair, 20.5, 64.5, 0.5); // Spider type A

		Player onSlime = join("OnSlime");
		onSlime.teleport(new Location(world, 30.5, 64, 0.5));
		// The slime block is directly below, and it exempts the two-block rise that flags Step in
		// ChecksTest.
		world.getBlockAt(30, 63, 0).setType(Material.SLIME_BLOCK);
		move(onSlime, 30.5, 66, 0.5); // Step
		assertNoAlert();
	}

	@Test
	void movesClicksAndHitsWithinTheLimitsAreLeftAlone() {
		Player steve = join("Steve");
		steve.setOnGround(true);
		// Steve moves half a block along z, from 0.5 to 1.0.
		move(steve, 0.5, 64, 1.0); // level, under Speed's 0.56 and NoFall's 0.79
		// The clicked block is five blocks away. In ChecksTest, a block ten away flags Freecam.
		call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, world.getBlockAt(5, 64, 0))); // Freecam
		Player alex = join("Alex");
		// Alex stands 3.7 blocks from Steve along x.
		alex.teleport(new Location(world, 4.2, 64, 0.5));
		call(new EntityDamageByEntityEvent(steve, alex)); // Reach
		assertNoAlert();
	}

	@Test
	void killAuraAndReachIgnoreNonPlayerDamagersAndVictims() {
		Player steve = join("Steve");
		steve.setBlocking(true);
		world.getBlockAt(0, 65, 1).setType(Material.STONE);
		// Steve blocking with stone at 0,65,1 repeats KillAura type A's setup, yet neither
		// direction of damage with the zombie flags.
		Entity zombie = new Entity(EntityType.ZOMBIE, new Location(world, 0.5, 64, 5.5));
		call(new EntityDamageByEntityEvent(zombie, steve));
		call(new EntityDamageByEntityEvent(steve, zombie));
		assertNoAlert();
	}
}
