/*
 * Trips each move check with PlayerMoveEvents built by the harness. rise and move give a plain
 * step, nextAfter gives a step whose rounded height gap lands on a constant, and assertRises runs
 * several such steps in turn.
 */
package flameanticheat;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** One test a move check, every type letter of it, with steps that its own arithmetic matches. */
public class MoveChecksTest extends ServerHarness {

	@Test
	public void aimBot() {
		assertFlag("Aimbot Type [A]", () -> move(at(0, 0, 0, 0.000030517578125f, 0)));
	}

	@Test
	public void airMove() {
		// Worked example: k = -0.58… is negative, so the step rises by -Math.nextDown(k), just
		// over 0.58. fromY - toY is then nextDown(k), and Math.nextAfter of that toward 0 gives k
		// again.
		assertSetBack("AirMove Type [A]", () -> nextAfter(-0.5800000131130217));
	}

	@Test
	public void bunnyHop() {
		assertRises("Speed", "ABCDEFG", 0.004999999999999893, 0.07742000150680894, 0.20363089402954415,
				0.32046000623702753, 0.3994, 0.41999979999999937, 0.41500000000000625);
		assertSetBack("Speed Type [H]", () -> move(at(0.4273552979480115, 0, 0)));
		assertRises("Speed", "J", 0.021599998474115978);
		assertSetBack("Speed Type [K]", () -> nextAfter(-0.030001112012939753));
		assertSetBack("Speed Type [L]", () -> nextAfter(-0.819399986886978));
	}

	@Test
	public void criticalsCountEachFlag() {
		rise(0.06260000000000332);
		// The count in brackets is steve's count before the flag, so the first two alerts read x0
		// and x1. These two lines check only the alert, while the third flag must also set the
		// move back.
		assertTrue(output(), output().contains("steve failed Criticals Type [A] (x0)"));
		rise(0.20000000000000284);
		assertTrue(output(), output().contains("steve failed Criticals Type [B] (x1)"));
		assertSetBack("Criticals Type [A]", () -> rise(0.10000000149011612));
	}

	@Test
	public void elytraFly() {
		assertRises("ElytraFly", "A", 0.00010001000191550702);
	}

	@Test
	public void fastLadder() {
		assertRises("FastLadder", "ABC", 0.25, 0.20999999344348907, 0.4000000059604645);
	}

	@Test
	public void fly() {
		assertRises("Fly", "ABCDEFGHI", 9.999993721976352e-09, 0.2500000000000142, 0.030000000000001137, 93.9,
				0.2990000000000066, 1.8816000366210943, 0.06857661295958906, 0.15000000596046448, 1.000000082740371e-08);
		assertSetBack("Fly Type [K]", () -> move(at(0.01223691150448758, 0, 0)));
		assertSetBack("Fly Type [L]", () -> nextAfter(-0.9999999999999999));
		assertSetBack("Fly Type [M]", () -> nextAfter(-0.09000000357627867));
		// For type J, alex stands on stone 64 blocks up, and steve is reported on the ground
		// before a 0.5 step along z.
		host.join("alex");
		host.run("block STONE 0 63 0");
		host.run("move alex 0 64 0.1");
		host.run("set steve onground true");
		assertSetBack("Fly Type [J]", () -> move(at(0, 0, 0.5)));
	}

	@Test
	public void glide() {
		// The teleport 0.125 up makes the next move a drop of 0.125 to y 0 for type A; the
		// teleport back restarts the steps from 0.
		steve.teleport(at(0, 0.125, 0));
		assertSetBack("Glide Type [A]", () -> move(at(0, 0, 0)));
		steve.teleport(at(0, 0, 0));
		assertRises("Glide", "A", 0.009999999776482582);
		assertSetBack("Glide Type [B]", () -> nextAfter(0.04999999999999715));
	}

	@Test
	public void highJump() {
		assertRises("HighJump", "A", 0.7300000190734863);
	}

	@Test
	public void invalidMove() {
		host.run("set steve sprinting true");
		host.run("set steve effect blindness true");
		assertSetBack("InvalidMove Type [A]", () -> move(at(0, 0, 0.1)));
	}

	@Test
	public void jesus() {
		assertRises("Jesus", "ABC", 0.09999999999999432, 0.015062144333100491, 0.020000000000010232);
		assertSetBack("Jesus Type [D]", () -> nextAfter(-0.04188418049394472));
	}

	@Test
	public void longJump() {
		assertRises("LongJump", "ABC", 0.3990000000000009, 0.42499999999999716, 0.42999989999999855);
		assertSetBack("LongJump Type [D]", () -> nextAfter(-0.3931899936342233));
	}

	@Test
	public void noClip() {
		assertRises("NoClip", "A", 0.20000000298023224);
		assertSetBack("NoClip Type [B]", () -> nextAfter(0.31999999284744257));
	}

	@Test
	public void noFall() {
		assertSetBack("NoFall Type [B] (Vanilla Legit)", () -> rise(3.010000000000005));
		assertSetBack("NoFall Type [C]", () -> nextAfter(0.2846796456410203));
		host.run("set steve onground true");
		host.run("block STONE 0 -2 0");
		assertSetBack("NoFall Type [A]", () -> rise(-0.8));
	}

	@Test
	public void noWeb() {
		host.run("block WEB 0 0 0");
		assertRises("NoWeb", "A", 0.41999998688697815);
	}

	@Test
	public void phase() {
		assertRises("Phase", "A", 0.09000000000000341);
	}

	@Test
	public void retardLooksPastStraightUpOrDown() {
		// Pitch 100 lies past 90, the steepest look the game allows, and the Retard listener
		// reports it as Headless.
		steve.teleport(at(0, 0, 0, 0, 100));
		assertFlag("Headless Type [A]", () -> move(at(0, 0, 0, 10, 100)));
	}

	@Test
	public void speed() {
		// A diagonal step of 0.4 on x and z has a horizontal length of about 0.566, and it comes
		// with a drop of 0.1.
		assertSetBack("Speed Type [I]", () -> move(at(0.4, -0.1, 0.4)));
	}

	@Test
	public void spider() {
		assertRises("Spider", "A", 0.5);
		// A slab beside steve moves Spider's steps to types B, C and D.
		host.run("block STEP 1 0 0");
		assertRises("Spider", "BCD", 0.3499999940395355, 0.699999988079071, 0.41999998688633977);
	}

	@Test
	public void step() {
		assertRises("Step", "A", 1.7);
	}

	@Test
	public void tower() {
		assertSetBack("Tower Type [A]", () -> nextAfter(-0.24680001947879757));
	}
}
