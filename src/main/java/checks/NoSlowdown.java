/*
 * Flags players who sprint while doing something that should slow them: gaining food, blocking, or
 * releasing a bow. Both handlers take the same path: skip dead, creative and flying players, test
 * a config switch, require the player to be in both Main.options and Main.noslow, then report
 * through Check.onFlag, teleport the player in place, add a violation and run the console command
 * configured for a count of 5, 10 or 15. ViolationManager keys counts only by player, so flags
 * from every check in this document push toward the same thresholds.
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
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;

import utils.Utile;
import utils.ViolationManager;

public class NoSlowdown implements Listener{

	/**
	 * Set by the constructor; the handlers read Main's static sets rather than this instance.
	 */
	Main m;
	
	public NoSlowdown(Main main) {
		this.m = main;
	}
	
	/*
	 * TypeA: Usable item and spam sprint exploit.
	 * TypeB: When shooting bow and walking at normal speed.
	 */
	
	@EventHandler
	public void onNoSlow(FoodLevelChangeEvent e){
		// FoodLevelChangeEvent reports a human entity, which is cast to Player so the sprint and
		// block state can be read.
		Player p = (Player) e.getEntity();
		if(p.isDead()) return;
		if(p.getGameMode().equals(GameMode.CREATIVE)) return;
		if(p.isFlying()) return;
		// Matches a sprinting player whose new food level is above the current one, or who is
		// blocking. Example: food rising from 14 to 17 while sprinting takes the first branch.
		if(p.isSprinting() && (e.getFoodLevel() > p.getFoodLevel() || (p.isSprinting() && p.isBlocking()))){
			if(Utile.getConfig("NoSlowdown.TypeA", true)){
				// A player is flagged only if they are in both Main.options and Main.noslow;
				// the threshold commands run right after the flag.
				if(Main.options.contains(p)){
					if(Main.noslow.contains(p)){
						// The count in the message is read before addViolation, so it is one lower
						// than the count after this flag.
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+ HackType.NoSlowdown + " Type " + "§7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
						// Teleporting the player to their own location sends them back to the
						// position the server holds.
						p.teleport(p.getLocation());
						ViolationManager.addViolation(p);
						// Each test compares for equality, so a command runs only when the count
						// after this flag is exactly 5, 10 or 15; <player> in the configured
						// command is replaced with the name.
						if(ViolationManager.getViolations(p)==5){
		            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("NoSlowdown.VLs.5").replace("<player>", p.getName()));
		            	}
		            	if(ViolationManager.getViolations(p)==10){
		            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("NoSlowdown.VLs.10").replace("<player>", p.getName()));
		            	}
		            	if(ViolationManager.getViolations(p)==15){
		            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("NoSlowdown.VLs.15").replace("<player>", p.getName()));
		            	}
					}
					// Reached whether or not the player was flagged; every branch from here ends
					// the method.
					if(Utile.getConfig("NoSlowdown.TypeA", false)){
						return;
					}else{
						if(!Main.options.contains(p)){
							return;
						}
						if(!Main.noslow.contains(p)){
							return;
						}
					}
				}
			}else{
				return;
			}
		}
	}
	
	@EventHandler
	public void onNoSlowB(EntityShootBowEvent e){
		// Any living entity can shoot a bow, so only players go on to the check.
		if(e.getEntity() instanceof Player){
			Player p = (Player) e.getEntity();
			if(p.isDead()) return;
			if(p.getGameMode().equals(GameMode.CREATIVE)) return;
			if(p.isFlying()) return;
			// Type B needs only that the player is sprinting when the bow is released.
			if(p.isSprinting()){
				if(Utile.getConfig("NoSlowdown.TypeB", true)){
					if(Main.options.contains(p)){
						if(Main.noslow.contains(p)){
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.NoSlowdown + " Type " + "§7[§cB§7] (x"+ViolationManager.getViolations(p)+")");
							p.teleport(p.getLocation());
							ViolationManager.addViolation(p);
							if(ViolationManager.getViolations(p)==5){
			            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("NoSlowdown.VLs.5").replace("<player>", p.getName()));
			            	}
			            	if(ViolationManager.getViolations(p)==10){
			            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("NoSlowdown.VLs.10").replace("<player>", p.getName()));
			            	}
			            	if(ViolationManager.getViolations(p)==15){
			            		Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("NoSlowdown.VLs.15").replace("<player>", p.getName()));
			            	}
							// Returns straight after flagging, while Type A goes on to the config
							// test that follows its flag block.
							return;
						}
						if(Utile.getConfig("NoSlowdown.TypeB", false)){
							return;
						}else{
							if(!Main.options.contains(p)){
								return;
							}
							if(!Main.noslow.contains(p)){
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
