/*
 * Flags players in a cobweb whose vertical movement equals one of two exact values, and cancels
 * that move by setting its destination back to its origin. The path matches the other checks: skip
 * moves with no vertical change and creative or flying players, test the NoWeb.TypeA switch,
 * require membership in both Main.options and Main.web, then report, add a violation and run the
 * command for a count of 5, 10 or 15.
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

public class NoWeb implements Listener{
	
	/*
	 * TypeA: When walking normally in cobweb.
	 */
	
	Main m;
	/**
	 * Compared with == below, so only a vertical change that is exactly this double matches.
	 */
	private double web = 0.41999998688697815;
	private double web1 = 0.07840000152587834;

	public NoWeb(Main main) {
		this.m = main;
	}
	
	@EventHandler
	public void onWebMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// The absolute value treats upward and downward moves of the same size alike; a purely
		// horizontal move gives 0 and returns on the next line.
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if(yDiff == 0) return;
		if(p.getGameMode().equals(GameMode.CREATIVE)) return;
		if(p.isFlying()) return;
		// The web test runs on the player as they are when the event fires, and either of the two
		// values is enough.
		if((UtilBlock.isOnWeb(p) && yDiff == web) || (UtilBlock.isOnWeb(p) && yDiff == web1)) {
			if(Utile.getConfig("NoWeb.TypeA", true)){
				if(Main.options.contains(p)){
					if(Main.web.contains(p)){
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.NoWeb + " Type " + "§7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
						// Setting the destination to the origin cancels the move, leaving the
						// player where they were.
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if(ViolationManager.getViolations(p)==5){
		            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("NoWeb.VLs.5").replace("<player>", p.getName()));
		            	}
		            	if(ViolationManager.getViolations(p)==10){
		            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("NoWeb.VLs.10").replace("<player>", p.getName()));
		            	}
		            	if(ViolationManager.getViolations(p)==15){
		            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("NoWeb.VLs.15").replace("<player>", p.getName()));
		            	}
						return;
					}
					if(Utile.getConfig("NoWeb.TypeA", false)){
						return;
					}else{
						if(!Main.options.contains(p)){
							return;
						}
						if(!Main.web.contains(p)){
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
