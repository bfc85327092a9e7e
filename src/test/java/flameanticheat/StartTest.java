/*
 * Checks start-up and the punishment path. The default config is written, every check list holds a
 * joined player, and alerts reach only the console and operators. The configured console commands
 * fire at counts 5, 10 and 15, whichever check raised the count. A switch set to false in
 * config.yml silences only its own type.
 */
package flameanticheat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Test;

import utils.ViolationManager;

public class StartTest extends ServerHarness {

	@Test
	public void enablingWritesTheConfigAndEveryCheckWatchesAJoinedPlayer() throws Exception {
		// The file that saveDefaultConfig wrote must match the bundled resource byte for byte.
		assertArrayEquals(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())),
				Files.readAllBytes(new File(plugins, "FlameAntiCheat/config.yml").toPath()));
		int lists = 0;
		// getFields returns the public fields, statics included, so this counts the 26 lists and
		// requires each one to hold steve.
		for (Field field : Main.class.getFields()) {
			if (field.getType() == ArrayList.class) {
				assertTrue(field.getName(), ((ArrayList<?>) field.get(null)).contains(steve));
				lists++;
			}
		}
		assertEquals(26, lists);
	}

	@Test
	public void anAlertReachesTheConsoleAndOperatorsOnly() {
		host.run("set steve op true");
		host.join("alex");
		assertSetBack("Speed Type [I]", () -> move(at(0, 0, 0.6)));
		// Steve is an operator, so his copy arrives; alex is not, so nothing is sent to him.
		assertTrue(output().contains("[to steve] [AntiCheat] steve failed Speed Type [I] (x0)"));
		assertFalse(output().contains("[to alex]"));
	}

	@Test
	public void commandsRunAtExactlyFiveTenAndFifteenViolations() {
		for (int count = 1; count <= 16; count++) {
			move(at(0, 0, 0.6));
			assertEquals(count == 5, output().contains("[console] /tell steve Stop cheating, or you will be kicked"));
			assertEquals(count == 10, output().contains("[console] /kick steve Cheating"));
			assertEquals(count == 15, output().contains("[console] /ban steve Cheating"));
		}
	}

	@Test
	public void theFlagThatMakesFiveRunsTheCommandInEveryCheck() throws Exception {
		// One flag per check that can add a violation. Setup steps such as placing a block run
		// again on every repeat and only set the same state again.
		List<Supplier<? extends Event>> flags = Arrays.asList(
				() -> move(at(0, 0, 0, 0.000030517578125f, 0)), // AimBot
				() -> nextAfter(-0.5800000131130217), // AirMove
				() -> { // BedFucker A
					host.run("block BED_BLOCK 0 0 2");
					return fire(new BlockBreakEvent(host.world.getBlockAt(0, 0, 2), steve));
				},
				() -> rise(0.07742000150680894), // Speed B
				() -> rise(0.06260000000000332), // Criticals A
				() -> rise(0.20000000000000284), // Criticals B
				() -> rise(0.25), // FastLadder A
				() -> rise(0.20999999344348907), // FastLadder B
				() -> rise(0.4000000059604645), // FastLadder C
				() -> { // Freecam
					host.run("block STONE 0 0 7");
					return fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, host.world.getBlockAt(0, 0, 7)));
				},
				() -> rise(0.09999999999999432), // Jesus A
				() -> rise(0.3990000000000009), // LongJump A
				() -> rise(0.42499999999999716), // LongJump B
				() -> { // NoFall A
					host.run("set steve onground true");
					host.run("block STONE 0 -2 0");
					return rise(-0.8);
				},
				() -> nextAfter(0.2846796456410203), // NoFall C
				() -> { // NoSlowdown B
					host.run("set steve sprinting true");
					return fire(new EntityShootBowEvent(steve));
				},
				() -> { // NoWeb
					host.run("block WEB 0 0 0");
					return rise(0.41999998688697815);
				},
				() -> rise(0.09000000000000341), // Phase
				() -> { // Retard
					steve.teleport(at(0, 0, 0, 0, 100));
					return move(at(0, 0, 0, 10, 100));
				},
				() -> rise(0.5), // Spider A
				() -> nextAfter(-0.24680001947879757)); // Tower
		for (int i = 0; i < flags.size(); i++) {
			// A fresh load gives a new host and a new steve, and each case must end at exactly 5,
			// so counts from earlier cases must not carry over.
			load(null, null);
			for (int count = 1; count <= 5; count++) {
				flags.get(i).get();
			}
			assertEquals("case " + i, 5, (int) ViolationManager.getViolations(steve));
			assertTrue("case " + i + ": " + output(), output().contains("[console] /tell steve Stop cheating"));
		}
	}

	@Test
	public void aFalseSwitchSilencesThatTypeAlone() throws Exception {
		load("LongJump:\n  TypeA: true", "LongJump:\n  TypeA: false");
		assertQuiet(() -> rise(0.3990000000000009));
		assertSetBack("LongJump Type [B]", () -> rise(0.42499999999999716));
	}
}
