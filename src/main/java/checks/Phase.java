/*
 * Flags a move whose absolute vertical change is exactly one of two stored values, for players in
 * both Main.options and Main.phase with Phase.TypeA on, and cancels that move by setting its
 * destination to its origin. It skips only dead players and moves with no vertical change;
 * creative and flying players are not excluded. Flagging adds a violation and runs the command
 * configured for a count of 5, 10 or 15.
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

public class Phase implements Listener{
	
	/**
	 * Both values are matched with ==, so a difference must be bit-for-bit equal to one of them.
	 */
	private double typeA1 = 8.988465674311579E307;
	private double typeA2 = 0.09000000000000341;
	Main m;
	
	public Phase(Main main) {
		this.m = main;
	}
	
	@EventHandler
	public void onPhase(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead()) return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if(yDiff==0.0d) return;
		if(yDiff==typeA1 || yDiff==typeA2){
			if(Utile.getConfig("Phase.TypeA", true)){
				if(Main.options.contains(p)){
					if(Main.phase.contains(p)){
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Phase + " Type " + "§7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
						// Cancels the move before the violation is counted, so the player stays at
						// the origin even when no threshold is reached.
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if(ViolationManager.getViolations(p)==5){
		            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Phase.VLs.5").replace("<player>", p.getName()));
		            	}
		            	if(ViolationManager.getViolations(p)==10){
		            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Phase.VLs.10").replace("<player>", p.getName()));
		            	}
		            	if(ViolationManager.getViolations(p)==15){
		            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Phase.VLs.15").replace("<player>", p.getName()));
		            	}
						return;
					}
					if(Utile.getConfig("Phase.TypeA", false)){
						return;
					}else{
						if(!Main.options.contains(p)){
							return;
						}
						if(!Main.phase.contains(p)){
							return;
						}
					}
				}
			}else{
				return;
			}
		}
	}

}
