/*
 * Four listeners watch each player move and compare its absolute vertical change with fixed
 * constants; a move that matches is flagged as type A, B, C or D. Each handler first skips dead,
 * creative-mode and flying players. On a match, with that type enabled in config and the player in
 * both Main.options and Main.spider, it reports the flag, sends the player back to the move's
 * start, raises the player's violation count through ViolationManager and runs the console command
 * set for counts 5, 10 or 15. The handlers run independently on the same event and all read and
 * raise the same per-player count, with no check or type passed to ViolationManager.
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

import utils.UtilBlock;
import utils.Utile;
import utils.ViolationManager;

public class Spider implements Listener
{
	/**
	 * Each constant is matched by exact double equality against one move's vertical change, so
	 * only a change with exactly this bit pattern counts.
	 */
	private double typeA1 = 0.20000000298023224D;
	private double typeB1 = 0.3499999940395355D;
	private double typeC1 = 0.699999988079071D;
	private double typeD1 = 0.41999998688633977D;
	/**
	 * 0.5 is exact in binary, unlike the other constants, so it matches only a change of exactly
	 * half a block.
	 */
	private double typeA2 = 0.5D;
	/**
	 * typeA3 holds the same value as typeB1, so a move of that size matches both type A and type
	 * B, and each can add its own violation.
	 */
	private double typeA3 = 0.3499999940395355D;
	Main m;
	public Spider(Main main)
	{
		this.m = main;
	}

	@EventHandler
	public void onSpiderA(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		if (p.isDead()) {
			return;
		}
		// Only type A skips players next to slabs or stairs, so its matches are never raised
		// there.
		if (UtilBlock.isNearSlab(p)) {
			return;
		}
		if (p.getGameMode().equals(GameMode.CREATIVE)) {
			return;
		}
		if (p.isFlying()) {
			return;
		}
		if (UtilBlock.isNearStair(p)) {
			return;
		}
		// The absolute value lets a fall match as well as a rise: going from y 64.5 to 64.0 gives
		// 0.5, the same as going from 64.0 to 64.5.
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		// A move with no vertical change, such as turning the head or walking on flat ground,
		// leaves here before any comparison.
		if (yDiff == 0.0D) {
			return;
		}
		if ((yDiff == this.typeA1) || (yDiff == this.typeA2) || (yDiff == this.typeA3)) {
			if (Utile.getConfig("Spider.TypeA", true)) {
				// Flagging, and the threshold commands after it, need the player in both
				// Main.options and Main.spider.
				if (Main.options.contains(p))
				{
					if (Main.spider.contains(p))
					{
						// The count in the message is read before addViolation, so a player at 4
						// sees x4 while the count becomes 5 and the 5 command runs.
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Spider+" Type §7[§cA§7] (x" + ViolationManager.getViolations(p)+")");
						// Setting the destination to the start location puts the player back where
						// the move began.
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						// Commands run only when the count is exactly 5, 10 or 15, so a count that
						// passes a threshold without landing on it runs nothing.
						if (ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Spider.VLs.5").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Spider.VLs.10").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Spider.VLs.15").replace("<player>", p.getName()));
						}
						return;
					}
				}
			} else if (Utile.getConfig("Spider.TypeA", false)) {
				return;
			}
			if (!Main.options.contains(p)) {
				return;
			}
			if (!Main.spider.contains(p)) {
				return;
			}
		}
	}

	/**
	 * Type B. It runs the same gates as type A without the slab and stair skips, and matches only
	 * typeB1.
	 */
	@EventHandler
	public void onSpiderB(PlayerMoveEvent e) {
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
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0.0D) {
			return;
		}
		// There is no slab or stair skip here, so a move of this size next to stairs is flagged as
		// type B even though onSpiderA ignores it.
		if (yDiff == this.typeB1) {
			if (Utile.getConfig("Spider.TypeB", true)) {
				if (Main.options.contains(p))
				{
					if (Main.spider.contains(p))
					{
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Spider+" Type §7[§cB§7] (x" + ViolationManager.getViolations(p)+")");
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if (ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Spider.VLs.5").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Spider.VLs.10").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Spider.VLs.15").replace("<player>", p.getName()));
						}
						return;
					}
				}
			} else if (Utile.getConfig("Spider.TypeB", false)) {
				return;
			}
			if (!Main.options.contains(p)) {
				return;
			}
			if (!Main.spider.contains(p)) {
				return;
			}
		}
	}

	/**
	 * Type C. It matches only typeC1.
	 */
	@EventHandler
	public void onSpiderC(PlayerMoveEvent e) {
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
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0.0D) {
			return;
		}
		// typeC1 equals none of the other constants, so a move of exactly this size flags only
		// type C.
		if (yDiff == this.typeC1) {
			if (Utile.getConfig("Spider.TypeC", true)) {
				if (Main.options.contains(p))
				{
					if (Main.spider.contains(p))
					{
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Spider+" Type §7[§cC§7] (x" + ViolationManager.getViolations(p)+")");
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if (ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Spider.VLs.5").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Spider.VLs.10").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Spider.VLs.15").replace("<player>", p.getName()));
						}
						return;
					}
				}
			} else if (Utile.getConfig("Spider.TypeC", false)) {
				return;
			}
			if (!Main.options.contains(p)) {
				return;
			}
			if (!Main.spider.contains(p)) {
				return;
			}
		}
	}

	/**
	 * Type D. It matches only typeD1.
	 */
	@EventHandler
	public void onSpiderD(PlayerMoveEvent e) {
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
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0.0D) {
			return;
		}
		// No type A constant equals typeD1, so a move of this size is flagged once, by type D
		// only.
		if (yDiff == this.typeD1) {
			if (Utile.getConfig("Spider.TypeD", true)) {
				if (Main.options.contains(p))
				{
					if (Main.spider.contains(p))
					{
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Spider+" Type §7[§cD§7] (x" + ViolationManager.getViolations(p)+")");
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if (ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Spider.VLs.5").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Spider.VLs.10").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Spider.VLs.15").replace("<player>", p.getName()));
						}
						return;
					}
				}
			} else if (Utile.getConfig("Spider.TypeD", false)) {
				return;
			}
			if (!Main.options.contains(p)) {
				return;
			}
			if (!Main.spider.contains(p)) {
				return;
			}
		}
	}
}
