/*
 * Flags players who cover at least 0.56 blocks horizontally in one move while not rising, and
 * cancels that move by resetting its destination to its origin. Creative and flying players,
 * players in a vehicle or under the Speed effect, and players holding a firework charge are
 * skipped. The flag needs the Speed.TypeI switch and membership in both Main.options and
 * Main.speed, then adds a violation and runs the command for a count of 5, 10 or 15.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

import utils.Utile;
import utils.ViolationManager;

public class Speed implements Listener{
	
	Main m;

	public Speed(Main main) {
		this.m = main;
	}
	
	@EventHandler
	public void onSpeedI(PlayerMoveEvent e){
		Player p = e.getPlayer();
		Location from = e.getFrom();
		Location to = e.getTo();
		
		// Y is zeroed on both vectors, so only horizontal distance counts. Example: from (0,64,0)
		// to (0.4,63,0.4) gives about 0.566, which reaches 0.56.
		double horizontalDistance = to.toVector().setY(0.0D).distance(from.toVector().setY(0.0D));
		
		// Any upward move returns, so jumps are not measured; level and falling moves are.
		if(from.getY() < to.getY()) return;
		if(p.getGameMode().equals(GameMode.CREATIVE)) return;
		if(p.isFlying()) return;
		if(p.hasPotionEffect(PotionEffectType.SPEED)) return;
		if(p.isInsideVehicle()) return;
		if(p.getItemInHand().getType().equals(Material.FIREWORK_CHARGE)) return;
		// Inclusive: a distance of exactly 0.56 flags.
		if(horizontalDistance >= 0.56d){
			if(Utile.getConfig("Speed.TypeI", true)){
				if(Main.options.contains(p)){
					if(Main.speed.contains(p)){
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Speed + " Type " + "§7[§cI§7] (x"+ViolationManager.getViolations(p)+")");
						// Cancels the move so the player stays at the origin.
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if(ViolationManager.getViolations(p)==5){
		            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.5").replace("<player>", p.getName()));
		            	}
		            	if(ViolationManager.getViolations(p)==10){
		            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.10").replace("<player>", p.getName()));
		            	}
		            	if(ViolationManager.getViolations(p)==15){
		            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.15").replace("<player>", p.getName()));
		            	}
					}
					// Reached whether or not the player was flagged; each branch from here ends
					// the method.
					if(Utile.getConfig("Speed.TypeI", false)){
						return;
					}else{
						if(!Main.options.contains(p)){
							return;
						}
						if(!Main.speed.contains(p)){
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
