/*
 * Flags a player whose vertical change in one move event is exactly one of a fixed set of heights.
 * For each PlayerMoveEvent the handler skips dead, flying and mounted players. It then takes the
 * absolute Y difference between the event's from and to locations and compares it with the
 * constant fields. On a match, when the HighJump.TypeA setting allows it and the player is in both
 * Main.options and Main.jump, it posts a flag message, puts the player back at the from location,
 * adds a violation and runs any console command configured for the new count.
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

public class HighJump implements Listener {

    /**
     * Twenty-nine fixed heights, typeA1 through typeA29, each tested with == against the move's Y
     * difference. They are private and only read, so every event is checked against the same set.
     */
    private double typeA1 = 0.7300000190734863;
    private double typeA2 = 0.5199999868869725;
    private double typeA3 = 0.6566000127792364;
    private double typeA4 = 0.46000000834465027;
    private double typeA5 = 0.5099999904632568;
    private double typeA6 = 0.550000011920929;
    private double typeA7 = 0.6399999856948853;
    private double typeA8 = 0.6899999976158142;
    private double typeA9 = 0.7799999713897705;
    private double typeA10 = 0.8199999928474426;
    private double typeA11 = 0.8700000047683716;
    private double typeA12 = 0.9100000262260437;
    private double typeA13 = 0.9599999785423279;
    private double typeA14 = 0.901600017547608;
    private double typeA15 = 1.0499999523162842;
    private double typeA16 = 1.6799999475479126;
    private double typeA17 = 1.6299999952316284;
    private double typeA18 = 1.590000033378601;
    private double typeA19 = 1.5399999618530273;
    private double typeA20 = 1.3916000270843512;
    private double typeA21 = 1.4500000476837158;
    private double typeA22 = 1.409999966621399;
    private double typeA23 = 1.3600000143051147;
    private double typeA24 = 1.3200000524520874;
    private double typeA25 = 1.2699999809265137;
    private double typeA26 = 1.2300000190734863;
    private double typeA27 = 1.1799999475479126;
    private double typeA28 = 1.1399999856948853;
    private double typeA29 = 1.090000033378601;

    Main m;
    public HighJump(Main main) {
        m = main;
    }

    @EventHandler
    public void onHighJump(PlayerMoveEvent e)
    {
        Player p = e.getPlayer();
        // Dead players, players in flight and players riding a vehicle are not checked, so a
        // vertical change in any of those states cannot flag.
        if(p.isDead())
        {
            return;
        }
        if(p.isFlying())
        {
            return;
        }
        if(p.getVehicle() != null)
        {
            return;
        }
        // Math.abs folds rising and falling together, so a rise and a fall of the same size give
        // the same yDiff and either direction can match a constant.
        double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
        // A move with no vertical change, such as walking on flat ground or only turning the head,
        // leaves here before the comparisons.
        if (yDiff == 0.0D) {
            return;
        }

        // This compares doubles exactly, so only a bit-for-bit match flags. For example, a change
        // of 0.73 does not match typeA1, which is 0.7300000190734863.
        if(yDiff == typeA1 || yDiff == typeA2 || yDiff == typeA3 || yDiff == typeA4 || yDiff == typeA5 || yDiff == typeA6 || yDiff == typeA7 || yDiff == typeA8 || yDiff == typeA9 || yDiff == typeA10 || yDiff == typeA11 || yDiff == typeA12 || yDiff == typeA13 || yDiff == typeA14 || yDiff == typeA15 || yDiff == typeA16 || yDiff == typeA17 || yDiff == typeA18 || yDiff == typeA19 || yDiff == typeA20 || yDiff == typeA21 || yDiff == typeA22 || yDiff == typeA23 || yDiff == typeA24 || yDiff == typeA25 || yDiff == typeA26 || yDiff == typeA27 || yDiff == typeA28 || yDiff == typeA29) {
            // The HighJump.TypeA setting gates the check, and the player must also be in
            // Main.options and in Main.jump before anything is recorded.
            if(Utile.getConfig("HighJump.TypeA", true)) {
                if(Main.options.contains(p)) {
                    if(Main.jump.contains(p)) {
                        // The count in the message is read before addViolation, so it shows the
                        // total before this flag. With four earlier violations it reads x4, then
                        // the count becomes 5 and the VLs.5 command below runs.
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.HighJump + " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
                        // Setting the destination to the origin undoes the move, so the player
                        // stays at the from location for this event.
                        e.setTo(e.getFrom());
                        ViolationManager.addViolation(p);
                        // These are equality tests, so each command runs only on the event where the
                        // count is exactly 5, 10 or 15.
                        // The count is keyed only by player, so every check shown here reads and
                        // raises the same number.
                        if (ViolationManager.getViolations(p) == 5) {
                            // Each <player> in the configured text is replaced with the name, and
                            // the command runs as the server console rather than as the player.
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("HighJump.VLs.5").replace("<player>", p.getName()));
                        }
                        if (ViolationManager.getViolations(p) == 10) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("HighJump.VLs.10").replace("<player>", p.getName()));
                        }
                        if (ViolationManager.getViolations(p) == 15) {
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("HighJump.VLs.15").replace("<player>", p.getName()));
                        }
                    }
                    if(Utile.getConfig("HighJump.TypeA", false)) {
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
