/*
 * Drives the checks that do not watch movement by firing one Bukkit event at a time through the
 * plug-in manager. Each test asserts the alert and its count, and for block breaks also the
 * cancellation, after first building blocks or a second player with host commands.
 */
package flameanticheat;

import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Test;

/** One test a check that watches breaks, clicks, hits, food or bows. Steve looks along +z. */
public class ActionChecksTest extends ServerHarness {

	@Test
	public void bedFuckerCancelsTheBreak() {
		// Breaking a bed flags type A and breaking a dragon egg flags type B, and each break must
		// come back cancelled.
		host.run("block BED_BLOCK 0 0 2");
		host.run("block DRAGON_EGG 0 0 3");
		assertTrue(assertFlag("BedBreak Type [A]",
				() -> fire(new BlockBreakEvent(host.world.getBlockAt(0, 0, 2), steve))).isCancelled());
		assertTrue(assertFlag("BedBreak Type [B]",
				() -> fire(new BlockBreakEvent(host.world.getBlockAt(0, 0, 3), steve))).isCancelled());
		host.run("block BED_BLOCK 0 1 4");
		assertQuiet(() -> fire(new BlockBreakEvent(host.world.getBlockAt(0, 1, 4), steve)));
	}

	@Test
	public void freecam() {
		host.run("block STONE 0 0 7");
		assertFlag("Freecam Type [A]",
				() -> fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, host.world.getBlockAt(0, 0, 7))));
	}

	@Test
	public void inventoryAction() {
		host.run("set steve sneaking true");
		assertFlag("InventoryAction Type [A]", () -> fire(new InventoryClickEvent(steve)));
	}

	@Test
	public void killAura() {
		// Alex stands two blocks ahead and stone fills the block at y 1 between them, so steve
		// hits through a block while blocking.
		Player alex = host.join("alex");
		alex.teleport(at(0, 0, 2));
		host.run("block STONE 0 1 1");
		host.run("set steve blocking true");
		assertFlag("KillAura Type [A]", () -> fire(new EntityDamageByEntityEvent(steve, alex)));
		// With alex moved onto steve's eye position, the same hit gives type B.
		alex.teleport(steve.getEyeLocation());
		assertFlag("KillAura Type [B]", () -> fire(new EntityDamageByEntityEvent(steve, alex)));
	}

	@Test
	public void noSlowdown() {
		host.run("set steve sprinting true");
		// Food rising from 10 to 15 while sprinting flags type A; the bow shot, still while
		// sprinting, flags type B.
		host.run("set steve food 10");
		assertFlag("NoSlowdown Type [A]", () -> fire(new FoodLevelChangeEvent(steve, 15)));
		assertFlag("NoSlowdown Type [B]", () -> fire(new EntityShootBowEvent(steve)));
	}

	@Test
	public void reach() {
		Player alex = host.join("alex");
		// Alex 3.8 blocks ahead flags; RulesTest shows that 3.76 stays quiet.
		alex.teleport(at(0, 0, 3.8));
		assertFlag("Reach Type [A]", () -> fire(new EntityDamageByEntityEvent(steve, alex)));
	}
}
