/*
 * Watches each player move through four PlayerMoveEvent handlers. Each handler compares the move's
 * vertical change with fixed double constants and, on an exact match, flags the player, undoes the
 * move and counts a violation. Types A, B and C use the absolute Y delta. Type D instead feeds the
 * signed Y delta and the yaw delta through Math.nextAfter. A match acts only when that type's
 * config switch is on and the player is in Main.options plus a second set: Main.longj for A to C,
 * Main.noclip for D. All four read and raise the same ViolationManager count for the player, so
 * flags of any type push that one count toward the LongJump.VLs console commands.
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

/**
 * Bukkit hands the same event object to every handler here. If one handler rolls the move back,
 * any Type A to C handler that runs after it in that event reads getTo equal to getFrom, so its
 * yDiff is 0 and it returns early.
 */
public class LongJump implements Listener {

	// Exact vertical deltas matched by the Type A check
	private double TypeA1 = 0.3990000000000009;
	
	private double TypeA2 = 0.31262000608444396;
	
	// Exact vertical deltas matched by the Type B check
	private double TypeB1 =  0.42499999999999716;
	
	private double TypeB2 = 0.34499999999999886;
	
	private double TypeB3 = 0.2699000000000069;
	
	private double TypeB4 = 0.2699000000000069;
	
	private double TypeB5 = 0.18300000000000693;
	
	private double TypeB6 = 0.02400000000000091;
	
	// Exact vertical deltas matched by the Type C check
	private double TypeC1 = 0.42999989999999855;
	
	private double TypeC2 = 0.3899998999999923;
	
	/**
	 * TypeA3 and TypeA4 belong to the Type A comparison, though they are declared after the Type C
	 * values.
	 */
	private double TypeA3 = 0.3990000000000009;
	
	private double TypeA4 = 0.16474999999999795;
	
	// Values of Math.nextAfter(yDiff, yawDiff) matched by the Type D check
	private double TypeD1 = -0.3931899936342233;
	
	private double TypeD2 = -0.01321000000000083;
	
	Main main;
	
	public LongJump(Main main) {
		this.main = main;
	}
	
