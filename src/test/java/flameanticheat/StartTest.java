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

import org.junit.Test;

public class StartTest extends ServerHarness {

	@Test
	public void enablingWritesTheConfigAndEveryCheckWatchesAJoinedPlayer() throws Exception {
		assertArrayEquals(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())),
				Files.readAllBytes(new File(plugins, "FlameAntiCheat/config.yml").toPath()));
		int lists = 0;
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
	public void aFalseSwitchSilencesThatTypeAlone() throws Exception {
		load("LongJump:\n  TypeA: true", "LongJump:\n  TypeA: false");
		assertQuiet(() -> rise(0.3990000000000009));
		assertSetBack("LongJump Type [B]", () -> rise(0.42499999999999716));
	}
}
