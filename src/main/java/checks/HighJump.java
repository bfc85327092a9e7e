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
 * Flags a move when its vertical change exactly equals one of the values listed below.
 */
public class HighJump implements Listener {

    private double x = 0.7300000190734863;
    private double y = 0.5199999868869725;
    private double z = 0.6566000127792364;
    private double x1 = 0.46000000834465027;
    private double y1 = 0.5099999904632568;
    private double z1 = 0.550000011920929;
    private double y2 = 0.6399999856948853;
    private double z2 = 0.6899999976158142;
    private double x3 = 0.7799999713897705;
    private double y3 = 0.8199999928474426;
    private double z3 = 0.8700000047683716;
    private double x4 = 0.9100000262260437;
    private double y4 = 0.9599999785423279;
    private double z4 = 0.901600017547608;
    private double x5 = 1.0499999523162842;
    private double y5 = 1.6799999475479126;
    private double z5 = 1.6299999952316284;
    private double x6 = 1.590000033378601;
    private double y6 = 1.5399999618530273;
    private double z6 = 1.3916000270843512;
    private double x7 = 1.4500000476837158;
    private double y7 = 1.409999966621399;
    private double z7 = 1.3600000143051147;
    private double x8 = 1.3200000524520874;
    private double y8 = 1.2699999809265137;
    private double z8 = 1.2300000190734863;
    private double x9 = 1.1799999475479126;
    private double y9 = 1.1399999856948853;
    private double z9 = 1.090000033378601;

    Main m;
    public HighJump(Main main) {
        m = main;
    }

    /**
     * Vertical-change check, gated by the HighJump.TypeA setting and by the player being in both
     * Main.options and Main.jump.
     */
    @EventHandler
    public void onHighJump(PlayerMoveEvent e)
    {
        Player p = e.getPlayer();
        if(p.isDead())
        {
            return;
        }
        // Flying and riding players are skipped, so their vertical moves never reach the
        // comparison.
        if(p.isFlying())
        {
            return;
        }
        if(p.getVehicle() != null)
        {
            return;
        }
        // The absolute value makes rising and falling by the same amount count alike. A purely
        // horizontal move gives 0 and returns here.
        double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
        if (yDiff == 0.0D) {
            return;
        }

        // This compares doubles exactly, so only a bit-for-bit match flags. For example, a change
        // of 0.73 does not match x, which is 0.7300000190734863.
        if(yDiff == x || yDiff == y || yDiff == z || yDiff == x1 || yDiff == y1 || yDiff == z1 || yDiff == y2 || yDiff == z2 || yDiff == x3 || yDiff == y3 || yDiff == z3 || yDiff == x4 || yDiff == y4 || yDiff == z4 || yDiff == x5 || yDiff == y5 || yDiff == z5 || yDiff == x6 || yDiff == y6 || yDiff == z6 || yDiff == x7 || yDiff == y7 || yDiff == z7 || yDiff == x8 || yDiff == y8 || yDiff == z8 || yDiff == x9 || yDiff == y9 || yDiff == z9) {
            if((Utile.getConfig("HighJump.TypeA", true))) {
                if((Main.options.contains(p))) {
                    if(Main.jump.contains(p)) {
                        // The count is read before it is raised, so a player's first flag reports
                        // (x0).
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.HighJump + " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
                        // Sending the player back to the start position undoes this move.
                        e.setTo(e.getFrom());
                        ViolationManager.addViolation(p);
                        // These are equality tests, so each command runs only on the event where the
                        // count is exactly 5, 10 or 15.
                        // The count is keyed only by player, so every check shown here reads and
                        // raises the same number.
                        if (ViolationManager.getViolations(p) == 5) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("HighJump.VLs.5").replace("<player>", p.getName()));
                        }
                        if (ViolationManager.getViolations(p) == 10) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("HighJump.VLs.10").replace("<player>", p.getName()));
                        }
                        if (ViolationManager.getViolations(p) == 15) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("HighJump.VLs.15").replace("<player>", p.getName()));
                        }
                    }
                    if((Utile.getConfig("HighJump.TypeA", false))) {
                        return;
                    }
                    if (!Main.options.contains(p)) {
                        return;
                    }
                    if(!Main.jump.contains(p)) {
                        return;
                    }
                }
            }
        }
    }
}
