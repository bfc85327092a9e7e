/*
 * Flags suspicious player movement through thirteen separate PlayerMoveEvent handlers, types A to
 * M. Each handler derives one value from the move and tests it for exact equality against its own
 * constant set, except type J, which uses a per-player ground history. A match acts only when that
 * type's Fly.TypeX config lookup passes and the player is in both Main.options and Main.fly. In
 * that case it sends a flag message through Check.onFlag, moves the player back by setting To to
 * From, raises the player's violation count, and runs the console command from Fly.VLs.5, 10 or 15
 * when the count equals that number. Every handler reads event.getTo(), so one that undoes the
 * move changes what later handlers for the same event see.
 */
package checks;

import flameanticheat.Check;
import flameanticheat.HackType;
import flameanticheat.Main;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.UtilBlock;
import utils.UtilMath;
import utils.Utile;
import utils.ViolationManager;

public class Fly implements Listener {

    public static ArrayList<Player> effects = new ArrayList<>();
    public static ArrayList<Player> kick = new ArrayList<>();

    Main m;
    /**
     * Stores the given Main in m. The handlers reach Main's player sets through its static fields,
     * not through m.
     */
    public Fly(Main m) {
        this.m = m;
    }

    /**
     * Type A compares the absolute vertical change with seven typeA constants. It is the only type
     * that also skips swimming players and applies an upper cutoff.
     */
    @EventHandler
    public void onFlyA(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        // Dead players are never checked. This same guard opens every handler in the class.
        if (player.isDead()) return;
        // The swimming exemption exists only in type A. A swimming player can still be flagged by
        // the other types.
        if (UtilBlock.isSwimming(player)) {
            return;
        }

        // Creative players and players whose flying flag is set are exempt. Both checks return
        // before any value is computed.
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        // Math.abs makes a rise and a fall of the same size equal. For example, a From Y of 64.0
        // and a To Y of 64.5 give 0.5, and so does a move from 64.5 to 64.0.
        double deltaY = Math.abs(event.getFrom().getY() - event.getTo().getY());
        // This is reached by horizontal-only moves, and by moves that an earlier handler for this
        // event already undid, because To then equals From.
        if (deltaY == 0) return;

        // Only type A has an upper cutoff. Any vertical change at or above this value returns
        // without checking, and every typeA constant is below it.
        if (deltaY >= 2.822187221377696) return;

        // Matching uses exact double equality, so a delta one ulp away from a constant does not
        // match. typeA4 holds the same value as typeD4, so such a move matches both A and D.
        // Whichever handler runs first undoes the move, and the other then sees a delta of 0 and
        // returns.
        boolean isFlyTypeA =
                deltaY == typeA1 || deltaY == typeA2 || deltaY == typeA3
                        || deltaY == typeA4 || deltaY == typeA5 || deltaY == typeA6 || deltaY == typeA7
                ;

        if (isFlyTypeA
        ) {
            // Everything below depends on the Fly.TypeA config lookup. If it fails, a match has no
            // effect at all.
            if (Utile.getConfig("Fly.TypeA", true)) {
                // The player must be in both Main.options and Main.fly. A player missing from
                // either set is neither flagged nor moved back.
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        // The count shown in the message is read before addViolation, so it is the
                        // count before this flag. For example, a player at 4 sees x4, the count
                        // then becomes 5, and the Fly.VLs.5 command runs.
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cA§7] (x" + ViolationManager.getViolations(player) + ")");
                        // Setting To to From makes the server keep the player at the From
                        // location. Handlers that run later for this event then compute a zero
                        // delta.
                        event.setTo(event.getFrom());
                        // The violation count is looked up by player alone, so every fly type in
                        // this class adds to and reads the same count.
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
                        // These tests use ==, so each command runs only when the count right after
                        // this increment is exactly 5, 10 or 15. Because there is one increment
                        // before the three ifs, at most one of them can hold for a single flag.
                        if (ViolationManager.getViolations(player) == 10)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.10").replace("<player>", player.getName()));
                        if (ViolationManager.getViolations(player) == 15)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.15").replace("<player>", player.getName()));
                    }
                    if (Utile.getConfig("Fly.TypeA", false)) return;
                    if (!Main.options.contains(player)) return;
                    if (!Main.fly.contains(player)) return;
                }
            }
        }

    }

    /**
     * Ground history for type J, kept for each player.
     */
    public HashMap<Player, Boolean> lastLastOnGround = new HashMap<>();
    /**
     * Stores the near-ground result of each player's previous move. onFlyJ reads and rewrites it
     * together with lastLastOnGround to compare three consecutive samples.
     */
    private HashMap<Player, Boolean> lastOnGround = new HashMap<>();

    /**
     * Type B follows the same flow as type A, but without the swimming and upper-cutoff guards. It
     * checks six typeB constants.
     */
    @EventHandler
    public void onFlyB(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        // This is the unsigned vertical change, as in type A. Rising and falling by the same
        // amount give the same value.
        double deltaY = Math.abs(event.getFrom().getY() - event.getTo().getY());
        if (deltaY == 0) return;
        // The order of the list (B4 before B3) has no effect, because any one equality sets the
        // flag.
        boolean isFlyTypeB =
                deltaY == typeB1 || deltaY == typeB2 || deltaY == typeB4 || deltaY == typeB3
                        || deltaY == typeB5 || deltaY == typeB6;
        if (isFlyTypeB) {
            // The Fly.TypeB config lookup gates this type on its own, so turning B off does not
            // affect the other types.
            if (Utile.getConfig("Fly.TypeB", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        // The message is built the same way as in type A; only the type letter
                        // differs. The count is again the value before this flag.
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cB§7] (x" + ViolationManager.getViolations(player) + ")");
                        // Undoing the move here also stops any later handler for this event from
                        // matching, because their deltas become zero.
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
                        // The Fly.VLs.5, 10 and 15 commands are shared by all types, so a flag
                        // from B can trigger a command the same way a flag from A would.
                        if (ViolationManager.getViolations(player) == 10)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.10").replace("<player>", player.getName()));
                        if (ViolationManager.getViolations(player) == 15)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.15").replace("<player>", player.getName()));
                    }
                    if (Utile.getConfig("Fly.TypeB", false)) return;
                    if (!Main.options.contains(player)) return;
                    if (!Main.fly.contains(player)) return;
                }
            }
        }
    }

    /**
     * These are the exact-match targets for types A to K. Each handler reads only the fields with
     * its own letter, and each comparison needs the computed double to equal the stored value
     * exactly.
     */
    private double
            typeA1 = 9.999993721976352e-09, typeB1 = 0.2500000000000142, typeB2 = 1.4210854715202004E-14,
            typeC1 = 0.030000000000001137, typeC2 = 0.07840000152587383, typeD1 = 93.9,
            typeD2 = 0.015000000000000568, typeD3 = 95.14918707874469,
            typeE1 = 0.2990000000000066, typeF1 = 1.8816000366210943, typeG1 = 906.0,
            typeG2 = 905.580000013113, typeG3 = 905.2468000194788,
            typeG4 = 0.06857661295958906,
            typeH1 = 0.15000000596046448, typeH2 = 0.39000001549720764,
            typeH3 = 0.24000000953674316, typeH4 = 0.39813600455140374,
            typeI1 = 1.000000082740371e-08, typeA2 = 0.30000001192092896,
            typeA3 = 0.7800000309944153,
            typeA4 = 0.4019999980926485, typeA5 = 0.31477328778653657,
            typeA6 = 0.14000000059604645,
            typeA7 = 0.2800000011920929, typeB3 = 9.999999406318238e-08,
            typeB4 = 0.8399999737739563,
            typeB5 = 0.23499999940395355, typeB6 = 0.4699999988079071,
            typeC3 = 0.07999999999998408, typeC4 = 0.2200000047683659,
            typeC5 = 0.08299999999999841,
            typeD4 = 0.4019999980926485, typeD5 = 0.0001973077596630901,
            typeD6 = 0.0007892310386523604,
            typeK1 = 0.01223691150448758, typeK2 = 0.46984067179872113,
            typeK3 = 0.4696870789128411;
    /**
     * These are the targets for onFlyL. Its value keeps its sign, unlike the abs deltas, so pairs
     * such as typeL1 and typeL2, or typeL3 and typeL4, cover a rise and a fall of the same size.
     * typeL2 is one ulp below 1.0, so a drop of exactly 1.0 with no yaw change matches it.
     */
    private double  typeL1 = -0.9999999999999999, typeL2 = 0.9999999999999999,
            typeL3 = -0.15999999642372129, typeL4 = 0.15999999642372129, typeL5 = -0.16520932186931245,
            typeL6 = -0.3519999980926513, typeL7 = 0.17486768115360005, typeL8 = 0.1895260051956171,
            typeL9 = -1.0000000003174135e-05, typeL10 = 0.4199999868869781;
    /**
     * These are the first targets for onFlyM, all negative, so they can only match moves with the
     * sign this subtraction gives a rise.
     */
    private double typeM1 = -0.09000000357627867,
            typeM2 = -0.2476995197008591,
            typeM3 = -0.09769951374039464;
    /**
     * typeM4 and typeM5 are a sign pair, and so are typeM7 and typeM10. A rise of exactly 1.5 with
     * unchanged yaw gives nextAfter(-1.5, 0.0) = -1.4999999999999998, which equals typeM4.
     */
    private double  typeM4 = -1.4999999999999998, typeM5 = 1.4999999999999998,
            typeM6 = 3.9000000000000052, typeM7 = -1.3500000238418577,
            typeM8 = -3.510000061988833,
            typeM9 = -1.6020000159740417, typeM10 = 1.3500000238418577,
            typeM11 = 2.9999999999999996,
            typeM12 = -0.33360760956603025;
    /**
     * This is the last target read by onFlyM, and it is compared in the same chain as the others.
     */
    private double typeM13 = 0.44749789644983423;

    /**
     * Type C checks the absolute vertical change against five typeC constants. It has no block or
     * swimming exemptions.
     */
    @EventHandler
    public void onFlyC(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        // This is the same unsigned vertical delta as in types A and B, taken from the event's
        // From and To locations.
        double deltaY = Math.abs(event.getFrom().getY()- event.getTo().getY());
        // A zero delta returns here. This covers flat moves and moves already reset by another
        // handler.
        if (deltaY == 0) return;
        // A true result from any of the five equalities is enough to flag.
        boolean isFlyTypeC =
                deltaY == typeC1 || deltaY == typeC2 || deltaY == typeC3
                        || deltaY == typeC4 || deltaY == typeC5;
        if (isFlyTypeC) {
            // The Fly.TypeC config lookup and both player sets must all pass before the flag block
            // runs.
            if (Utile.getConfig("Fly.TypeC", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cC§7] (x" + ViolationManager.getViolations(player) + ")");
                        // The server holds the player at From, so the flagged vertical step does
                        // not take effect.
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
                        // The command runs only when the shared count lands exactly on 10 after
                        // this flag.
                        if (ViolationManager.getViolations(player) == 10)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.10").replace("<player>", player.getName()));
                        if (ViolationManager.getViolations(player) == 15)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.15").replace("<player>", player.getName()));
                    }
                    if (Utile.getConfig("Fly.TypeC", false)) return;
                    if (!Main.options.contains(player)) return;
                    if (!Main.fly.contains(player)) return;
                }
            }
        }
    }

    /**
     * Type D checks the same unsigned vertical delta against six typeD constants. Its value typeD4
     * is identical to typeA4.
     */
    @EventHandler
    public void onFlyD(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        double deltaY = Math.abs(event.getFrom().getY() - event.getTo().getY());
        // The zero guard also makes D skip a move that type A already undid on the same event.
        if (deltaY == 0) return;
        // Exact equality applies here too, so typeD1 or typeD3 match only a delta that is exactly
        // that double.
        boolean isFlyTypeD =
                deltaY == typeD1 || deltaY == typeD2 || deltaY == typeD3 || deltaY == typeD4 ||
                        deltaY == typeD5 || deltaY == typeD6;
        if (isFlyTypeD) {
            // The Fly.TypeD config lookup gates only this type's reaction to a match.
            if (Utile.getConfig("Fly.TypeD", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cD§7] (x" + ViolationManager.getViolations(player) + ")");
                        // Moving the player back also resets the horizontal position to From, not
                        // just the vertical one.
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
                        // The thresholds and config keys are the same as for every other type.
                        // Only the ordering of flags decides which type reaches each count.
                        if (ViolationManager.getViolations(player) == 10)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.10").replace("<player>", player.getName()));
                        if (ViolationManager.getViolations(player) == 15)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.15").replace("<player>", player.getName()));
                    }
                    if (Utile.getConfig("Fly.TypeD", false)) return;
                    if (!Main.options.contains(player)) return;
                    if (!Main.fly.contains(player)) return;
                }
            }
        }
    }
    /**
     * Type E matches a single constant, typeE1, against the unsigned vertical delta.
     */
    @EventHandler
    public void onFlyE(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        double deltaY = Math.abs(event.getFrom().getY() - event.getTo().getY());
        // A flat move returns here without any comparison.
        if (deltaY == 0) return;
        // With a single constant, only moves whose vertical delta is exactly typeE1 can flag.
        boolean isFlyTypeE = deltaY == typeE1;
        if (isFlyTypeE) {
            if (Utile.getConfig("Fly.TypeE", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cE§7] (x" + ViolationManager.getViolations(player) + ")");
                        // Undoing the move here keeps the same rules as in the other types.
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
                        // The command runs only when this flag brings the shared count to exactly
                        // 10.
                        if (ViolationManager.getViolations(player) == 10)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.10").replace("<player>", player.getName()));
                        if (ViolationManager.getViolations(player) == 15)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.15").replace("<player>", player.getName()));
                    }
                    if (Utile.getConfig("Fly.TypeE", false)) return;
                    if (!Main.options.contains(player)) return;
                    if (!Main.fly.contains(player)) return;
                }
            }
        }
    }
    /**
     * Type F also compares the unsigned vertical delta with one constant, typeF1.
     */
    @EventHandler
    public void onFlyF(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        double deltaY = Math.abs(event.getFrom().getY() - event.getTo().getY());
        if (deltaY == 0) return;
        // Exact double equality means a delta that differs by rounding does not match.
        boolean isFlyTypeF =
                deltaY == typeF1;
        if (isFlyTypeF) {
            // The Fly.TypeF config lookup gates the whole reaction, and a failing lookup leaves
            // the move untouched.
            if (Utile.getConfig("Fly.TypeF", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cF§7] (x" + ViolationManager.getViolations(player) + ")");
                        // The move is undone before the violation is added, but the order makes no
                        // difference to the count.
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
                        // This fires only on the increment that reaches exactly 10.
                        if (ViolationManager.getViolations(player) == 10)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.10").replace("<player>", player.getName()));
                        if (ViolationManager.getViolations(player) == 15)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.15").replace("<player>", player.getName()));
                    }
                    if (Utile.getConfig("Fly.TypeF", false)) return;
                    if (!Main.options.contains(player)) return;
                    if (!Main.fly.contains(player)) return;
                }
            }
        }
    }
    /**
     * Type G compares the unsigned vertical delta with four typeG constants, including values far
     * above a normal single-step change.
     */
    @EventHandler
    public void onFlyG(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        double deltaY = Math.abs(event.getFrom().getY() - event.getTo().getY());
        // Because of the zero guard, G never fires on a move that another type already reset.
        if (deltaY == 0) return;
        // Any one of the four equalities flags. The typeG names are not otherwise related to each
        // other in this code.
        boolean isFlyTypeG =
                deltaY == typeG1 || deltaY == typeG2 || deltaY == typeG3
                        || deltaY == typeG4;
        if (isFlyTypeG) {
            // The Fly.TypeG config lookup decides whether matches of this type have any effect.
            if (Utile.getConfig("Fly.TypeG", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cG§7] (x" + ViolationManager.getViolations(player) + ")");
                        // After this, later handlers for the same event see From equal to To.
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
                        // As with all types, this uses the single per-player count.
                        if (ViolationManager.getViolations(player) == 10)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.10").replace("<player>", player.getName()));
                        if (ViolationManager.getViolations(player) == 15)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.15").replace("<player>", player.getName()));
                    }
                    if (Utile.getConfig("Fly.TypeG", false)) return;
                    if (!Main.options.contains(player)) return;
                    if (!Main.fly.contains(player)) return;
                }
            }
        }
    }
    /**
     * Type H checks four typeH constants. It is the only type that exempts players on ladders or
     * vines.
     */
    @EventHandler
    public void onFlyH(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        // The dead, flying and creative checks only return, so their order here does not change
        // the result.
        if (player.isFlying()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        // The ladder and vine exemptions run before the delta is computed, so a climbing player is
        // never compared at all.
        if (UtilBlock.isOnLadder(player)) return;
        if (UtilBlock.isOnVine(player)) return;
        double deltaY = Math.abs(event.getFrom().getY() - event.getTo().getY());
        // A move that another handler already undid returns here.
        if (deltaY == 0) return;
        // This uses the same unsigned vertical delta as the other vertical types, matched exactly
        // against the four constants.
        boolean isFlyTypeH =
                deltaY == typeH1 || deltaY == typeH2 || deltaY == typeH3
                        || deltaY == typeH4;
        if (isFlyTypeH) {
            // The Fly.TypeH config lookup gates the reaction to a match.
            if (Utile.getConfig("Fly.TypeH", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cH§7] (x" + ViolationManager.getViolations(player) + ")");
                        // Resetting To also stops later handlers from matching on this event.
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
                        // The command fires only on reaching exactly 10.
                        if (ViolationManager.getViolations(player) == 10)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.10").replace("<player>", player.getName()));
                        if (ViolationManager.getViolations(player) == 15)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.15").replace("<player>", player.getName()));
                    }
                    if (Utile.getConfig("Fly.TypeH", false)) return;
                    if (!Main.options.contains(player)) return;
                    if (!Main.fly.contains(player)) return;
                }
            }
        }
    }

    @EventHandler
    public void onFlyI(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        double deltaY = Math.abs(event.getFrom().getY() - event.getTo().getY());
        // The zero guard comes before the equality test. Since typeI1 is not zero, the test could
        // not succeed for a flat move anyway.
        if (deltaY == 0) return;
        // Only a vertical delta equal to typeI1 to the last bit matches.
        boolean isFlyTypeI =
                deltaY == typeI1;
        if (isFlyTypeI) {
            // The Fly.TypeI config lookup gates this type's reaction.
            if (Utile.getConfig("Fly.TypeI", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cI§7] (x" + ViolationManager.getViolations(player) + ")");
                        // The player is held at the From location.
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
                        // This fires only when this flag brings the count to exactly 10.
                        if (ViolationManager.getViolations(player) == 10)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.10").replace("<player>", player.getName()));
                        if (ViolationManager.getViolations(player) == 15)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.15").replace("<player>", player.getName()));
                    }
                    if (Utile.getConfig("Fly.TypeI", false)) return;
                    if (!Main.options.contains(player)) return;
                    if (!Main.fly.contains(player)) return;
                }
            }
        }
    }

    /**
     * Type J looks at three consecutive near-ground samples, not at a delta constant. It flags a
     * long move that is reported on ground while no recent sample was near ground.
     */
    @EventHandler
    public void onFlyJ(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        // Unlike the other types, J checks creative and flying before dead. All three only return,
        // so the order does not matter.
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        if (player.isDead()) return;
        // Stairs, slabs and crimson exemptions return before the history update, so these moves
        // leave both maps unchanged and the history continues from the last recorded sample.
        if (UtilBlock.isNearStair(player)) return;
        if (UtilBlock.isNearSlab(player)) return;
        if (UtilBlock.isNearCrimson(player)) return;
        // The history shift has to happen in this order. The old values are read into last and
        // lastLast before each entry is overwritten; swapping the steps would make all three
        // samples equal.
        boolean onGround = UtilMath.isNearGround(event.getTo());
        // Missing entries default to false. For a player's first recorded move, both earlier
        // samples therefore count as not near ground, and the check can fire on that first move.
        boolean last = lastOnGround.getOrDefault(player, false);
        lastOnGround.put(player, onGround);
        boolean lastLast = lastLastOnGround.getOrDefault(player, false);
        lastLastOnGround.put(player, last);
        // The flag needs To and both earlier samples to be not near ground per
        // UtilMath.isNearGround, player.isOnGround() to be true, and the movement measure to
        // exceed 0.48. For example, samples false, false, false with a measure of 0.5 flag, while
        // a measure of exactly 0.48 does not.
        boolean isFlyTypeJ = !lastLast && !onGround && !last && player.isOnGround() && UtilMath.playerMoveVec(event.getFrom().toVector(), event.getTo().toVector()) > 0.48;
        if (isFlyTypeJ) {
            // The Fly.TypeJ config lookup gates the reaction. The history maps are updated
            // whatever this lookup returns.
            if (Utile.getConfig("Fly.TypeJ", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cJ§7] (x" + ViolationManager.getViolations(player) + ")");
                        // Undoing the move does not roll back the history. The onGround value for
                        // the rejected To has already been stored.
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
                        // This type adds to the same shared count and uses the same thresholds as
                        // the vertical types.
                        if (ViolationManager.getViolations(player) == 10)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.10").replace("<player>", player.getName()));
                        if (ViolationManager.getViolations(player) == 15)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.15").replace("<player>", player.getName()));
                    }
                    if (Utile.getConfig("Fly.TypeJ", false)) return;
                    if (!Main.options.contains(player)) return;
                    if (!Main.fly.contains(player)) return;
                }
            }
        }
    }

    /**
     * Type K compares the absolute X-axis change with three typeK constants. Y and Z are not
     * considered.
     */
    @EventHandler
    public void onFlyK(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        // Only the X coordinate is used, so a move along Z alone gives 0 and returns on the next
        // line.
        double deltaX = Math.abs(event.getFrom().getX() - event.getTo().getX());
        if (deltaX == 0) return;
        // Exact equality means only an X change equal to one of the three constants matches.
        boolean isFlyTypeK =
                deltaX == typeK1 || deltaX == typeK2 || deltaX == typeK3;
        if (isFlyTypeK) {
            // The Fly.TypeK config lookup gates this type's reaction.
            if (Utile.getConfig("Fly.TypeK", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cK§7] (x" + ViolationManager.getViolations(player) + ")");
                        // After this reset, later handlers see zero deltas on every axis.
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
                        // The command runs when the shared count reaches exactly 10.
                        if (ViolationManager.getViolations(player) == 10)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.10").replace("<player>", player.getName()));
                        if (ViolationManager.getViolations(player) == 15)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.15").replace("<player>", player.getName()));
                    }
                    if (Utile.getConfig("Fly.TypeK", false)) return;
                    if (!Main.options.contains(player)) return;
                    if (!Main.fly.contains(player)) return;
                }
            }
        }
    }

    /**
     * Type L uses a signed value made from the vertical change and the yaw change, and matches it
     * against ten typeL constants. It has no zero guard.
     */
    @EventHandler
    public void onFlyL(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        // Math.nextAfter returns the double next to From Y minus To Y, one ulp toward the yaw
        // difference, or the yaw difference itself if the two are equal. For example, a drop of
        // exactly 1.0 with no yaw change gives nextAfter(1.0, 0.0) = 0.9999999999999999. The yaw
        // values are floats, so their difference is taken in float precision before widening.
        double diff = Math.nextAfter(event.getFrom().getY() - event.getTo().getY(), event.getFrom().getYaw() - event.getTo().getYaw());
        // With unchanged Y, the value is 0.0 or the smallest double next to it, and neither equals
        // any typeL constant.
        boolean isFlyTypeL =
                diff == typeL1 || diff == typeL2 || diff == typeL3
                        || diff == typeL4 || diff == typeL5 || diff == typeL6
                        || diff == typeL7 || diff == typeL8 || diff == typeL9
                        || diff == typeL10;
        if (isFlyTypeL) {
            // The Fly.TypeL config lookup gates this type's reaction.
            if (Utile.getConfig("Fly.TypeL", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cL§7] (x" + ViolationManager.getViolations(player) + ")");
                        // Once To equals From, the value becomes nextAfter(0.0, 0.0f), which is
                        // 0.0, so a later type L or M check on this event cannot match.
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
                        // The command fires only when this flag brings the count to exactly 10.
                        if (ViolationManager.getViolations(player) == 10)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.10").replace("<player>", player.getName()));
                        if (ViolationManager.getViolations(player) == 15)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.15").replace("<player>", player.getName()));
                    }
                    if (Utile.getConfig("Fly.TypeL", false)) return;
                    if (!Main.options.contains(player)) return;
                    if (!Main.fly.contains(player)) return;
                }
            }
        }
    }

    /**
     * Type M uses the same signed, ulp-nudged value as type L, with thirteen typeM constants
     * instead.
     */
    @EventHandler
    public void onFlyM(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.isFlying()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        // This gives the same computation and worked case as in onFlyL. For example, a rise of
        // exactly 1.5 with no yaw change yields -1.4999999999999998.
        double diff = Math.nextAfter(event.getFrom().getY() - event.getTo().getY(), event.getFrom().getYaw() - event.getTo().getYaw());
         // Any one of the thirteen equalities flags. Because the value is signed, typeM4 and
         // typeM5 match a rise and a fall of 1.5 respectively.
         boolean isFlyTypeM

                = (diff == typeM1)||(diff == typeM2)||(diff == typeM3)||(diff == typeM4)||(diff == typeM5)||(diff == typeM6)||
                (diff == typeM7)||(diff == typeM8)||(diff == typeM9)||(diff == typeM10)||(diff == typeM11)||(diff == typeM12)||(diff == typeM13);
        if (isFlyTypeM) {
            // The Fly.TypeM config lookup gates this type's reaction.
            if (Utile.getConfig("Fly.TypeM", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cM§7] (x" + ViolationManager.getViolations(player) + ")");
                        // This undoes the move, as in the other types.
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
                        // This fires only when this flag brings the count to exactly 10.
                        if (ViolationManager.getViolations(player) == 10)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.10").replace("<player>", player.getName()));
                        if (ViolationManager.getViolations(player) == 15)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.15").replace("<player>", player.getName()));
                    }
                    if (Utile.getConfig("Fly.TypeM", false)) return;
                    if (!Main.options.contains(player)) return;
                    if (!Main.fly.contains(player)) return;
                }
            }
        }
    }
}
