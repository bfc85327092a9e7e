/*
 * Listens for player movement and flags a turn whose absolute yaw change exactly equals one of
 * seven fixed fractional values. Dead, creative, flying and vehicle-riding players are skipped, as
 * are moves with no yaw change. A match flags only when the AimBot.TypeA config lookup passes and
 * the player is in both Main.options and Main.aimbot. The flag is reported through Check.onFlag,
 * then the player's ViolationManager count is raised and may trigger console commands.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.Utile;
import utils.ViolationManager;

public class AimBot implements Listener {
	Main m;

	public AimBot(Main main) {
		m = main;
	}

	/**
	 * getYaw returns float, so the difference is computed in float and widened to double; matching
	 * is exact equality, and a value off by one bit does not match.
	 */
	private double typeA1 = 0.000030517578125;
	private double typeA2 = 0.00007629394531250;
	private double typeA3 = 0.0005035400390625;
	private double typeA4 = 0.00006103515625;
	private double typeA5 = 0.0001220703125;
	private double typeA6 = 0.000244140625;
	private double typeA7 = 0.00073242187500;

	@EventHandler
	public void onAimBot(PlayerMoveEvent e) {
		Player p = e.getPlayer();

		if (p.isDead()) {
			return;
		}

		if (p.getGameMode().equals(GameMode.CREATIVE)) {
			return;
		}

		if (p.isFlying()) {
			return;
		}

		if (e.getPlayer() == null) {
			return;
		}

		// Absolute value makes a left turn and a right turn of the same size compare alike.
		double yawDiff = Math.abs(e.getFrom().getYaw() - e.getTo().getYaw());

		// Moves that change only position or pitch stop here.
		if (yawDiff == 0) {
			return;
		}

		if (p.isInsideVehicle()) {
			return;
		}

		if (yawDiff == typeA1 || yawDiff == typeA3 || yawDiff == typeA2 || yawDiff == typeA4 || yawDiff == typeA5 || yawDiff == typeA6 || yawDiff == typeA7) {
			if (Utile.getConfig("AimBot.TypeA", true)) {

				if (Main.options.contains(p)) {
					if (Main.aimbot.contains(p)) {
						// The count shown is read before addViolation, so the message reports the
						// count from before this flag.
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
								+ HackType.Aimbot + " Type §7[§cA§7] " + "(x" + ViolationManager.getViolations(p) + ")");
						ViolationManager.addViolation(p);
						// The threshold commands run right after a flag. They fire at exactly 5, 10
						// and 15, never in between or above.
						if (ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),
									Utile.getVLs("Aimbot.VLs.5").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),
									Utile.getVLs("Aimbot.VLs.10").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),
									Utile.getVLs("Aimbot.VLs.15").replace("<player>", p.getName()));
						}
						// Ends handling once a flag has been processed.
						return;
					}
				}

				if (Utile.getConfig("AimBot.TypeA", false)) {
					return;
				}
				if (Main.options.contains(p) == false) {
					return;
				}
				if (Main.aimbot.contains(p) == false) {
					return;
				}

			}
		}

	}
}