	@EventHandler
	public void onLongJumpA(PlayerMoveEvent e) {
		
		final Player p = e.getPlayer();
		if (p.isDead()) {
			return;
		}
		// The absolute value makes a rise and a fall of the same size give the same yDiff: moving
		// from Y 64.0 to 64.5 and from 64.5 to 64.0 both give 0.5.
		final double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		// A move with no vertical change, such as walking on flat ground or a pure head turn,
		// returns here before any comparison.
		if (yDiff == 0.0) {
			return;
		}

		// Comparisons use ==, so yDiff must equal a constant bit for bit, and a delta that differs
		// only in its last binary digit does not match.
		if (yDiff == TypeA1 || yDiff == TypeA2 
			|| yDiff == TypeA3 || yDiff == TypeA4) {
			// The gates are nested: this type's config switch, then membership in Main.options,
			// then in Main.longj. Failing any one of them skips the flag without any message.
			if (Utile.getConfig("LongJump.TypeA", true)) {
				if (Main.options.contains(p)) {
					if (Main.longj.contains(p)) {
						// The count in the message is read before addViolation below, so it shows
						// the total from before this flag.
						Check.onFlag(
								Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
								+ HackType.LongJump + " Type §7[§cA§7] (x"
										+ ViolationManager.getViolations(p) + ")");	
						// Setting the destination to the start point undoes the move, so the
						// player stays where this move began.
						e.setTo(e.getFrom());
						// Incremented after the message is built and before the threshold checks,
						// so the checks below see the new count.
						ViolationManager.addViolation(p);
						// These commands run right after the flag, while the count is exactly 5, 10
						// or 15; a count that skips past a threshold fires nothing.
						if (ViolationManager.getViolations(p) == 5) {
							// The command text comes from Utile.getVLs, and every <player> in it
							// is replaced with the player's name before the console runs it.
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("LongJump.VLs.5").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("LongJump.VLs.10").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("LongJump.VLs.15").replace("<player>", p.getName()));
						}
						if (Utile.getConfig("LongJump.TypeA", false)) {
						} else {
							if (Main.options.contains(p)) {
								if (Main.longj.contains(p)) {
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Same flow as Type A, but matched against the six TypeB constants and gated by the
	 * LongJump.TypeB switch. Its flags show letter B and feed the same count and VLs commands.
	 */
	@EventHandler
	public void onLongJumpB(PlayerMoveEvent e) {
		
		final Player p = e.getPlayer();
		if (p.isDead()) {
			return;
		}
		final double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0.0) {
			return;
		}

		if (yDiff == TypeB1 || yDiff == TypeB2 || yDiff == TypeB3 || yDiff == TypeB4
				|| yDiff == TypeB5 || yDiff == TypeB6) {
			if (Utile.getConfig("LongJump.TypeB", true)) {
				if (Main.options.contains(p)) {
					if (Main.longj.contains(p)) {
						Check.onFlag(
								Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
								+ HackType.LongJump + " Type §7[§cB§7] (x"
										+ ViolationManager.getViolations(p) + ")");	
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						// Same thresholds as Type A, likewise run right after the flag.
						if (ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("LongJump.VLs.5").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("LongJump.VLs.10").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("LongJump.VLs.15").replace("<player>", p.getName()));
						}
						if (Utile.getConfig("LongJump.TypeA", false)) {
						} else {
							if (Utile.getConfig("LongJump.TypeB", false)) {
							} else {
								if (Main.options.contains(p)) {
									if (Main.longj.contains(p)) {
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Follows the Type A flow with the two TypeC constants and the LongJump.TypeC switch.
	 */
	@EventHandler
	public void onLongJumpC(PlayerMoveEvent e) {
		
		final Player p = e.getPlayer();
		if (p.isDead()) {
			return;
		}
		final double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0.0) {
			return;
		}

		if (yDiff == TypeC1 || yDiff == TypeC2) {
			if (Utile.getConfig("LongJump.TypeC", true)) {
				if (Main.options.contains(p)) {
					if (Main.longj.contains(p)) {
						Check.onFlag(
								Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
								+ HackType.LongJump + " Type §7[§cC§7] (x"
										+ ViolationManager.getViolations(p) + ")");	
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						// As in Types A and B, these checks run after the flag. The count has
						// already gone up by then, so a flag that moves it from 4 to 5 fires the VLs.5
						// command on the same move.
						if (ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("LongJump.VLs.5").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("LongJump.VLs.10").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("LongJump.VLs.15").replace("<player>", p.getName()));
						}
					}
					if (Utile.getConfig("LongJump.TypeA", false)) {
					} else {
						if (Utile.getConfig("LongJump.TypeC", false)) {
						} else {
							if (Main.options.contains(p)) {
								if (Main.longj.contains(p)) {
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Matches a value derived from both the vertical change and the yaw change rather than the
	 * absolute Y delta, and it has no zero-delta early return.
	 */
	@EventHandler
	public void onLongJumpD(PlayerMoveEvent e) {
		
		final Player p = e.getPlayer();
		if (p.isDead()) {
			return;
		}
		// Math.nextAfter returns the double next to the signed Y delta in the direction of the yaw
		// delta, or the yaw delta itself when the two are equal. For example, a drop of 0.5
		// (from.y minus to.y is +0.5) with a yaw delta of 10 gives the double just above 0.5.
		final double diff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(), e.getFrom().getYaw() - e.getTo().getYaw());

		// The sign is kept here: from.y minus to.y is negative when the player moves up and
		// positive when they move down.
		if (diff == TypeD1 || diff == TypeD2) {
			// This type's switch key is LongJump.D, without the Type prefix used by the other
			// three keys.
			if (Utile.getConfig("LongJump.D", true)) {
				if (Main.options.contains(p)) {
					if (Main.noclip.contains(p)) {
						Check.onFlag(
								Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
								+ HackType.LongJump + " Type §7[§cD§7] (x"
										+ ViolationManager.getViolations(p) + ")");	
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if (ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("LongJump.VLs.5").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("LongJump.VLs.10").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("LongJump.VLs.15").replace("<player>", p.getName()));
						}
					}
					if (Utile.getConfig("LongJump.TypeA", false)) {
					} else {
						if (Utile.getConfig("LongJump.D", false)) {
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
	
}
