/*
 * One listener flags a move when its vertical difference, moved by Math.nextAfter, exactly equals
 * one of three fixed negative values. With Tower.TypeA enabled and the player in both Main.options
 * and Main.tower, it reports the flag, puts the player back at the move's start, raises the
 * violation count and runs the command set for 5, 10 or 15. Unlike the Spider and Step checks, it
 * does not skip dead, flying or creative-mode players.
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

public class Tower implements Listener
{
	private double tower = -0.24680001947879757D;
	private double tower2 = -0.4186640077748364D;
	/**
	 * tower2 and tower3 differ only in their final digits, so either of these two close values
	 * matches.
	 */
	private double tower3 = -0.41866400777483653D;
	Main m;
	public Tower(Main main)
	{
		this.m = main;
	}

	@EventHandler
	public void onTower(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();

		// From-y minus to-y is negative for a rise, so 64.0 to 64.5 gives -0.5. Math.nextAfter
		// returns the next double from that value toward the yaw change, or the yaw change itself
		// when the two are equal, so the compared value is usually one step off the raw
		// difference.
		double diff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(), e.getFrom().getYaw() - e.getTo().getYaw());

		if ((diff != this.tower) && (diff != this.tower2) && (diff != this.tower3)) {
			return;
		}
		if (Utile.getConfig("Tower.TypeA", true)) {
			if (Main.options.contains(p))
			{
				// Flagging needs the player in both Main.options and Main.tower. On a flag, the
				// count shown is read before it is raised, and the threshold commands run
				// before the return.
				if (Main.tower.contains(p))
				{
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Tower+" Type §7[§cA§7] (x" + ViolationManager.getViolations(p)+")");
					e.setTo(e.getFrom());
					ViolationManager.addViolation(p);
					if (ViolationManager.getViolations(p) == 5) {
						Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Tower.VLs.5").replace("<player>", p.getName()));
					}
					if (ViolationManager.getViolations(p) == 10) {
						Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Tower.VLs.10").replace("<player>", p.getName()));
					}
					if (ViolationManager.getViolations(p) == 15) {
						Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Tower.VLs.15").replace("<player>", p.getName()));
					}
					return;
				}
			}
		} else if (Utile.getConfig("Tower.TypeA", false)) {
			return;
		}
		if (!Main.options.contains(p)) {
			return;
		}
		if (!Main.tower.contains(p)) {
			return;
		}
	}
}
