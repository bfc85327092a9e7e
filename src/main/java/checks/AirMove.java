/*
 * Listens for player movement and flags a move whose vertical delta, after a one-step
 * Math.nextAfter adjustment, equals one fixed negative value. A flag needs the AirMove.TypeA
 * config lookup to pass and the player to be in Main.options and Main.speed. It reports through
 * Check.onFlag, sends the player back to the start of the move and raises the ViolationManager
 * count toward the 5, 10 and 15 command thresholds.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.Utile;
import utils.ViolationManager;

public class AirMove implements Listener {
	Main m;

	public AirMove(Main main) {
		m = main;
	}

	double typeA1 = -0.5800000131130217;

	@EventHandler
	public void airMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();

		if (p.isDead()) {
			return;
		}

		// From minus to is negative when the player rises, so only upward moves can match.
		// nextAfter shifts that value by one ulp toward the yaw difference: a larger yaw delta
		// nudges it up, a smaller one nudges it down, and an equal one returns the yaw delta
		// itself.
		double diff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(),
				e.getFrom().getYaw() - e.getTo().getYaw());

		if (diff == typeA1 && Utile.getConfig("AirMove.TypeA", true) && Main.options.contains(p)) {

			if (Main.speed.contains(p)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.AirMove
						+ " Type §7[§cA§7] " + "(x" + ViolationManager.getViolations(p) + ")");
				// Setting the destination to the origin undoes this move.
				e.setTo(e.getFrom());
				ViolationManager.addViolation(p);
				if (ViolationManager.getViolations(p) == 5) {
					Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),
							Utile.getVLs("AirMove.VLs.5").replace("<player>", p.getName()));
				}
				if (ViolationManager.getViolations(p) == 10) {
					Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),
							Utile.getVLs("AirMove.VLs.10").replace("<player>", p.getName()));
				}
				if (ViolationManager.getViolations(p) == 15) {
					Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),
							Utile.getVLs("AirMove.VLs.15").replace("<player>", p.getName()));
				}
				return;
			}

			if (Utile.getConfig("AirMove.TypeA", false)) {
				return;
			}
			if (Main.options.contains(p) == false) {
				return;
			}
			if (Main.speed.contains(p) == false) {
				return;
			}
		}
	}
}
