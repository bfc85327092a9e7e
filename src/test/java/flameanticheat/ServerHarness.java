package flameanticheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Supplier;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Host;
import utils.ViolationManager;

/**
 * Starts the plug-in as the stand-in server does (plugin.yml, Main, onEnable) and lets steve join,
 * standing at 0 0 0 in the air. The console's output is kept for the assertions.
 */
public abstract class ServerHarness {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream console;
	protected File plugins;
	protected Host host;
	protected Player steve;

	@Before
	public void start() throws Exception {
		console = System.out;
		// The console writes to System.out, so this captures every alert and command line.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		load(null, null);
	}

	@After
	public void stop() {
		// Restored even when a test fails, so later tests print normally.
		System.setOut(console);
	}

	/** Starts anew with the default config's text from replaced by to, as an admin edits it. */
	protected void load(String from, String to) throws Exception {
		// A fresh folder every load. ViolationManager's counts are static and survive, and only
		// the new steve object starts at 0.
		plugins = folder.newFolder();
		if (from != null) {
			String config = new String(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())),
					StandardCharsets.UTF_8);
			// Fails if the default config no longer holds the text to replace, instead of loading
			// it unchanged.
			assertTrue(config.contains(from));
			File data = new File(plugins, "FlameAntiCheat");
			data.mkdirs();
			// Written before the host loads, so saveDefaultConfig finds a file and keeps it.
			Files.write(new File(data, "config.yml").toPath(), config.replace(from, to).getBytes(StandardCharsets.UTF_8));
		}
		host = new Host();
		host.load(getClass().getClassLoader(), plugins);
		steve = host.join("steve");
		// Steve starts off the ground.
		host.run("set steve onground false");
		steve.teleport(at(0, 0, 0));
	}

	protected Location at(double x, double y, double z) {
		return at(x, y, z, 0, 0);
	}

	protected Location at(double x, double y, double z, float yaw, float pitch) {
		return new Location(host.world, x, y, z, yaw, pitch);
	}

	protected String output() {
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Fires the event through the plug-in manager; output() then holds what it printed. */
	protected <E extends Event> E fire(E event) {
		// Cleared before each event, so output() holds only this event's text.
		out.reset();
		host.server.getPluginManager().callEvent(event);
		return event;
	}

	protected PlayerMoveEvent move(Location to) {
		return fire(new PlayerMoveEvent(steve, steve.getLocation(), to));
	}

	protected PlayerMoveEvent rise(double dy) {
		return move(at(0, dy, 0));
	}

	/** A move up or down whose Math.nextAfter(fromY - toY, no turn) is exactly k. */
	protected PlayerMoveEvent nextAfter(double k) {
		// fromY is 0 and the difference lies one ulp farther from zero than k, so stepping it
		// toward 0 gives k back. A positive k moves steve down.
		return rise(-(k > 0 ? Math.nextUp(k) : Math.nextDown(k)));
	}

	/** Asserts that the action sends steve's alert with his count from before it, and counts it. */
	protected <E extends Event> E assertFlag(String alert, Supplier<E> action) {
		// The alert shows the count from before the flag, so the first one reads x0.
		int before = ViolationManager.getViolations(steve);
		E event = action.get();
		int after = ViolationManager.getViolations(steve);
		assertTrue(alert + " not counted", after > before);
		boolean shown = false;
		// One action may count more than once, so any count it passed may appear.
		for (int n = before; n < after; n++) {
			shown |= output().contains("[AntiCheat] steve failed " + alert + " (x" + n + ")");
		}
		assertTrue(alert + " not in: " + output(), shown);
		return event;
	}

	/** As assertFlag, and the move is set back to where it started. */
	protected void assertSetBack(String alert, Supplier<PlayerMoveEvent> move) {
		PlayerMoveEvent event = assertFlag(alert, move);
		// Location equality covers world, coordinates, yaw and pitch.
		assertEquals(event.getFrom(), event.getTo());
	}

	/** Asserts a step of each size in turn flags check's type of the same place in letters. */
	protected void assertRises(String check, String letters, double... steps) {
		for (int i = 0; i < steps.length; i++) {
			double step = steps[i];
			assertSetBack(check + " Type [" + letters.charAt(i) + "]", () -> rise(step));
		}
	}

	protected void assertQuiet(Supplier<? extends Event> action) {
		int before = ViolationManager.getViolations(steve);
		action.get();
		assertEquals(output(), before, (int) ViolationManager.getViolations(steve));
		// Quiet means no count and no printed line at all, neither alert nor command.
		assertEquals("", output());
	}
}
