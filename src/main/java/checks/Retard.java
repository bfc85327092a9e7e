/*
 * Flags players whose rotation ends at a pitch outside -90 to 90 degrees. It reads its switch from
 * Retard.TypeA and its membership from Main.retard, but reports under HackType.Headless and runs
 * the Headless.VLs commands at counts of 5, 10 and 15. Only moves that change yaw or pitch are
 * examined, and the move is not cancelled.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.Utile;
import utils.ViolationManager;

public class Retard implements Listener{
	
	/*
	 * TypeA: Rotating with a pitch outside the -90 to 90 range.
	 */
	
	Main m;

	public Retard(Main main) {
		this.m = main;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		
		// Moves where yaw and pitch are both unchanged skip the pitch test entirely.
		if(looked(e.getFrom(), e.getTo())){
			// The pitch is read from the event's destination. Valid pitch is from -90 to 90
			// inclusive.
			if(e.getTo().getPitch() > 90.0f || e.getTo().getPitch() < -90.0f){
				if(Utile.getConfig("Retard.TypeA", true)){
					if(Main.options.contains(p)){
						if(Main.retard.contains(p)){
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Headless + " Type " + "§7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
							ViolationManager.addViolation(p);
							if(ViolationManager.getViolations(p)==5){
			            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Headless.VLs.5").replace("<player>", p.getName()));
			            	}
			            	if(ViolationManager.getViolations(p)==10){
			            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Headless.VLs.10").replace("<player>", p.getName()));
			            	}
			            	if(ViolationManager.getViolations(p)==15){
			            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Headless.VLs.15").replace("<player>", p.getName()));
			            	}
							return;
						}
						if(Utile.getConfig("Retard.TypeA", false)){
							return;
						}else{
							if(!Main.options.contains(p)){
								return;
							}
							if(!Main.retard.contains(p)){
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
	
	/**
	 * Gives the same result as playerLooked, to which it passes both locations unchanged.
	 */
	public static boolean looked(Location from, Location to){
		return playerLooked(from, to);
	}
	
	public static boolean playerLooked(Location from, Location to){
		// True when either difference is non-zero. Example: yaw 10 to 10 and pitch 0 to 95 gives a
		// pitch difference of -95, so it returns true, and 95 then fails the range test in onMove.
		return (from.getYaw() - to.getYaw() != 0.0f || from.getPitch() - to.getPitch() != 0.0f);
	}

}
