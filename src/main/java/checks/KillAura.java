/*
 * Flags players who damage another player, under two conditions handled by separate
 * EntityDamageByEntityEvent handlers. Type A flags when the attacker is blocking and has no line
 * of sight to the victim. Type B flags when the attacker's eye location is exactly equal to the
 * victim's location. Both require the attacker to be a living player and the victim a player, and
 * both record through the shared violation count and the KillAura.VLs commands. Neither handler
 * cancels the hit or moves the attacker.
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

public class KillAura implements Listener {

    Main m;
    public KillAura(Main main) {
        m = main;
    }

    @EventHandler
    public void onKillAura(EntityDamageByEntityEvent e)
    {
        // Damagers that are not players, such as mobs or arrows, leave here. For a ranged hit the
        // damager is the projectile, not the shooter, so ranged hits are not checked.
        if((e.getDamager() instanceof Player) == false) {
            return;
        }
        if(e.getDamager().isDead()) {
            return;
        }
        // Only player victims are checked, so hits on animals or mobs never flag.
        if(e.getEntityType() != EntityType.PLAYER) {
            return;
        }
        Player p = (Player)e.getDamager();
        if (e.getDamager() != null) {
            // Both conditions must hold: no block line of sight to the victim, and the attacker is
            // blocking. A hit through blocks while not blocking is not flagged.
            if (!p.hasLineOfSight(e.getEntity())) {
                if (p.isBlocking()) {
                    if(Utile.getConfig("KillAura.TypeA", true)) {
                        if(Main.options.contains(p)) {
                            if (Main.aura.contains(p)) {
                                // The count shown is read before addViolation, so the fifth
                                // violation shows x4 and then triggers the KillAura.VLs.5 command.
                                Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.KillAura + " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
                                // Unlike the movement checks, nothing is undone here. The damage
                                // event goes ahead, and only the count and the commands respond.
                                ViolationManager.addViolation(p);
                                if (ViolationManager.getViolations(p) == 5) {
                                    Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("KillAura.VLs.5").replace("<player>", p.getName()));
                                }
                                if (ViolationManager.getViolations(p) == 10) {
                                    Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("KillAura.VLs.10").replace("<player>", p.getName()));
                                }
                                if (ViolationManager.getViolations(p) == 15) {
                                    Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("KillAura.VLs.15").replace("<player>", p.getName()));
                                }
                            }
                            if (Utile.getConfig("KillAura.TypeA", false)) {
                                return;
                            }
                            if (!Main.options.contains(p)) {
                                return;
                            }
                            if (!Main.aura.contains(p)) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onKillAuraB(EntityDamageByEntityEvent e) {
        if (!(e.getDamager() instanceof Player)) {
            return;
        }
        if (e.getDamager().isDead()) {
            return;
        }
        if (e.getEntityType() != EntityType.PLAYER) {
            return;
        }
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getDamager();
            // Location.equals compares world, x, y, z, yaw and pitch, so all must match. The eye
            // location adds eye height to y and carries the attacker's rotation, while the
            // victim's location is at their feet with the victim's rotation. Only an exact
            // coincidence of all these values flags.
            if (p.getEyeLocation().equals(e.getEntity().getLocation())) {
                // KillAura.TypeB gates only this handler, so types A and B can be enabled
                // separately.
                if (Utile.getConfig("KillAura.TypeB", true)) {
                    if (Main.options.contains(p)) {
                        if (Main.aura.contains(p)) {
                            Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.KillAura + " Type §7[§cB§7] (x" + ViolationManager.getViolations(p) + ")");
                            // Both handlers add to the same per-player count, so a hit that meets
                            // the conditions of A and B adds two violations.
                            ViolationManager.addViolation(p);
                            if (ViolationManager.getViolations(p) == 5) {
                                Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("KillAura.VLs.5").replace("<player>", p.getName()));
                            }
                            if (ViolationManager.getViolations(p) == 10) {
                                Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("KillAura.VLs.10").replace("<player>", p.getName()));
                            }
                            if (ViolationManager.getViolations(p) == 15) {
                                Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("KillAura.VLs.15").replace("<player>", p.getName()));
                            }
                        }
                        if (Utile.getConfig("KillAura.TypeB", false)) {
                            return;
                        }
                        if (!Main.options.contains(p)) {
                            return;
                        }
                        if (!Main.aura.contains(p)) {
                            return;
                        }
                    }
                }
            }
        }
    }
}
