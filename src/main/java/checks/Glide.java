/*
 * Flags slow-fall movement with two move listeners sharing the Glide config prefix and the sets
 * Main.options and Main.glide. onGlide first tests a signed drop of exactly 0.125, then an
 * unsigned step against typeA1 and typeA2, both under Glide.TypeA. onGlideB nudges the signed fall
 * by one ulp toward the yaw change and compares it with typeB1 under Glide.TypeB. Each flag
 * reports through Check.onFlag, puts the player back at the move's origin, adds a violation and
 * may dispatch a threshold command.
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

public class Glide implements Listener {
	
	Main m;
	
	public Glide(Main m){
		this.m = m;
	}

	/**
	 * typeA1 and typeA2 feed the second half of onGlide; typeB1 is read only by onGlideB.
	 */
	private double typeA1 = 0.009999999776482582;
	private double typeA2 = 0.07999999821186066;
	private double typeB1 = 0.04999999999999715;
	
	/**
	 * Skips dead, sleeping, riding and swimming players; creative and flying players are still
	 * tested here.
	 */
	@EventHandler
	public void onGlide(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead())return;
		if(p.isSleeping())return;
		if(p.isInsideVehicle())return;
		if(UtilBlock.isSwimming(p))return;
		// The sign matters: to minus from is negative when falling, so a drop of exactly 0.125
		// matches and a rise of 0.125 does not.
		if(e.getTo().getY() - e.getFrom().getY() == -0.125){
			if (Utile.getConfig("Glide.TypeA", true) && Main.options.contains(p)) {
				if(Main.glide.contains(p)){
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Glide + " Type §7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
					// Once the destination equals the origin, the step computed below is 0.0 and
					// the method returns there, so one move is flagged at most once by this
					// listener.
					e.setTo(e.getFrom());
					ViolationManager.addViolation(p);
					if (ViolationManager.getViolations(p) == 5)
						Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Glide.VLs.5").replace("<player>", p.getName()));
					if (ViolationManager.getViolations(p) == 10)
						Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Glide.VLs.10").replace("<player>", p.getName()));
					if (ViolationManager.getViolations(p) == 15)
						Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Glide.VLs.15").replace("<player>", p.getName()));
				}
				// No return follows a flag in this branch; a drop of 0.125 that is not flagged
				// still goes on to the typeA tests below.
				if(Utile.getConfig("Glide.TypeA", false))return;
						if(!Main.options.contains(p))return;
						    if(!Main.glide.contains(p))return;
			}
		}
		// Unlike the first test, this one takes the absolute step, so a rise of typeA1 or typeA2
		// matches as well as a fall.
		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0)return;
				if(yDiff == this.typeA1 || yDiff == this.typeA2){
					// Like the first branch, this part is switched by Glide.TypeA.
					if(Utile.getConfig("Glide.TypeA", true) && Main.options.contains(p)){
						if(Main.glide.contains(p)){
							Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Glide + " Type §7[§cA§7] (x"+ViolationManager.getViolations(p)+")");
							e.setTo(e.getFrom());
							ViolationManager.addViolation(p);
							if (ViolationManager.getViolations(p) == 5)
								Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Glide.VLs.5").replace("<player>", p.getName()));
							if (ViolationManager.getViolations(p) == 10)
								Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Glide.VLs.10").replace("<player>", p.getName()));
							if (ViolationManager.getViolations(p) == 15)
								Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Glide.VLs.15").replace("<player>", p.getName()));
						}
						if(Utile.getConfig("Glide.TypeA", false))return;
								if(!Main.options.contains(p))return;
								    if(!Main.glide.contains(p))return;
					}
			}
	}
	
	/**
	 * Skips dead, creative and flying players but, unlike onGlide, not sleeping, riding or
	 * swimming ones.
	 */
	@EventHandler
	public void onGlideB(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead())return;
		if(p.getGameMode().equals(GameMode.CREATIVE))return;
		if(p.isFlying())return;
		// from minus to is positive when falling, the reverse sign of the first listener. nextAfter
		// moves it by one ulp toward the yaw change. When the two are equal, the yaw change itself
		// is returned. Only the exact double typeB1 flags.
		double diff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(), e.getFrom().getYaw() - e.getTo().getYaw());
			// With no yaw change the direction is 0, so a positive fall is moved one ulp down
			// toward zero before this comparison.
			if (diff == this.typeB1) {
				if (Utile.getConfig("Glide.TypeB", true) && Main.options.contains(p)) {
					if (Main.glide.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Glide + " Type §7[§cB§7] (x"+ViolationManager.getViolations(p)+")");
						// Reverting here also applies to the same event object that other move
						// listeners receive.
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if (ViolationManager.getViolations(p) == 5)
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Glide.VLs.5").replace("<player>", p.getName()));
						if (ViolationManager.getViolations(p) == 10)
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Glide.VLs.10").replace("<player>", p.getName()));
						if (ViolationManager.getViolations(p) == 15)
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Glide.VLs.15").replace("<player>", p.getName()));
					}
					if(Utile.getConfig("Glide.TypeB", false))return;
							if(!Main.options.contains(p))return;
							    if(!Main.glide.contains(p))return;
				}
		}
  }

}
