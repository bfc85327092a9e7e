/*
 * Flags a right click on a block more than six blocks from the clicking player, for non-creative
 * players in both Main.options and Main.cam. A flag reports through Check.onFlag, adds a violation
 * and may run a console command from Freecam.VLs; the click itself is not cancelled.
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
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import utils.Utile;
import utils.ViolationManager;

public class Freecam implements Listener {
	
	Main m;
	
	public Freecam(Main m){
		this.m = m;
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		// Clicks in the air and left clicks return here, so only block interactions are measured.
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK)return;
		if(p.getGameMode().equals(GameMode.CREATIVE))return;
		// Guards the later getClickedBlock calls.
		if(e.getClickedBlock() == null)return;
			if(Utile.getConfig("Freecam.TypeA", true) && Main.options.contains(p)){
				if(Main.cam.contains(p)){
					// Location.distance is straight-line distance from the block's corner location
					// to the player's feet, so a block 7 blocks away flags while one 6 blocks away
					// does not.
					if(e.getClickedBlock().getLocation().distance(e.getPlayer().getLocation()) > 6){
						 Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Freecam + " Type §7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
					     // No setTo or cancel happens here, so the interaction goes through and
					     // only the count changes.
					     ViolationManager.addViolation(p);
						if (ViolationManager.getViolations(p) == 5) Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Freecam.VLs.5").replace("<player>", p.getName()));
						if (ViolationManager.getViolations(p) == 10) Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Freecam.VLs.10").replace("<player>", p.getName()));
						if (ViolationManager.getViolations(p) == 15) Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Freecam.VLs.15").replace("<player>", p.getName()));
					     return;
					}
					if(Utile.getConfig("Freecam.TypeA", false))return;
					  if(!Main.options.contains(p))return;
					    if(!Main.cam.contains(p))return;
				}
		}
  }
}
