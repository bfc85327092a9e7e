/*
 * One listener flags a move that rises at least 1.7 blocks unless it equals one of four listed
 * values. It skips dead, flying, creative-mode and jump-boosted players and players near slime
 * blocks. On a flag, with Step.TypeA enabled and the player in both Main.options and Main.step, it
 * reports the flag, puts the player back at the move's start, raises the violation count and runs
 * the command set for counts 5, 10 or 15.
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
import org.bukkit.potion.PotionEffectType;

import utils.UtilBlock;
import utils.Utile;
import utils.ViolationManager;

public class Step implements Listener
{
	Main m;
	public Step(Main main)
	{
		this.m = main;
	}

	@EventHandler
	public void onStep(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		if (p.isDead()) {
			return;
		}
		if (p.isFlying()) {
			return;
		}
		if (p.getGameMode().equals(GameMode.CREATIVE)) {
			return;
		}
		if (p.hasPotionEffect(PotionEffectType.JUMP)) {
			return;
		}
		if (UtilBlock.isNearSlimeBlock(p)) {
			return;
		}
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		// dist keeps its sign, so only rises reach the test: a 2-block fall gives -2.0 and is
		// ignored. For any rise that passes, yDiff equals dist.
		double dist = e.getTo().getY() - e.getFrom().getY();
		// The four excluded values are compared by exact equality, so a rise that differs from one
		// of them in its last bit is still flagged.
		if ((dist >= 1.7D) && (yDiff != 4.121599926948548D) && (yDiff != 2.6506727432391415D) && (yDiff != 2.7847680527038534D) && (yDiff != 2.519259337406041D)) {
			if (Utile.getConfig("Step.TypeA", true)) {
				if (Main.options.contains(p))
				{
					if (Main.step.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName())+HackType.Step+" Type §7[§cA§7] (x" + ViolationManager.getViolations(p)+")");
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if (ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Step.VLs.5").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Step.VLs.10").replace("<player>", p.getName()));
						}
						if (ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Step.VLs.15").replace("<player>", p.getName()));
						}
					}
				}
			} else if (Utile.getConfig("Step.TypeA", false)) {
				return;
			}
			if (!Main.options.contains(p)) {
				return;
			}
			if (!Main.step.contains(p)) {
				return;
			}
		}
	}
}
