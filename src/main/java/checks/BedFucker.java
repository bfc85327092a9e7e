/*
 * Listens for block breaks and flags breaking a bed block (type A) or a dragon egg (type B) when
 * the block the player is looking at has a different type id from the broken block. Both handlers
 * share the Main.bed set and the BedBreak threshold keys. They raise the same per-player
 * ViolationManager count that the other checks use. A flag cancels the break, reports through
 * Check.onFlag and may run console commands at 5, 10 or 15 violations.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

import utils.Utile;
import utils.ViolationManager;

public class BedFucker implements Listener {

	Main m;

	public BedFucker(Main main) {
		m = main;
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onBedFucker(BlockBreakEvent e) {
		Player p = e.getPlayer();

		if (e.getBlock().getType().equals(Material.BED_BLOCK)) {
			@SuppressWarnings("deprecation")
			Block target = p.getTargetBlock(null, 5);
			// Only type ids are compared, so aiming at any other bed passes even if it is not the
			// one being broken.
			if (target.getTypeId() != e.getBlock().getTypeId() && Utile.getConfig("BedFucker.TypeA", true)
					&& Main.options.contains(p)) {

				if (Main.bed.contains(p)) {
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
							+ HackType.BedBreak + " Type §7[§cA§7] " + "(x" + ViolationManager.getViolations(p)
							+ ")");
					// Cancelling keeps the bed in place.
					e.setCancelled(true);
					ViolationManager.addViolation(p);
					// Commands fire only when the count equals 5, 10 or 15 exactly.
					if (ViolationManager.getViolations(p) == 5) {
						Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),
								Utile.getVLs("BedBreak.VLs.5").replace("<player>", p.getName()));
					}
					if (ViolationManager.getViolations(p) == 10) {
						Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),
								Utile.getVLs("BedBreak.VLs.10").replace("<player>", p.getName()));
					}
					if (ViolationManager.getViolations(p) == 15) {
						Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),
								Utile.getVLs("BedBreak.VLs.15").replace("<player>", p.getName()));
					}
					return;
				}

				if (Utile.getConfig("BedFucker.TypeA", false)) {
					return;
				}
				if (Main.options.contains(p) == false) {
					return;
				}
				if (Main.bed.contains(p) == false) {
					return;
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onBedFuckerB(BlockBreakEvent e) {
		Player p = e.getPlayer();

		// Same logic as the bed check, but for dragon eggs and gated by the BedFucker.TypeB key.
		if (e.getBlock().getType().equals(Material.DRAGON_EGG)) {
			@SuppressWarnings("deprecation")
			Block target = p.getTargetBlock(null, 5);
			// As in type A, a differing target type id is what marks the break as suspicious.
			if (target.getTypeId() != e.getBlock().getTypeId() && Utile.getConfig("BedFucker.TypeB", true)
					&& Main.options.contains(p)) {

				if (Main.bed.contains(p)) {
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())
							+ HackType.BedBreak + " Type §7[§cB§7] " + "(x" + ViolationManager.getViolations(p)
							+ ")");
					e.setCancelled(true);
					ViolationManager.addViolation(p);
					// Uses the same BedBreak.VLs keys as type A, so either break type can trigger
					// these commands.
					if (ViolationManager.getViolations(p) == 5) {
						Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),
								Utile.getVLs("BedBreak.VLs.5").replace("<player>", p.getName()));
					}
					if (ViolationManager.getViolations(p) == 10) {
						Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),
								Utile.getVLs("BedBreak.VLs.10").replace("<player>", p.getName()));
					}
					if (ViolationManager.getViolations(p) == 15) {
						Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),
								Utile.getVLs("BedBreak.VLs.15").replace("<player>", p.getName()));
					}
					return;
				}

				if (Utile.getConfig("BedFucker.TypeB", false)) {
					return;
				}
				if (Main.options.contains(p) == false) {
					return;
				}
				if (Main.bed.contains(p) == false) {
					return;
				}
			}
		}
	}

}
