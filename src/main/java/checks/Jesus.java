/*
 * Flags players whose vertical movement exactly matches fixed values while they are in Main.water.
 * Four separate move handlers read the same event. Types A, B and C compare the absolute Y change
 * with their own constants, while type D compares a signed value built from the Y change and the
 * yaw change. Each handler that matches, with its setting on and the player in Main.options and
 * Main.water, posts a flag, returns the player to the from location and adds a violation, so one
 * event can add more than one violation. Console commands come from the WaterWalk.VLs keys.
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

public class Jesus implements Listener {

    /**
     * The constants are grouped by the letter in their names, not by position. The type D values
     * carry a sign because onJesusD does not take an absolute value.
     */
    private double typeA1 = 0.09999999999999432;
    private double typeB1 = 0.4000000000000057;
    private double typeC1 = 0.020000000000010232;
    /**
     * typeA2 and typeB3 hold the same number, so a Y change equal to it passes both onJesusA and
     * onJesusB and adds two violations for one move.
     */
    private double typeA2 = 0.01999999999999602;
    private double typeA3 = 0.0009999999999976694;
    private double typeB2 = 0.015062144333100491;
    private double typeB3 = 0.01999999999999602;
    private double typeB4 = 0.00999999999999801;
    private double typeA4 = 0.019600000381473137;
    private double typeD1 = -0.0999999999999943;
    private double typeD2 = 0.0999999999999943;
    private double typeD3 = -0.020000000000003123;
    private double typeD4 = -0.04188418049394472;
    private double typeD5 = -0.23999999463558194;

    Main m;
    public Jesus(Main main) {
        m = main;
    }

    /**
     * Type A compares against typeA1 to typeA4, gated by Jesus.TypeA.
     */
    @EventHandler
    public void onJesusA(PlayerMoveEvent e)
    {
        Player p = e.getPlayer();
        if(p.isDead())
        {
            return;
        }

        // The absolute value makes a rise and a fall of the same size compare equally, and a zero
        // change returns before any comparison.
        double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
        if (yDiff == 0.0D) {
            return;
        }

        if(yDiff == typeA1 || yDiff == typeA3 || yDiff == typeA2 || yDiff == typeA4) {
            // The Jesus.TypeA setting gates this type, while the violation commands below are read
            // from the WaterWalk.VLs keys.
            if(Utile.getConfig("Jesus.TypeA", true)) {
                if (Main.options.contains(p)) {
                    if (Main.water.contains(p)) {
                        // The count is read before addViolation, and it includes violations from
                        // every check. With nine earlier violations it reads x9, then the count
                        // becomes 10 and the WaterWalk.VLs.10 command runs.
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus + " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
                        e.setTo(e.getFrom());
                        ViolationManager.addViolation(p);
                        if (ViolationManager.getViolations(p) == 5) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("WaterWalk.VLs.5").replace("<player>", p.getName()));
                        }
                        if (ViolationManager.getViolations(p) == 10) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("WaterWalk.VLs.10").replace("<player>", p.getName()));
                        }
                        if (ViolationManager.getViolations(p) == 15) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("WaterWalk.VLs.15").replace("<player>", p.getName()));
                        }
                        // Returning after the flag ends this handler, and types B and C do the
                        // same. Type D has no return at this point.
                        return;
                    }
                    if (Utile.getConfig("Jesus.TypeA", false)) {
                        return;
                    }
                    if (!Main.options.contains(p)) {
                        return;
                    }
                    if (!Main.water.contains(p)) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Type B compares against typeB1 to typeB4, gated by Jesus.TypeB.
     */
    @EventHandler
    public void onJesusB(PlayerMoveEvent e)
    {
        Player p = e.getPlayer();
        if(p.isDead())
        {
            return;
        }

        double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
        if (yDiff == 0.0D) {
            return;
        }

        // Only Jesus.TypeB is read here. Types A, B and C each read their own setting, so they can
        // be switched off separately.
        if(yDiff == typeB1 || yDiff == typeB2 || yDiff == typeB3 || yDiff == typeB4) {
            if(Utile.getConfig("Jesus.TypeB", true)) {
                if (Main.options.contains(p)) {
                    if (Main.water.contains(p)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus + " Type §7[§cB§7] (x" + ViolationManager.getViolations(p) + ")");
                        e.setTo(e.getFrom());
                        ViolationManager.addViolation(p);
                        if (ViolationManager.getViolations(p) == 5) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("WaterWalk.VLs.5").replace("<player>", p.getName()));
                        }
                        if (ViolationManager.getViolations(p) == 10) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("WaterWalk.VLs.10").replace("<player>", p.getName()));
                        }
                        if (ViolationManager.getViolations(p) == 15) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("WaterWalk.VLs.15").replace("<player>", p.getName()));
                        }
                        return;
                    }
                    if (Utile.getConfig("Jesus.TypeB", false)) {
                        return;
                    }
                    if (!Main.options.contains(p)) {
                        return;
                    }
                    if (!Main.water.contains(p)) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Type C compares only against typeC1, gated by Jesus.TypeC.
     */
    @EventHandler
    public void onJesusC(PlayerMoveEvent e)
    {
        Player p = e.getPlayer();
        if(p.isDead())
        {
            return;
        }

        double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
        if (yDiff == 0.0D) {
            return;
        }

        // Type C has a single constant, so it matches a Y change of exactly typeC1 and nothing
        // near it.
        if(yDiff == typeC1) {
            if(Utile.getConfig("Jesus.TypeC", true)) {
                if (Main.options.contains(p)) {
                    if (Main.water.contains(p)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus + " Type §7[§cC§7] (x" + ViolationManager.getViolations(p) + ")");
                        e.setTo(e.getFrom());
                        ViolationManager.addViolation(p);
                        if (ViolationManager.getViolations(p) == 5) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("WaterWalk.VLs.5").replace("<player>", p.getName()));
                        }
                        if (ViolationManager.getViolations(p) == 10) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("WaterWalk.VLs.10").replace("<player>", p.getName()));
                        }
                        if (ViolationManager.getViolations(p) == 15) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("WaterWalk.VLs.15").replace("<player>", p.getName()));
                        }
                        return;
                    }
                    if (Utile.getConfig("Jesus.TypeC", false)) {
                        return;
                    }
                    if (!Main.options.contains(p)) {
                        return;
                    }
                    if (!Main.water.contains(p)) {
                        return;
                    }
                }
            }
        }
    }

    @EventHandler
    public void onJesusD(PlayerMoveEvent e)
    {
        Player p = e.getPlayer();
        if(p.isDead())
        {
            return;
        }
        // Math.nextAfter returns the double next to the signed Y change (from minus to) in the
        // direction of the yaw change, or the yaw change itself when the two are equal. A Y change
        // one step away from a constant, on the side opposite the yaw change, therefore lands on
        // it. With no Y change and no yaw change, diff is 0.0, which matches none of the
        // constants.
        double diff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(), e.getFrom().getYaw() - e.getTo().getYaw());
        // There is no zero-change guard here as in types A to C. The comparison keeps the sign, so
        // typeD1 and typeD2 cover the same size in opposite directions: a drop gives a positive
        // diff and a rise a negative one.
        if(diff == typeD1 || diff == typeD2 || diff == typeD3 || diff == typeD4 || diff == typeD5) {
            // This type reads the Jesus.TypeE setting, while its flag message labels it D.
            if(Utile.getConfig("Jesus.TypeE", true)) {
                if (Main.options.contains(p)) {
                    if (Main.water.contains(p)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus + " Type §7[§cD§7] (x" + ViolationManager.getViolations(p) + ")");
                        // No return follows the flag here, so after flagging, control continues to
                        // the setting and membership checks below before the method ends.
                        e.setTo(e.getFrom());
                        ViolationManager.addViolation(p);
                        if (ViolationManager.getViolations(p) == 5) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("WaterWalk.VLs.5").replace("<player>", p.getName()));
                        }
                        if (ViolationManager.getViolations(p) == 10) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("WaterWalk.VLs.10").replace("<player>", p.getName()));
                        }
                        if (ViolationManager.getViolations(p) == 15) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("WaterWalk.VLs.15").replace("<player>", p.getName()));
                        }
                    }
                    if (Utile.getConfig("Jesus.TypeE", false)) {
                        return;
                    }
                    if (!Main.options.contains(p)) {
                        return;
                    }
                    if (!Main.water.contains(p)) {
                        return;
                    }
                }
            }
        }
    }
}
