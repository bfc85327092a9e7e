/*
 * Flags a player whose hit lands on another player more than 3.76 blocks away, when the attacker
 * is in both Main.options and Main.reach and Reach.TypeA is on. It only reports, adds a violation
 * and runs the command configured for a count of 5, 10 or 15; the hit itself is not cancelled.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

import utils.Utile;
import utils.ViolationManager;

public class Reach implements Listener {
	
	/*
	 * TypeA: Reach hits.
	 */
	
	Main m;

	public Reach(Main main) {
		this.m = main;
	}
	
	@EventHandler
	public void onReach(EntityDamageByEntityEvent e){
		// getEntityType() is the type of the entity taking damage, not of the damager; any victim
		// that is not a player returns here.
		if(e.getEntityType() != EntityType.PLAYER) return;
		if(e.getEntityType() == EntityType.ARROW) return;
		if(e.getEntityType() == EntityType.ENDER_PEARL) return;
		if(e.getEntityType() == EntityType.CREEPER) return;
		if(e.getEntityType() == EntityType.ZOMBIE) return;
		if(e.getEntityType() == EntityType.PRIMED_TNT) return;
		if(e.getEntityType() == EntityType.FIREBALL) return;
		if(e.getEntityType() == EntityType.WITHER_SKULL) return;
		if(e.getEntityType() == EntityType.WITHER) return;
		if(e.getEntityType() == EntityType.WITCH) return;
		if(e.getEntityType() == EntityType.SKELETON) return;
		if(e.getEntity().isDead()) return;
		if(e.getEntityType() == EntityType.PLAYER){
			// Straight-line distance in three dimensions between the two entity locations.
			// Example: attacker at (0,64,0) and victim at (3,64,3) gives about 4.24, which flags;
			// at (2,64,2) it is about 2.83 and passes.
			if(e.getEntity().getLocation().distance(e.getDamager().getLocation()) > 3.76d){
				// A hit made through a projectile has the projectile as damager, so it returns
				// here and only direct hits by a player are measured.
				if(!(e.getDamager() instanceof Player)) return;
				final Player p = (Player) e.getDamager();
				if(Utile.getConfig("Reach.TypeA", true)){
					if(Main.options.contains(p)){
						if(Main.reach.contains(p)){
							// The count shown is read before addViolation, so it is one below the
							// count after this flag.
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Reach + " Type " + "§7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
							// No teleport or cancel here: the damage still goes through.
							ViolationManager.addViolation(p);
							if(ViolationManager.getViolations(p)==5){
			            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Reach.VLs.5").replace("<player>", p.getName()));
			            	}
			            	if(ViolationManager.getViolations(p)==10){
			            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Reach.VLs.10").replace("<player>", p.getName()));
			            	}
			            	if(ViolationManager.getViolations(p)==15){
			            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Reach.VLs.15").replace("<player>", p.getName()));
			            	}
							return;
						}
						if(Utile.getConfig("Reach.TypeA", false)){
							return;
						}else{
							if(!Main.options.contains(p)){
								return;
							}
							if(!Main.reach.contains(p)){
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
}
