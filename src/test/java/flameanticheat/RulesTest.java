/*
 * Shows where the checks stay silent: exempt player states, blocks near the player, steps just off
 * a flagged value, walking rather than sprinting on low food, and a type switched off in
 * config.yml.
 */
package flameanticheat;

import static org.junit.Assert.assertEquals;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Test;

/** The exemptions, limits and mended slips that the checks rest on. */
public class RulesTest extends ServerHarness {

	@Test
	public void exemptStatesSilenceTheMoveChecks() {
		host.run("set steve gamemode creative");
		assertQuiet(() -> rise(0.2500000000000142));
		host.run("set steve gamemode survival");
		host.run("set steve flying true");
		assertQuiet(() -> rise(0.06857661295958906));
		host.run("set steve flying false");
		// States pile up: the boat, the jump effect, the firework charge in hand and death are
		// never reset, so each later step runs with the earlier states still on.
		host.run("set steve vehicle boat");
		assertQuiet(() -> rise(0.7300000190734863));
		host.run("set steve effect jump true");
		assertQuiet(() -> rise(1.7));
		host.run("set steve hand firework_charge");
		assertQuiet(() -> move(at(0, 0, 0.6)));
		host.run("set steve dead true");
		assertQuiet(() -> rise(0.5));
	}

	@Test
	public void blocksAroundThePlayerSilenceTheirChecks() {
		host.run("block LADDER 0 0 0");
		assertQuiet(() -> rise(0.15000000596046448));
		host.run("block STEP 1 0 0");
		assertQuiet(() -> rise(0.5));
		host.run("block SLIME_BLOCK 0 -1 0");
		assertQuiet(() -> rise(1.7));
		host.run("block BED_BLOCK 0 1 2");
		assertQuiet(() -> fire(new BlockBreakEvent(host.world.getBlockAt(0, 1, 2), steve)));
	}

	@Test
	public void stepsOffAConstantOrWithinALimitDoNotFlag() {
		// Each step is one ulp or a little off a value that flags elsewhere: 0.00003052 beside the
		// AimBot yaw, 0.55 under Speed I's 0.6, 1.69 under Step's 1.7, alex at 3.76 against
		// Reach's 3.8, and stone at 6 against Freecam's 7.
		assertQuiet(() -> rise(Math.nextUp(0.7300000190734863)));
		assertQuiet(() -> nextAfter(Math.nextUp(-0.24680001947879757)));
		assertQuiet(() -> move(at(0, 0, 0, 0.00003052f, 0)));
		assertQuiet(() -> move(at(0, 0, 0.55)));
		assertQuiet(() -> rise(1.69));
		Player alex = host.join("alex");
		alex.teleport(at(0, 0, 3.76));
		assertQuiet(() -> fire(new EntityDamageByEntityEvent(steve, alex)));
		host.run("block STONE 0 0 6");
		assertQuiet(() -> fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, host.world.getBlockAt(0, 0, 6))));
	}

	@Test
	public void onlySprintingWhileHungryIsInvalid() {
		host.run("set steve food 6");
		assertQuiet(() -> move(at(0, 0, 0.1)));
		host.run("set steve sprinting true");
		assertSetBack("InvalidMove Type [A]", () -> move(at(0, 0, 0.1)));
	}

	@Test
	public void glideTypeASwitchedOffLetsTheDropAndTheStepsThrough() throws Exception {
		// Writes config.yml with Glide's TypeA off before the plug-in loads again. The drop then
		// keeps its target, and the step that flags Glide A passes.
		load("Glide:\n  TypeA: true", "Glide:\n  TypeA: false");
		steve.teleport(at(0, 0.125, 0));
		assertEquals(at(0, 0, 0), move(at(0, 0, 0)).getTo());
		steve.teleport(at(0, 0, 0));
		assertQuiet(() -> rise(0.009999999776482582));
	}
}
