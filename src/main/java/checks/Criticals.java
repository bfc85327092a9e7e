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
 * Two move listeners compare a player's vertical step against fixed values. Type A matches typeA1 or
 * typeA2; type B matches typeB1.
 */
public class Criticals implements Listener {
   Main m;
   
   public Criticals(Main m){
     this.m = m;
   }
  
	/**
	 * The matches use exact double equality, so only a step of exactly these values triggers. Any
	 * rounding difference means no match.
	 */
	private double typeA1 = 0.0626000000000033200;
	private double typeB1 = 0.2000000000000028400;
	private double typeA2 = 0.1000000014901161200;
	
	@EventHandler
	public void onCriticalsA(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead())return;
		// This is the absolute vertical distance for the move, so rising and falling steps of the
		// same size match alike.
		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0)return;
			if(yDiff == this.typeA1 || yDiff == this.typeA2){
				if(Utile.getConfig("Criticals.TypeA", true) && Main.options.contains(p)){
					// Players in Main.criticals are flagged, put back to their start position and
					// counted.
					if(Main.criticals.contains(p)){
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Criticals + " Type §7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
					    e.setTo(e.getFrom());
					    ViolationManager.addViolation(p);
						// It then dispatches the configured console command when the count is exactly
						// 5, 10 or 15, with "<player>" replaced by the name.
						if (ViolationManager.getViolations(p) == 5)
							Bukkit.dispatchCommand(
									Bukkit.getServer().getConsoleSender(),
									Utile.getVLs("Criticals.VLs.5").replace(
											"<player>", p.getName()));
						if (ViolationManager.getViolations(p) == 10)
							Bukkit.dispatchCommand(
									Bukkit.getServer().getConsoleSender(),
									Utile.getVLs("Criticals.VLs.10")
											.replace("<player>", p.getName()));
						if (ViolationManager.getViolations(p) == 15)
							Bukkit.dispatchCommand(
									Bukkit.getServer().getConsoleSender(),
									Utile.getVLs("Criticals.VLs.15")
											.replace("<player>", p.getName()));
						return;
					}
					if(Utile.getConfig("Criticals.TypeA", false))return;
						if(!Main.options.contains(p))return;
							if(!Main.criticals.contains(p))return;
				}
			}
	}

  @EventHandler
  public void onCriticalsB(PlayerMoveEvent e){
    Player p = e.getPlayer();
    if(p.isDead())return;
    double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
    if(yDiff == 0.0)return;
    	// Type B matches only the single value typeB1, with the same exact-equality rule as type A.
    	if(yDiff == this.typeB1){
    		if(Utile.getConfig("Criticals.TypeB", true) && Main.options.contains(p)){
    			// As in type A, flagging here reverts the move and adds a violation.
    			if(Main.criticals.contains(p)){
    				 Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Criticals + " Type §7[§cB§7] (x"+ViolationManager.getViolations(p)+")");
    		         e.setTo(e.getFrom());
    		         ViolationManager.addViolation(p);
    				if (ViolationManager.getViolations(p) == 5)
    					Bukkit.dispatchCommand(
    							Bukkit.getServer().getConsoleSender(),
    							Utile.getVLs("Criticals.VLs.5").replace("<player>",
    									p.getName()));
    				if (ViolationManager.getViolations(p) == 10) {
    					Bukkit.dispatchCommand(
    							Bukkit.getServer().getConsoleSender(),
    							Utile.getVLs("Criticals.VLs.10").replace(
    									"<player>", p.getName()));
    				}
    				if (ViolationManager.getViolations(p) == 15) {
    					Bukkit.dispatchCommand(
    							Bukkit.getServer().getConsoleSender(),
    							Utile.getVLs("Criticals.VLs.15").replace(
    									"<player>", p.getName()));
    				}
    				return;
    			}
    			if(Utile.getConfig("Criticals.TypeB", false))return;
    				if(!Main.options.contains(p))return;
    					if(!Main.criticals.contains(p))return;
    		}
    	}
  }
}
