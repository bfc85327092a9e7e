/*
 * Runs three fall checks on each PlayerMoveEvent. Type A flags a level or downward move longer
 * than 0.79 blocks while getFallDistance is zero and isOnGround is true. Type B matches the
 * absolute Y delta against one constant. Type C matches Math.nextAfter of the signed Y delta
 * toward the yaw delta against another. Each type acts only with its NoFall config switch on and
 * the player in Main.options and Main.nofall; it then flags, rolls the move back, counts a
 * violation and runs the NoFall.VLs commands at counts 5, 10 and 15.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

import utils.Utile;
import utils.ViolationManager;

public class NoFall implements Listener {

	// Exact vertical delta matched by the Type B check
	private double TypeB1 = 3.010000000000005; 
	
	// Value of Math.nextAfter(yDiff, yawDiff) matched by the Type C check
	private double TypeC1 = 0.2846796456410203;
	
	Main main;
	
	public NoFall(Main main) {
		this.main = main;
	}
	
	@EventHandler
	public void onNoFall(PlayerMoveEvent e) {
		
		Player p = e.getPlayer();
		Location from = e.getFrom();
		Location to = e.getTo();
		// Straight-line distance across all three axes, so horizontal speed counts toward the
		// threshold too. For example, 0.6 along X and 0.6 along Z with no Y change gives about
		// 0.85.
		double distance = to.toVector().distance(from.toVector());

		// A move with no position change, such as a pure head turn, stops here.
		if (distance == 0.0) {
			return;
		}
		if (p.isDead()) {
			return;
		}
		if (p.getGameMode().equals(GameMode.CREATIVE)) {
			return;
		}
		if (p.getGameMode().equals(GameMode.ADVENTURE)) {
			return;
		}
		// Any player allowed to fly is exempt, whether or not they are flying now.
		if (p.getAllowFlight()) {
			return;
		}
		// Rising moves return, so only level or downward moves reach the checks below.
		if (from.getY() < to.getY()) {

			return;
		}
		// Fall distance is a float compared with 0.0F exactly, so any accumulated fall skips Type
		// A.
		if (p.getFallDistance() == 0.0F) {
			// This literal is the nearest double to 0.79, so a distance of exactly 0.79 fails the
			// strict test and is not flagged.
			if (distance > 0.78999999999999998D) {
				if (p.isOnGround()) {
					if (Utile.getConfig("NoFall.TypeA", true)) {
						if (Main.options.contains(p)) {
							if (Main.nofall.contains(p)) {
								Check.onFlag(
										Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
										+ HackType.NoFall + " Type §7[§cA§7] (x"
												+ ViolationManager.getViolations(p) + ")");
								// Rolls the move back to its start point before counting the
								// violation.
								e.setTo(e.getFrom());
								ViolationManager.addViolation(p);
								if (ViolationManager.getViolations(p) == 5) {
									Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("NoFall.VLs.5").replace("<player>", p.getName()));
								}
								if (ViolationManager.getViolations(p) == 10) {
									Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("NoFall.VLs.10").replace("<player>", p.getName()));
								}
								if (ViolationManager.getViolations(p) == 15) {
									Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("NoFall.VLs.15").replace("<player>", p.getName()));
								
								}
								return;
							}
							if (Utile.getConfig("NoFall.TypeA", false)) {
								return;
							} else {
								if (Main.options.contains(p)) {
									
									if (Main.nofall.contains(p)) {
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
	 * Skips dead, creative and flying players, but unlike Type A it does not exempt adventure mode
	 * or players who are only allowed to fly.
	 */
	@EventHandler
	public void onNoFallB(PlayerMoveEvent e) {
		
		final Player p = e.getPlayer();
		if (p.isDead()) {
			return;
		}
		if (p.getGameMode().equals(GameMode.CREATIVE)) {
			return;
		}
		if (p.isFlying()) {
			return;
		}
		final double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0.0) {
			return;
		}

		// A single exact comparison, so only an absolute Y delta equal to TypeB1 bit for bit is
		// flagged.
		if (yDiff == TypeB1) {
			if (Utile.getConfig("NoFall.TypeB", true)) {
				if (Main.options.contains(p)) {
					if (Main.nofall.contains(p)) {
						// This message adds an extra bracketed label after the type letter; the
						// count shown is still the one from before addViolation.
						Check.onFlag(
								Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
								+ HackType.NoFall + " Type §7[§cB§7] (§cVanilla Legit§7) (x"
										+ ViolationManager.getViolations(p) + ")");	
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if (ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("NoFall.VLs.5").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("NoFall.VLs.10").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("NoFall.VLs.15").replace("<player>", p.getName()));
						}
					}
					
					if (Utile.getConfig("NoFall.TypeB", false)) {
						return;
					} else {
						if (Main.options.contains(p)) {
							if (Main.nofall.contains(p)) {
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Has the same exemptions as Type B but no zero-delta return. A move with no Y change and no
	 * yaw change gives nextAfter(0.0, 0.0), which is 0.0 and cannot equal TypeC1.
	 */
	@EventHandler
	public void onNoFallC(PlayerMoveEvent e) {
		
		final Player p = e.getPlayer();
		if (p.isDead()) {
			return;
		}
		if (p.getGameMode().equals(GameMode.CREATIVE)) {
			return;
		}
		if (p.isFlying()) {
			return;
		}
		// Same derivation as LongJump Type D and NoClip Type B: the signed Y delta moved one
		// double toward the yaw delta.
		final double diff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(), e.getFrom().getYaw() - e.getTo().getYaw());

		if (diff == TypeC1) {
			if (Utile.getConfig("NoFall.TypeC", true)) {
				if (Main.options.contains(p)) {
					if (Main.nofall.contains(p)) {
						Check.onFlag(
								Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
								+ HackType.NoFall + " Type §7[§cC§7] (x"
										+ ViolationManager.getViolations(p) + ")");	
						// Undoes the move, then counts the violation so the threshold checks below
						// see the new total.
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if (ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("NoFall.VLs.5").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("NoFall.VLs.10").replace("<player>", p.getName()));
						
						}
						if (ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),Utile.getVLs("NoFall.VLs.15").replace("<player>", p.getName()));
						}
						return;
					}
					if (Utile.getConfig("NoFall.TypeC", false)) {
						
					} else {					
						if (Main.options.contains(p)) {					
							if (Main.nofall.contains(p)) {
							}
						}
					}

				}
			}
		}
	}
	


}
