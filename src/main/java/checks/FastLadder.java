/*
 * Flags ladder-like vertical steps by exact match against fixed doubles, split across three move
 * listeners (types A, B and C) that each read the same shared fields and config prefix FastLadder.
 * A matching move is flagged only for a player in both Main.options and Main.fastladder, and only
 * when that type's config switch is on. Each flag reports through Check.onFlag, puts the player
 * back at the move's origin, adds a violation and may dispatch a threshold command.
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

/**
 * Three move listeners each own a disjoint group of the fixed vertical steps below: type A, type B
 * and type C. A move matches at most one group; typeC2 and typeC4 hold the same value.
 */
public class FastLadder implements Listener {
	
	Main m;
	
	public FastLadder(Main m){
		this.m = m;
	}
	
	/**
	 * All three listeners compare Math.abs of the step, so a fall matches as well as a climb; a
	 * move from y 64.0 to 64.25 or from 64.25 to 64.0 gives 0.25 and matches typeA1.
	 */
	private double typeA1 = 0.25, typeB1 = 0.20999999344348907, typeC1 = 0.4000000059604645, typeB2 = 0.21999999880790710, typeA2 = 0.002507381374016404, typeC2 = 0.28719999999999857, typeC3 = 0.57439999999999710, typeB3 = 0.10999999940395355, typeA3 = 0.11999999731779099, typeC4 = 0.28719999999999857;

	   /**
	    * Type A alone skips players inside a vehicle; types B and C test every living player with
	    * a nonzero step.
	    */
	   @EventHandler
		public void onFastLadderA(PlayerMoveEvent e){
			Player p = e.getPlayer();
			if(p.isDead())return;
			double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
			if(yDiff == 0.0)return;
				if(p.isInsideVehicle())return;
				if(yDiff == this.typeA1 || yDiff == this.typeA2 || yDiff == this.typeA3){
					if(Utile.getConfig("FastLadder.TypeA", true) && Main.options.contains(p)){
						// A flag reverts the move, adds one violation and runs the threshold
						// commands before it returns.
						if(Main.fastladder.contains(p)){
							// The message shows the violation count before this flag adds to it.
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.FastLadder + " Type §7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
							e.setTo(e.getFrom());
							ViolationManager.addViolation(p);
							// ViolationManager is keyed only by player, so flags from every check
							// shown here add to one tally; whichever check brings it to exactly 5,
							// 10 or 15 runs its own FastLadder, Glide or other VLs command.
							if (ViolationManager.getViolations(p) == 5)
								Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("FastLadder.VLs.5").replace("<player>", p.getName()));
							if (ViolationManager.getViolations(p) == 10) 
								Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("FastLadder.VLs.10").replace("<player>", p.getName()));
							if (ViolationManager.getViolations(p) == 15) 
								Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("FastLadder.VLs.15").replace("<player>", p.getName()));
						    return;
						}
						if(Utile.getConfig("FastLadder.TypeA", false))return;
								if(!Main.options.contains(p))return;
								    if(!Main.fastladder.contains(p))return;
					}
			}
 }
	
	/**
	 * Same flow as type A over typeB1 to typeB3, switched by FastLadder.TypeB.
	 */
	@EventHandler
	public void onFastLadderB(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead())return;
		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0)return;
				if(yDiff == this.typeB1 || yDiff == this.typeB2 || yDiff == this.typeB3){
					 if(Utile.getConfig("FastLadder.TypeB", true) && Main.options.contains(p)){
						 if(Main.fastladder.contains(p)){
							    Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.FastLadder + " Type §7[§cB§7] (x"+ViolationManager.getViolations(p)+")");
							    // Putting the destination back to the origin keeps the player
							    // below the rung they would have reached.
							    e.setTo(e.getFrom());
							    ViolationManager.addViolation(p);
							 if (ViolationManager.getViolations(p) == 5)
									Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("FastLadder.VLs.5").replace("<player>", p.getName()));
							 if (ViolationManager.getViolations(p) == 10) 
									Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("FastLadder.VLs.10").replace("<player>", p.getName()));
							 if (ViolationManager.getViolations(p) == 15) 
									Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("FastLadder.VLs.15").replace("<player>", p.getName()));
							    return;
						 }
						 if(Utile.getConfig("FastLadder.TypeB", false))return;
						   if(!Main.options.contains(p))return;
						    if(!Main.fastladder.contains(p))return;  
					 }
			}
   }
	
	  /**
	   * Same flow again over the type C values, switched by FastLadder.TypeC.
	   */
	  @EventHandler
		public void onFastLadderC(PlayerMoveEvent e){
			Player p = e.getPlayer();
			if(p.isDead())return;
			double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
			if(yDiff == 0.0)return;
				// typeC2 and typeC4 hold the same value, so that step is tested twice.
				if(yDiff == this.typeC1 || yDiff == this.typeC2 || yDiff == this.typeC3 || yDiff == this.typeC4){
					if(Utile.getConfig("FastLadder.TypeC", true) && Main.options.contains(p)){
						if(Main.fastladder.contains(p)){
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.FastLadder + " Type §7[§cC§7] (x"+ViolationManager.getViolations(p)+")");
							// Only this listener's matches revert here; a step matching no group
							// passes all three listeners.
							e.setTo(e.getFrom());
							ViolationManager.addViolation(p);
							if (ViolationManager.getViolations(p) == 5)
								Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("FastLadder.VLs.5").replace("<player>", p.getName()));
							if (ViolationManager.getViolations(p) == 10) 
								Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("FastLadder.VLs.10").replace("<player>", p.getName()));
							if (ViolationManager.getViolations(p) == 15) 
								Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("FastLadder.VLs.15").replace("<player>", p.getName()));
						    return;
						}
						if(Utile.getConfig("FastLadder.TypeC", false))return;
								if(!Main.options.contains(p))return;
								    if(!Main.fastladder.contains(p))return;
					}
			}
	 }
}
