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
 * and type C. A move matches at most one group, apart from x3, which equals z1.
 */
public class FastLadder implements Listener {
	
	Main m;
	
	public FastLadder(Main m){
		this.m = m;
	}
	
	/**
	 * The values are grouped by the listener that reads them, not by name order. Type A uses x, y1
	 * and z2. Type B uses y, x1 and y2. Type C uses z, z1, x2 and x3.
	 */
	private double x = 0.25, y = 0.20999999344348907, z = 0.4000000059604645, x1 = 0.21999999880790710, y1 = 0.002507381374016404, z1 = 0.28719999999999857, x2 = 0.57439999999999710, y2 = 0.10999999940395355, z2 = 0.11999999731779099, x3 = 0.28719999999999857;

	   @EventHandler
		public void onFastLadderA(PlayerMoveEvent e){
			Player p = e.getPlayer();
			if(p.isDead())return;
			double x = Math.abs(e.getFrom().getY()-e.getTo().getY());
			if(x == 0.0)return;
				// Only type A skips players inside a vehicle.
				if(p.isInsideVehicle())return;
				if(x == this.x || x == this.y1 || x == this.z2){
					if(Utile.getConfig("FastLadder.TypeA", true) && Main.options.contains(p)){
						// A flag reverts the move, adds one violation and runs the threshold
						// commands before it returns.
						if(Main.fastladder.contains(p)){
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.FastLadder + " Type §7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
							e.setTo(e.getFrom());
							ViolationManager.addViolation(p);
							// Commands fire only when the count is exactly 5, 10 or 15, with
							// "<player>" replaced by the player name.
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
	
	@EventHandler
	public void onFastLadderB(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead())return;
		double x = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(x == 0.0)return;
				// Type B has no vehicle check, so mounted players can match here.
				if(x == this.y || x == this.x1 || x == this.y2){
					 if(Utile.getConfig("FastLadder.TypeB", true) && Main.options.contains(p)){
						 if(Main.fastladder.contains(p)){
							    Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.FastLadder + " Type §7[§cB§7] (x"+ViolationManager.getViolations(p)+")");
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
	
	  @EventHandler
		public void onFastLadderC(PlayerMoveEvent e){
			Player p = e.getPlayer();
			if(p.isDead())return;
			double x = Math.abs(e.getFrom().getY()-e.getTo().getY());
			if(x == 0.0)return;
				// z1 and x3 hold the same value, so that step is tested twice.
				if(x == this.z || x == this.z1 || x == this.x2 || x == this.x3){
					if(Utile.getConfig("FastLadder.TypeC", true) && Main.options.contains(p)){
						if(Main.fastladder.contains(p)){
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.FastLadder + " Type §7[§cC§7] (x"+ViolationManager.getViolations(p)+")");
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
