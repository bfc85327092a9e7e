/*
 * Flags a player who is sprinting while blinded or while their food level is under 7. It checks
 * every PlayerMoveEvent without testing whether the position changed. When the InvalidMove.TypeA
 * setting allows it and the player is in both Main.options and Main.invalid, it posts a flag
 * message, puts the player back at the from location, adds a violation and, at counts of 5, 10 and
 * 15, runs the matching InvalidMove.VLs console command.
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
import org.bukkit.potion.PotionEffectType;

import utils.Utile;
import utils.ViolationManager;

public class InvalidMove implements Listener {


    Main m;
    public InvalidMove(Main main) {
        m = main;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e)
    {
        Player p = e.getPlayer();
        // Sprinting is impossible while blinded or with a food level below 7.
        if(p.isSprinting() && (p.hasPotionEffect(PotionEffectType.BLINDNESS) || p.getFoodLevel() < 7))
        {
            if(Utile.getConfig("InvalidMove.TypeA", true)) {
                if(Main.options.contains(p)) {
                    if(Main.invalid.contains(p)) {
                        // The x count shown is the total before this flag, since addViolation runs
                        // after the message is built.
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.InvalidMove + " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
                        // The reset repeats on each move event for as long as the player keeps
                        // sprinting under either condition.
                        e.setTo(e.getFrom());
                        ViolationManager.addViolation(p);
                        if (ViolationManager.getViolations(p) == 5) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("InvalidMove.VLs.5").replace("<player>", p.getName()));
                        }
                        if (ViolationManager.getViolations(p) == 10) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("InvalidMove.VLs.10").replace("<player>", p.getName()));
                        }
                        if (ViolationManager.getViolations(p) == 15) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("InvalidMove.VLs.15").replace("<player>", p.getName()));
                        }
                    }
                    if(Utile.getConfig("InvalidMove.TypeA", false)) {
                        return;
                    }
                    if (!Main.options.contains(p)) {
                        return;
                    }
                    if(!Main.invalid.contains(p)) {
                        return;
                    }
                }
            }
        }
    }
}
