/*
 * Flags a player who clicks in an inventory while sprinting or sneaking, and skips players in
 * creative mode. When the InventoryAction.TypeA setting allows it and the player is in
 * Main.options and Main.action, it posts a flag message, teleports the player to their current
 * location, adds a violation and runs the InventoryAction.VLs console command for counts 5, 10 and
 * 15.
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
import org.bukkit.event.inventory.InventoryClickEvent;

import utils.Utile;
import utils.ViolationManager;

public class InventoryAction implements Listener {

    Main m;
    public InventoryAction(Main main) {
        m = main;
    }

    @EventHandler
    public void onInventory(InventoryClickEvent e)
    {
        Player p = (Player)e.getWhoClicked();
        if(p.getGameMode().equals(GameMode.CREATIVE)) {
            return;
        }
        // Either state alone is enough, and a player who is both sprinting and sneaking is flagged
        // once per click, not twice.
        if (p.isSprinting() || p.isSneaking()) {
            if(Utile.getConfig("InventoryAction.TypeA", true)) {
                if(Main.options.contains(p)) {
                    if(Main.action.contains(p)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.InventoryAction + " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
                        // A click event has no from and to locations to reset, so the response is
                        // a teleport to the spot the player already occupies. The click itself is
                        // not cancelled.
                        p.teleport(p.getLocation());
                        // The flag message above was built before this call, so it shows the count
                        // without this click.
                        ViolationManager.addViolation(p);
                        if (ViolationManager.getViolations(p) == 5) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("InventoryAction.VLs.5").replace("<player>", p.getName()));
                        }
                        if (ViolationManager.getViolations(p) == 10) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("InventoryAction.VLs.10").replace("<player>", p.getName()));
                        }
                        if (ViolationManager.getViolations(p) == 15) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("InventoryAction.VLs.15").replace("<player>", p.getName()));
                        }
                    }
                    if (!Main.options.contains(p)) {
                        return;
                    }
                    if(!Main.action.contains(p)) {
                        return;
                    }
                }
            }
        }
    }
}
