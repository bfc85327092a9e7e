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

/**
 * Movement checks that each listen to PlayerMoveEvent on their own. Each handler reports a move
 * under its own letter, A to M, when a movement delta equals one of the fixed doubles below.
 */
public class Fly implements Listener {

    public static ArrayList<Player> effects = new ArrayList<>();
    public static ArrayList<Player> kick = new ArrayList<>();

    Main m;
    public Fly(Main m) {
        this.m = m;
    }

    /**
     * Type A compares the absolute vertical change against fixed values. The comparison is exact,
     * so a delta that differs by even one unit in the last place does not match.
     */
    @EventHandler
    public void onFlyA(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        // Dead, swimming, creative and flying players are skipped before any delta is read, so
        // none of them can ever be flagged by this type.
        if (player.isDead()) return;
        if (UtilBlock.isSwimming(player)) {
            return;
        }

        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        // The absolute value means a rise and a fall of the same size are treated alike. A move
        // from 64.0 to 64.3 and one from 64.3 to 64.0 both give a deltaY of about 0.3.
        double deltaY = Math.abs(event.getFrom().getY() - event.getTo().getY());
        // A move with no vertical change, such as pure walking or turning on flat ground, ends
        // here and never reaches the comparisons.
        if (deltaY == 0) return;

        // Vertical changes at or above this size are ignored by type A, whatever their exact
        // value.
        if (deltaY >= 2.822187221377696) return;

        boolean isFlyTypeA =
                deltaY == x || deltaY == z6 || deltaY == y7
                        || deltaY == z7 || deltaY == x8 || deltaY == y8 || deltaY == z8
                ;

        if (isFlyTypeA
        ) {
            if (Utile.getConfig("Fly.TypeA", true)) {
                if (Main.options.contains(player)) {
                    // Flagging, rolling the player back and counting a violation need both the
                    // options entry and the fly entry for the player.
                    if (Main.fly.contains(player)) {
                        // The message is built before addViolation runs, so it shows the count as
                        // it stood before this flag. The first flag reads x0 if the count starts
                        // at zero.
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cA§7] (x" + ViolationManager.getViolations(player) + ")");
                        // Setting the destination to the origin cancels this step of movement.
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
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
    private HashMap<Player, Boolean> lastOnGround = new HashMap<>();

    /**
     * Type B uses the same absolute vertical delta as type A, compared against its own set of
     * values. It has no swimming exemption and no upper cutoff.
     */
    @EventHandler
    public void onFlyB(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        double deltaY = Math.abs(event.getFrom().getY() - event.getTo().getY());
        if (deltaY == 0) return;
        boolean isFlyTypeB =
                deltaY == y || deltaY == z || deltaY == y9 || deltaY == x9
                        || deltaY == z9 || deltaY == x10;
        if (isFlyTypeB) {
            if (Utile.getConfig("Fly.TypeB", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cB§7] (x" + ViolationManager.getViolations(player) + ")");
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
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
     * Exact doubles that the type checks compare against. A value must keep every digit shown,
     * because the checks use == and not a tolerance.
     */
    private double
            x = 9.999993721976352e-09, y = 0.2500000000000142, z = 1.4210854715202004E-14,
            x1 = 0.030000000000001137, y1 = 0.07840000152587383, z1 = 93.9,
            x2 = 0.015000000000000568, z2 = 95.14918707874469,
            x3 = 0.2990000000000066, y3 = 1.8816000366210943, z3 = 906.0,
            x4 = 905.580000013113, y4 = 905.2468000194788,
            z4 = 0.06857661295958906,
            x5 = 0.15000000596046448, y5 = 0.39000001549720764,
            z5 = 0.24000000953674316, x6 = 0.39813600455140374,
            y6 = 1.000000082740371e-08, z6 = 0.30000001192092896,
            y7 = 0.7800000309944153,
            z7 = 0.4019999980926485, x8 = 0.31477328778653657,
            y8 = 0.14000000059604645,
            z8 = 0.2800000011920929, x9 = 9.999999406318238e-08,
            y9 = 0.8399999737739563,
            z9 = 0.23499999940395355, x10 = 0.4699999988079071,
            y10 = 0.07999999999998408, x11 = 0.2200000047683659,
            y11 = 0.08299999999999841,
            z11 = 0.4019999980926485, x12 = 0.0001973077596630901,
            y12 = 0.0007892310386523604,
            z12 = 0.01223691150448758, x13 = 0.46984067179872113,
            y13 = 0.4696870789128411;
    /**
     * Values for type L, compared against the signed result of Math.nextAfter, so negative entries
     * can match.
     */
    private double  xx = -0.9999999999999999, yy = 0.9999999999999999,
            zz = -0.15999999642372129, xf = 0.15999999642372129, ff = -0.16520932186931245,
            fs = -0.3519999980926513, fg = 0.17486768115360005, fd = 0.1895260051956171,
            kk = -1.0000000003174135e-05, cc = 0.4199999868869781;
    /**
     * Values for type M, compared in the same way as the type L values.
     */
    private double x14 = -0.09000000357627867,
            y14 = -0.2476995197008591,
            z14 = -0.09769951374039464;
    private double  x15 = -1.4999999999999998, y15 = 1.4999999999999998,
            z15 = 3.9000000000000052, x16 = -1.3500000238418577,
            y16 = -3.510000061988833,
            z16 = -1.6020000159740417, x17 = 1.3500000238418577,
            y17 = 2.9999999999999996,
            z17 = -0.33360760956603025;
    private double x18 = 0.44749789644983423;

    /**
     * Type C compares the absolute vertical delta against its own set of values, with the same
     * gating and threshold commands as type A.
     */
    @EventHandler
    public void onFlyC(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        double deltaY = Math.abs(event.getFrom().getY()- event.getTo().getY());
        if (deltaY == 0) return;
        boolean isFlyTypeC =
                deltaY == x1 || deltaY == y1 || deltaY == y10
                        || deltaY == x11 || deltaY == y11;
        if (isFlyTypeC) {
            if (Utile.getConfig("Fly.TypeC", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cC§7] (x" + ViolationManager.getViolations(player) + ")");
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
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
     * Type D compares the absolute vertical delta against its own set of values, which includes
     * deltas larger than a block.
     */
    @EventHandler
    public void onFlyD(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        double deltaY = Math.abs(event.getFrom().getY() - event.getTo().getY());
        if (deltaY == 0) return;
        boolean isFlyTypeD =
                deltaY == z1 || deltaY == x2 || deltaY == z2 || deltaY == z11 ||
                        deltaY == x12 || deltaY == y12;
        if (isFlyTypeD) {
            if (Utile.getConfig("Fly.TypeD", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cD§7] (x" + ViolationManager.getViolations(player) + ")");
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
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
     * Type E matches a single exact vertical delta.
     */
    @EventHandler
    public void onFlyE(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        double deltaY = Math.abs(event.getFrom().getY() - event.getTo().getY());
        if (deltaY == 0) return;
        boolean isFlyTypeE = deltaY == x3;
        if (isFlyTypeE) {
            if (Utile.getConfig("Fly.TypeE", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cE§7] (x" + ViolationManager.getViolations(player) + ")");
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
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
     * Type F matches a single exact vertical delta.
     */
    @EventHandler
    public void onFlyF(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        double deltaY = Math.abs(event.getFrom().getY() - event.getTo().getY());
        if (deltaY == 0) return;
        boolean isFlyTypeF =
                deltaY == y3;
        if (isFlyTypeF) {
            if (Utile.getConfig("Fly.TypeF", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cF§7] (x" + ViolationManager.getViolations(player) + ")");
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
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
     * Type G compares the absolute vertical delta against its own set of values, which mixes very
     * large and very small deltas.
     */
    @EventHandler
    public void onFlyG(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        double deltaY = Math.abs(event.getFrom().getY() - event.getTo().getY());
        if (deltaY == 0) return;
        boolean isFlyTypeG =
                deltaY == z3 || deltaY == x4 || deltaY == y4
                        || deltaY == z4;
        if (isFlyTypeG) {
            if (Utile.getConfig("Fly.TypeG", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cG§7] (x" + ViolationManager.getViolations(player) + ")");
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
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
     * Type H also skips players on ladders or vines, so matching climbing steps there are never
     * flagged.
     */
    @EventHandler
    public void onFlyH(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.isFlying()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (UtilBlock.isOnLadder(player)) return;
        if (UtilBlock.isOnVine(player)) return;
        double deltaY = Math.abs(event.getFrom().getY() - event.getTo().getY());
        if (deltaY == 0) return;
        boolean isFlyTypeH =
                deltaY == x5 || deltaY == y5 || deltaY == z5
                        || deltaY == x6;
        if (isFlyTypeH) {
            if (Utile.getConfig("Fly.TypeH", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cH§7] (x" + ViolationManager.getViolations(player) + ")");
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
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
        if (deltaY == 0) return;
        boolean isFlyTypeI =
                deltaY == y6;
        if (isFlyTypeI) {
            if (Utile.getConfig("Fly.TypeI", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cI§7] (x" + ViolationManager.getViolations(player) + ")");
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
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
     * Type J flags a move when the server reports the player on the ground while the nearby-ground
     * test has been false for this move and the two before it, and the step is longer than 0.48.
     */
    @EventHandler
    public void onFlyJ(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        if (player.isDead()) return;
        // Players near stairs, slabs or crimson blocks return here before the ground history is
        // updated. Moves near those blocks leave the stored history unchanged.
        if (UtilBlock.isNearStair(player)) return;
        if (UtilBlock.isNearSlab(player)) return;
        if (UtilBlock.isNearCrimson(player)) return;
        // The history shift has to happen in this order. The old values are read into lastThan and
        // lastLast before each entry is overwritten; swapping the steps would make all three
        // samples equal.
        boolean onGround = UtilMath.isNearGround(event.getTo());
        boolean lastThan = lastOnGround.getOrDefault(player, false);
        lastOnGround.put(player, onGround);
        boolean lastLast = lastLastOnGround.getOrDefault(player, false);
        lastLastOnGround.put(player, lastThan);
        // All three nearby-ground samples must be false and player.isOnGround() must be true at
        // the same time. For example, samples of false, false, false with isOnGround true and a
        // step of 0.5 flag the move; a step of 0.48 does not, because the test is strictly greater
        // than.
        boolean anacronism = !lastLast && !onGround && !lastThan && player.isOnGround() && UtilMath.playerMoveVec(event.getFrom().toVector(), event.getTo().toVector()) > 0.48;
        if (anacronism) {
            if (Utile.getConfig("Fly.TypeJ", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cJ§7] (x" + ViolationManager.getViolations(player) + ")");
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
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
     * Type K checks the absolute horizontal change along X only. A move that changes only Z gives
     * a deltaX of zero and is skipped.
     */
    @EventHandler
    public void onFlyK(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        double deltaX = Math.abs(event.getFrom().getX() - event.getTo().getX());
        if (deltaX == 0) return;
        boolean isFlyTypeK =
                deltaX == z12 || deltaX == x13 || deltaX == y13;
        if (isFlyTypeK) {
            if (Utile.getConfig("Fly.TypeK", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cK§7] (x" + ViolationManager.getViolations(player) + ")");
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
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
     * Type L applies no zero check. Every move that passes the exemptions is compared, including
     * one with no vertical change.
     */
    @EventHandler
    public void onFlyL(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        if (player.isFlying()) return;
        // Math.nextAfter returns the double next to the signed Y difference, stepping toward the
        // yaw difference. The compared value is therefore one unit in the last place away from the
        // raw fall distance. If the two arguments are equal, it returns the yaw difference
        // instead. The sign is kept, so falling and rising give different values.
        double deltaXZ = Math.nextAfter(event.getFrom().getY() - event.getTo().getY(), event.getFrom().getYaw() - event.getTo().getYaw());
        boolean isFlyTypeL =
                deltaXZ == xx || deltaXZ == yy || deltaXZ == zz
                        || deltaXZ == xf || deltaXZ == ff || deltaXZ == fs
                        || deltaXZ == fg || deltaXZ == fd || deltaXZ == kk
                        || deltaXZ == cc;
        if (isFlyTypeL) {
            if (Utile.getConfig("Fly.TypeL", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cL§7] (x" + ViolationManager.getViolations(player) + ")");
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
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
     * Type M derives its value the same way as type L and compares it against its own set. There
     * is no zero check here either.
     */
    @EventHandler
    public void onFlyM(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isDead()) return;
        if (player.isFlying()) return;
        if (player.getGameMode().equals(GameMode.CREATIVE)) return;
        // This local x shadows the field x for the rest of the method. The comparisons below use
        // the derived value, not the field.
        double x = Math.nextAfter(event.getFrom().getY() - event.getTo().getY(), event.getFrom().getYaw() - event.getTo().getYaw());
         boolean isFlyTypeM

                = (x == x14)||(x == y14)||(x == z14)||(x == x15)||(x == y15)||(x == z15)||
                (x == x16)||(x == y16)||(x == z16)||(x == x17)||(x == y17)||(x == z17)||(x == x18);
        if (isFlyTypeM) {
            if (Utile.getConfig("Fly.TypeM", true)) {
                if (Main.options.contains(player)) {
                    if (Main.fly.contains(player)) {
                        Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", player.getName()) + HackType.Fly + " Type §7[§cM§7] (x" + ViolationManager.getViolations(player) + ")");
                        event.setTo(event.getFrom());
                        ViolationManager.addViolation(player);
                        // VL
                        if (ViolationManager.getViolations(player) == 5)
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Fly.VLs.5").replace("<player>", player.getName()));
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
