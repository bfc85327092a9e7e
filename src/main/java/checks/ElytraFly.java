/*
 * Flags a move whose absolute vertical step exactly equals one of five fixed doubles, for players
 * in both Main.options and Main.elytrafly, skipping dead, creative and flying players. A flag
 * sends a message through Check.onFlag, puts the player back at the move's origin, adds one
 * violation through ViolationManager and may run a console command from the config.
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

public class ElytraFly implements Listener {
	
	Main m;
	
	public ElytraFly(Main m){
		this.m = m;
	}
	
	/**
	 * Matching uses ==, so a step that differs from any of these by even one ulp passes unflagged.
	 */
	private double typeA1 = 0.00010001000191550702, typeA2 = 0.3897034421712249, typeA3 = 0.0835747734276282, typeA4= 0.3732807680778194, typeA5 = 0.327495932753763;
	
	@EventHandler
	public void onElytra(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead())return;
		if(p.getGameMode().equals(GameMode.CREATIVE))return;
		if(p.isFlying())return;
		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		// No constant here is zero, so this early return only spares the five comparisons.
		if(yDiff == 0.0)return;
			if (yDiff == typeA1 || yDiff == typeA2 || yDiff == typeA3 || yDiff == typeA4 || yDiff == typeA5) {
				if (Utile.getConfig("ElytraFly.TypeA", true)
						&& Main.options.contains(p)) {
					if (Main.elytrafly.contains(p)) {
						 // The count in the message is read before addViolation, so it is one
						 // below the count right after this flag.
						 Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.ElytraFly + " Type §7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
					     // With the destination set to the origin, the player stays where the move
					     // started.
					     e.setTo(e.getFrom());
					     ViolationManager.addViolation(p);
						// The threshold commands fire only on an exact count, so they run once as the
						// count passes 5, 10 and 15.
						if (ViolationManager.getViolations(p) == 5)
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("ElytraFly.VLs.5").replace("<player>", p.getName()));
						if (ViolationManager.getViolations(p) == 10)
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("ElytraFly.VLs.10").replace("<player>", p.getName()));
						if (ViolationManager.getViolations(p) == 15)
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("ElytraFly.VLs.15").replace("<player>", p.getName()));
					}
					if(Utile.getConfig("ElytraFly.TypeB", false))return;
							if(!Main.options.contains(p))return;
							    if(!Main.elytrafly.contains(p))return;
				}
		}
	}
}
