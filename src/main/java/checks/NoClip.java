/*
 * Flags players whose move matches fixed vertical values, using two PlayerMoveEvent handlers that
 * share the flag, rollback and violation steps of the other movement checks. Type A compares the
 * absolute Y delta with two constants. Type B first skips flying and creative players, then
 * compares Math.nextAfter of the signed Y delta toward the yaw delta with four constants. Each
 * type has its own NoClip config switch, and the shared count triggers the NoClip.VLs console
 * commands at exactly 5, 10 and 15.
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

public class NoClip implements Listener {
	
	// Exact vertical deltas matched by the Type A check
	private double TypeA1 = 0.20000000298023224; 
	
	private double TypeA2 = 0.4000000059604645;
	
	// Values of Math.nextAfter(yDiff, yawDiff) matched by the Type B check
	private double TypeB2 = 0.22000000476836587;
	
	/**
	 * TypeB1 and TypeB2 have the same magnitude with opposite signs, as do TypeB3 and TypeB4, so
	 * the Type B comparison covers both signs of the derived value.
	 */
	private double TypeB1 = -0.22000000476836587;
	
	private double TypeB3 = -0.31999999284744257;
	
	private double TypeB4 = 0.31999999284744257;
	
	Main main;
	
	public NoClip(Main main) {
		this.main = main;
	}
	
	@EventHandler
	public void onNoClipA(PlayerMoveEvent e) {
		final Player p = e.getPlayer();
		if (p.isDead()) {
			return;
		}
		// Absolute value, so a rise and a fall of equal size give the same yDiff.
		final double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		// A move with no vertical change returns before any comparison.
		if (yDiff == 0.0) {
			return;
		}

		// Exact == comparison, so only a delta equal to a constant bit for bit is flagged.
		if ((yDiff == TypeA1) || (yDiff == TypeA2)) {
			if (Utile.getConfig("NoClip.TypeA", true)) {
				if (Main.options.contains(p)) {
					// Only players in both Main.options and Main.noclip are flagged and rolled
					// back, and the threshold commands run right after the flag.
					if (Main.noclip.contains(p)) {
						Check.onFlag(
								Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
								+ HackType.NoClip + " Type §7[§cA§7] (x"
										+ ViolationManager.getViolations(p) + ")");	
						// Rolls the move back by making its destination the start point.
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if (ViolationManager.getViolations(p) == 5) {
							// Commands come from the NoClip.VLs keys, separate from the LongJump
							// ones, but both read the same ViolationManager count for the player.
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("NoClip.VLs.5").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("NoClip.VLs.10").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("NoClip.VLs.15").replace("<player>", p.getName()));
						}
					}
					if (Utile.getConfig("NoClip.TypeA", false)) {
					} else {
						if (Main.options.contains(p)) {
							if (Main.noclip.contains(p)) {
							}
						}
					}
				}
			}
		}
	}

	
	@EventHandler
	public void onNoClipB(PlayerMoveEvent e) {

		final Player p = e.getPlayer();
		if (p.isDead()) {
			return;
		}
		// Flying and creative players return before the derived value is computed; Type A has no
		// such exemptions.
		if (p.isFlying()) {
			return;
		}
		if (p.getGameMode().equals(GameMode.CREATIVE)) {
			return;
		}
		// Signed Y delta nudged one double toward the yaw delta, or equal to the yaw delta when
		// the two match. A head turn with no vertical change gives nextAfter(0.0, yawDelta), a
		// value next to zero that none of the four constants equal.
		final double diff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(),
				e.getFrom().getYaw() - e.getTo().getYaw());

		if ((diff == TypeB1) || (diff == TypeB2)
				|| (diff == TypeB3) || (diff == TypeB4)) {
			if (Utile.getConfig("NoClip.TypeB", true)) {
				if (Main.options.contains(p)) {
					if (Main.noclip.contains(p)) {
						Check.onFlag(
								Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
								+ HackType.NoClip + " Type §7[§cB§7] (x"
										+ ViolationManager.getViolations(p) + ")");	
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if (ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("NoClip.VLs.5").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("NoClip.VLs.10").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("NoClip.VLs.15").replace("<player>", p.getName()));
						}
					}
					if (Utile.getConfig("NoClip.TypeB", false)) {
					} else {
						if (Main.options.contains(p)) {
							if (Main.noclip.contains(p)) {
							}
						}
					}
				}
			}
		}
	}

}
