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
 * Four separate handlers listen to the same move event. One move can match more than one of them
 * and be flagged more than once. All of them need the player in Main.options and Main.water.
 */
public class Jesus implements Listener {

    /**
     * Each handler reads only its own subset of these values. A, B and C compare them against the
     * absolute vertical change, and D compares them against a signed value.
     */
    private double x = 0.09999999999999432;
    private double y = 0.4000000000000057;
    private double z = 0.020000000000010232;
    private double x2 = 0.01999999999999602;
    private double z2 = 0.0009999999999976694;
    private double x3 = 0.015062144333100491;
    private double y3 = 0.01999999999999602;
    private double z3 = 0.00999999999999801;
    private double x4 = 0.019600000381473137;
    private double y4 = -0.0999999999999943;
    private double z4 = 0.0999999999999943;
    private double x5 = -0.020000000000003123;
    private double y5 = -0.04188418049394472;
    private double z5 = -0.23999999463558194;

    Main m;
    public Jesus(Main main) {
        m = main;
    }

    /**
     * Type A compares against x, z2, x2 and x4, gated by Jesus.TypeA.
     */
    @EventHandler
    public void onJesusA(PlayerMoveEvent e)
    {
        Player p = e.getPlayer();
        if(p.isDead())
        {
            return;
        }

        // Zero change returns early, so only moves with vertical motion are compared.
        double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
        if (yDiff == 0.0D) {
            return;
        }

        // Matching uses exact double equality.
        if(yDiff == x || yDiff == z2 || yDiff == x2 || yDiff == x4) {
            if((Utile.getConfig("Jesus.TypeA", true))) {
                if ((Main.options.contains(p))) {
                    if (Main.water.contains(p)) {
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
                        return;
                    }
                    if ((Utile.getConfig("Jesus.TypeA", false))) {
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
     * Type B compares against y, x3, y3 and z3, gated by Jesus.TypeB.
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

        if(yDiff == y || yDiff == x3 || yDiff == y3 || yDiff == z3) {
            if((Utile.getConfig("Jesus.TypeB", true))) {
                if ((Main.options.contains(p))) {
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
                    if ((Utile.getConfig("Jesus.TypeB", false))) {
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
     * Type C compares only against z, gated by Jesus.TypeC.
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

        if(yDiff == z) {
            if((Utile.getConfig("Jesus.TypeC", true))) {
                if ((Main.options.contains(p))) {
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
                    if ((Utile.getConfig("Jesus.TypeC", false))) {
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
     * Type D is gated by the Jesus.TypeE key but reports itself as type D.
     */
    @EventHandler
    public void onJesusD(PlayerMoveEvent e)
    {
        Player p = e.getPlayer();
        if(p.isDead())
        {
            return;
        }
        // nextAfter moves the signed drop (from Y minus to Y) one representable double toward the
        // yaw difference. If the two are equal, it returns the yaw difference. No absolute value
        // is taken, so the sign matters and the negative values in the list can match.
        double xz = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(), e.getFrom().getYaw() - e.getTo().getYaw());
        if(xz == y4 || xz == z4 || xz == x5 || xz == y5 || xz == z5) {
            if((Utile.getConfig("Jesus.TypeE", true))) {
                if ((Main.options.contains(p))) {
                    if (Main.water.contains(p)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus + " Type §7[§cD§7] (x" + ViolationManager.getViolations(p) + ")");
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
                    if ((Utile.getConfig("Jesus.TypeE", false))) {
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
