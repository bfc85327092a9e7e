/*
 * Registers Bukkit move listeners that compare a player's per-move coordinate change against fixed
 * constants and flag any exact match as a speed violation. Each handler computes one delta from
 * the event's from and to locations, returns early for dead players and, in some handlers, other
 * exempt states, then tests the delta against its own group of constants. On a match it goes on
 * only when its Speed.TypeX config lookup returns true and the player is in both static
 * collections Main.options and Main.speed. It then sends a flag message through Check.onFlag,
 * rolls the move back, raises the player's count in ViolationManager and, at counts 5, 10 and 15,
 * runs the configured console command. Because a flagging handler sets the destination to the
 * origin, handlers that run after it on the same event see a zero delta.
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

import utils.Utile;
import utils.ViolationManager;

/**
 * Holds one constant group and one handler per check type; the handlers only read the constant
 * fields and never assign them.
 */
public class BunnyHop implements Listener
{

	// Vertical move deltas flagged by type A
	private double typeA1 = 0.004999999999999893D;

	private double typeA2 = 0.4050000011920929D;
	
	private double typeA3 = 0.3852000000000002D;
	
	private double typeA4 = 0.41000000000000014D;
	
	private double typeA5 = 0.4199999868869684D;
	
	private double typeA6 = 0.001599998474120845D;

	private double typeA7 = 0.0015999984741199569D;
	
	private double typeA8 = 0.0799999999999983D;
	
	private double typeA9 = 0.4200000000000017D;
	
	
	
	/**
	 * Absolute vertical deltas matched by onSpeedB.
	 */
	private double typeB1 = 0.07742000150680894D;

	private double typeB2 = 0.18830838090094915D;

	private double typeB3 = 0.15427160447922006D;
	
	private double typeB4 = 0.1061819845741683D;
	
	private double typeB5 = 0.13733163822715255D;
	


	/**
	 * The single absolute vertical delta matched by onSpeedC.
	 */
	private double typeC1 = 0.20363089402954415D;

	
	
	/**
	 * Absolute vertical deltas matched by onSpeedD.
	 */
	private double typeD1 = 0.32046000623702753D;
	
	private double typeD2 = 0.17336799395751257D;
	
	
	/**
	 * Absolute vertical deltas matched by onSpeedE.
	 */
	private double typeE1 = 0.3994D;
	
	private double typeE2 = 0.1683558135045473D;
	
	
	
	/**
	 * Matched by onSpeedF as an absolute vertical delta.
	 */
	private double typeF1 = 0.41999979999999937D;

	
	
	/**
	 * Matched by onSpeedG as an absolute vertical delta.
	 */
	private double typeG1 = 0.41500000000000625D;

	
	
	// Horizontal (X) move deltas flagged by type H
	private double typeH1 = 0.4273552979480115D;
	
	private double typeH2 = 0.054358321450195035D;
	
	private double typeH3 = 0.03349562155096919D;
	
	private double typeH4 = 0.15781920370909575D;
	

	
	/**
	 * Matched by onSpeedJ as an absolute vertical delta.
	 */
	private double typeJ1 = 0.021599998474115978D;
	
	
	
	/**
	 * Signed values matched by onSpeedK against from Y minus to Y after a one-ulp nudge, so
	 * negative entries can only match upward moves and positive ones downward moves.
	 */
	private double typeK1 = -0.030001112012939753D;

	private double typeK2 = -0.40000000000000563D;

	private double typeK3 = -0.39939999580383295D;

	private double typeK4 = -0.07919626451096916D;

	private double typeK5 = 0.07486876515174855D;

	private double typeK6 = -0.16089172853057218D;

	private double typeK7 = 0.05797900052765214D;

	private double typeK8 = -0.34250000119209284D;

	private double typeK9 = -0.3851000070571899D;

	private double typeK10 = -0.43999999999999767D;

	private double typeK11 = -0.2999999999999971D;

	private double typeK12 = -0.14477328182606183D;

	private double typeK13 = -0.3851999999999975D;

	private double typeK14 = -0.40999999999999653D;

	private double typeK15 = -0.4050000000000011D;

	private double typeK16 = -0.3184999934598806D;

	private double typeK17 = 0.06658563950590234D;

	/**
	 * typeK18 and typeK19 differ only in sign, so this magnitude is matched whether the player
	 * rises or falls.
	 */
	private double typeK18 = -0.004999999999995452D;

	private double typeK19 = 0.004999999999995452D;
	
	
	/**
	 * Signed value matched by onSpeedL, derived the same way as for type K.
	 */
	private double typeL1 = -0.819399986886978D;
	
	
	Main main;

	
	/**
	 * Stores the given Main instance; the handlers only receive events once this listener is
	 * registered with Bukkit's plugin manager.
	 */
	public BunnyHop(Main main)
	{
		this.main = main;
	}

	
	/**
	 * Type A: flags an absolute vertical delta equal to any of the nine typeA constants under the
	 * Speed.TypeA key.
	 */
	@SuppressWarnings("deprecation")
	
	@EventHandler
	public void onSpeedA(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		if(p.isDead()) return;
		// Players with any Speed effect are exempt from type A whatever its amplifier; no other
		// handler here has this exemption.
		if(p.hasPotionEffect(PotionEffectType.SPEED)) return;
		// Absolute difference, so a rise and a fall of the same size give the same value; e.g. Y
		// 64.0 to about 64.42 and back both yield about 0.42.
		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		// No typeA value is zero, so this return only spares the comparisons for moves with no
		// vertical change, such as flat walking or head turns.
		if(yDiff == 0.0D) {
			return;
		}
		
		// Plain == on doubles: only a bit-exact match flags, so a delta that differs from a
		// constant in its last bit passes unflagged.
		if(yDiff == typeA1 || yDiff == typeA2 || yDiff == typeA3 || yDiff == typeA4 || yDiff == typeA5 || yDiff == typeA6 || yDiff == typeA7 || yDiff == typeA8 || yDiff == typeA9) {
			// The config lookup runs only after a delta has matched, so ordinary moves never reach
			// it.
			if(Utile.getConfig("Speed.TypeA", true)) {
				// Both memberships are required; a player missing from either collection gets no
				// message, rollback or violation.
				if(Main.options.contains(p)) {
					if(Main.speed.contains(p)) {
						// The (xN) count is read before addViolation, so it shows the count from
						// before this flag, e.g. x4 on the flag that raises it to 5.
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",p.getName()) + HackType.Speed + " Type §7[§cA§7] (x" + ViolationManager.getViolations(p) + ")");
						// Pointing the destination back at the origin cancels this move's change
						// of position.
						e.setTo(e.getFrom());
						// The increment must come before the threshold tests so that the flag
						// which reaches 5, 10 or 15 triggers that step's command.
						ViolationManager.addViolation(p);
						// Equality rather than >= makes each command fire once as the count passes
						// it: 4 to 5 runs Speed.VLs.5, while 6 through 9 run nothing. The
						// placeholder <player> is replaced with the name and the command runs as
						// the console.
						if(ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.5").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.10").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.15").replace("<player>", p.getName()));
						}
					}
					if(Utile.getConfig("Speed.TypeA", false)) {
						return;
					}
					if(!Main.options.contains(p)) {
						return;
					}
					if(!Main.speed.contains(p)) {
						return;
					}
				}
			}
		}
	}
	
	
	/**
	 * Type B: same flow as type A over the five typeB constants under Speed.TypeB, but a player
	 * under Speed is still checked, and it returns right after handling a flag.
	 */
	@SuppressWarnings("deprecation")
	
	@EventHandler
	public void onSpeedB(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		if(p.isDead()) return;

		// Recomputed in each handler because every handler receives the event on its own; nothing
		// is shared between them.
		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0D) {
			return;
		}
		
		if(yDiff == typeB1 || yDiff == typeB2 || yDiff == typeB3 || yDiff == typeB4 || yDiff == typeB5) {
			if(Utile.getConfig("Speed.TypeB", true)) {
				if(Main.options.contains(p)) {
					if(Main.speed.contains(p)) {
						// The message differs from the other types only in its letter; <player> in
						// Flag-Cheat is replaced and HackType.Speed is appended.
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",p.getName()) + HackType.Speed + " Type §7[§cB§7] (x" + ViolationManager.getViolations(p) + ")");
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if(ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.5").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.10").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.15").replace("<player>", p.getName()));
						}
						return;
					}
					if(Utile.getConfig("Speed.TypeB", false)) {
						return;
					}
					if(!Main.options.contains(p)) {
						return;
					}
					if(!Main.speed.contains(p)) {
						return;
					}
				}
			}
		}
	}
	
	
	/**
	 * Type C: matches the single typeC1 value under Speed.TypeC, otherwise following type B's
	 * flow.
	 */
	@SuppressWarnings("deprecation")
	
	@EventHandler
	public void onSpeedC(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		if(p.isDead()) return;

		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0D) {
			return;
		}
		
		// With one constant, a single exact comparison decides the whole check.
		if(yDiff == typeC1) {
			if(Utile.getConfig("Speed.TypeC", true)) {
				if(Main.options.contains(p)) {
					if(Main.speed.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",p.getName()) + HackType.Speed + " Type §7[§cC§7] (x" + ViolationManager.getViolations(p) + ")");
						// Rolled back before the count is raised, as in every type.
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if(ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.5").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.10").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.15").replace("<player>", p.getName()));
						}
						return;
					}
					if(Utile.getConfig("Speed.TypeC", false)) {
						return;
					}
					if(!Main.options.contains(p)) {
						return;
					}
					if(!Main.speed.contains(p)) {
						return;
					}
				}
			}
		}
	}
	
	
	/**
	 * Type D: matches typeD1 or typeD2 under Speed.TypeD with type B's flow.
	 */
	@SuppressWarnings("deprecation")
	
	@EventHandler
	public void onSpeedD(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		if(p.isDead()) return;

		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0D) {
			return;
		}
		
		if(yDiff == typeD1 || yDiff == typeD2) {
			if(Utile.getConfig("Speed.TypeD", true)) {
				if(Main.options.contains(p)) {
					if(Main.speed.contains(p)) {
						// Type D flags still share the one ViolationManager count with all other
						// types, so thresholds can be reached by mixing types.
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",p.getName()) + HackType.Speed + " Type §7[§cD§7] (x" + ViolationManager.getViolations(p) + ")");
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if(ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.5").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.10").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.15").replace("<player>", p.getName()));
						}
						return;
					}
					if(Utile.getConfig("Speed.TypeD", false)) {
						return;
					}
					if(!Main.options.contains(p)) {
						return;
					}
					if(!Main.speed.contains(p)) {
						return;
					}
				}
			}
		}
	}
	
	
	/**
	 * Type E: matches typeE1 or typeE2 under Speed.TypeE with type B's flow.
	 */
	@SuppressWarnings("deprecation")
	
	@EventHandler
	public void onSpeedE(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		if(p.isDead()) return;

		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0D) {
			return;
		}
		
		// The four-decimal typeE1 literal becomes a double, and only a delta equal to that same
		// double matches.
		if(yDiff == typeE1 || yDiff == typeE2) {
			if(Utile.getConfig("Speed.TypeE", true)) {
				if(Main.options.contains(p)) {
					if(Main.speed.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",p.getName()) + HackType.Speed + " Type §7[§cE§7] (x" + ViolationManager.getViolations(p) + ")");
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if(ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.5").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.10").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.15").replace("<player>", p.getName()));
						}
						return;
					}
					if(Utile.getConfig("Speed.TypeE", false)) {
						return;
					}
					if(!Main.options.contains(p)) {
						return;
					}
					if(!Main.speed.contains(p)) {
						return;
					}
				}
			}
		}
	}
	
	
	/**
	 * Type F: matches the single typeF1 value under Speed.TypeF with type B's flow.
	 */
	@SuppressWarnings("deprecation")
	
	@EventHandler
	public void onSpeedF(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		if(p.isDead()) return;

		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0D) {
			return;
		}
		
		if(yDiff == typeF1) {
			if(Utile.getConfig("Speed.TypeF", true)) {
				if(Main.options.contains(p)) {
					if(Main.speed.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",p.getName()) + HackType.Speed + " Type §7[§cF§7] (x" + ViolationManager.getViolations(p) + ")");
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if(ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.5").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.10").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.15").replace("<player>", p.getName()));
						}
						return;
					}
					if(Utile.getConfig("Speed.TypeF", false)) {
						return;
					}
					if(!Main.options.contains(p)) {
						return;
					}
					if(!Main.speed.contains(p)) {
						return;
					}
				}
			}
		}
	}
	
	
	/**
	 * Type G: matches the single typeG1 value under Speed.TypeG with type B's flow.
	 */
	@SuppressWarnings("deprecation")
	
	@EventHandler
	public void onSpeedG(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		if(p.isDead()) return;

		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0D) {
			return;
		}
		
		if(yDiff == typeG1) {
			if(Utile.getConfig("Speed.TypeG", true)) {
				if(Main.options.contains(p)) {
					if(Main.speed.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",p.getName()) + HackType.Speed + " Type §7[§cG§7] (x" + ViolationManager.getViolations(p) + ")");
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if(ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.5").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.10").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.15").replace("<player>", p.getName()));
						}
						return;
					}
					if(Utile.getConfig("Speed.TypeG", false)) {
						return;
					}
					if(!Main.options.contains(p)) {
						return;
					}
					if(!Main.speed.contains(p)) {
						return;
					}
				}
			}
		}
	}
	
	
	/**
	 * Type H: horizontal check over the four typeH constants under Speed.TypeH; as in types B to G
	 * and J, no potion, flight or game mode exemption applies.
	 */
	@SuppressWarnings("deprecation")
	
	@EventHandler
	public void onSpeedH(PlayerMoveEvent e)
	{
		// Type H check: this measures the absolute change in X, not Y.
		Player p = e.getPlayer();
		if(p.isDead()) return;

		// Only X is compared, so a move purely along Z yields zero and returns, and a diagonal
		// move is judged by its X part alone; e.g. 0.3 east plus 0.3 north gives about 0.3.
		double xDiff = Math.abs(e.getFrom().getX()-e.getTo().getX());
		if(xDiff == 0.0D) {
			return;
		}
		
		if(xDiff == typeH1 || xDiff == typeH2 || xDiff == typeH3 || xDiff == typeH4) {
			if(Utile.getConfig("Speed.TypeH", true)) {
				if(Main.options.contains(p)) {
					if(Main.speed.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",p.getName()) + HackType.Speed + " Type §7[§cH§7] (x" + ViolationManager.getViolations(p) + ")");
						// Restoring the whole origin resets Y and Z as well, not just the X that
						// was tested.
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if(ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.5").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.10").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.15").replace("<player>", p.getName()));
						}
						return;
					}
					if(Utile.getConfig("Speed.TypeH", false)) {
						return;
					}
					if(!Main.options.contains(p)) {
						return;
					}
					if(!Main.speed.contains(p)) {
						return;
					}
				}
			}
		}
	}
	
	
	/**
	 * Type J: matches the single typeJ1 value under Speed.TypeJ with type B's flow.
	 */
	@SuppressWarnings("deprecation")
	
	@EventHandler
	public void onSpeedJ(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		if(p.isDead()) return;

		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0D) {
			return;
		}
		
		if(yDiff == typeJ1) {
			if(Utile.getConfig("Speed.TypeJ", true)) {
				if(Main.options.contains(p)) {
					if(Main.speed.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",p.getName()) + HackType.Speed + " Type §7[§cJ§7] (x" + ViolationManager.getViolations(p) + ")");
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if(ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.5").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.10").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.15").replace("<player>", p.getName()));
						}
						return;
					}
					if(Utile.getConfig("Speed.TypeJ", false)) {
						return;
					}
					if(!Main.options.contains(p)) {
						return;
					}
					if(!Main.speed.contains(p)) {
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Type K: one of the only two checks that skip flying and creative players; it compares a
	 * signed, nudged vertical delta with the nineteen typeK constants under Speed.TypeK.
	 */
	@EventHandler
	public void onSpeedK(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		if(p.isDead()) return;
		if(p.isFlying()) return;
		// Only creative is exempt here; other game modes are checked.
		if(p.getGameMode().equals(GameMode.CREATIVE)) return;
		
		// Vertical delta nudged one ulp towards the yaw change
		double diff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(),
				e.getFrom().getYaw() - e.getTo().getYaw());

		// There is no zero shortcut: when Y is unchanged the nudged value is 0.0 or the smallest
		// subnormal, neither a typeK value. With yaw unchanged the direction is 0.0, so the raw
		// difference moves one ulp toward zero before comparing. A rise of about 0.4 gives a diff
		// near -0.4, which can match negative entries such as typeK2, while the same fall cannot.
		if (diff == typeK1 || diff == typeK2 || diff == typeK3 || diff == typeK4 || diff == typeK5 || diff == typeK6
				|| diff == typeK7 || diff == typeK8 || diff == typeK9 || diff == typeK10 || diff == typeK11
				|| diff == typeK12 || diff == typeK13 || diff == typeK14 || diff == typeK15 || diff == typeK16
				|| diff == typeK17 || diff == typeK18 || diff == typeK19) { 
			// Config gate sits inside the match, as in the other types.
			if (Utile.getConfig("Speed.TypeK", true)) {
				
				if(Main.options.contains(p)) {
					if(Main.speed.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",p.getName()) + HackType.Speed + " Type §7[§cK§7] (x" + ViolationManager.getViolations(p) + ")");
						// Reusing the whole from location also restores the origin yaw and pitch,
						// not just position.
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if(ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.5").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.10").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 15) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.15").replace("<player>", p.getName()));
						}
						return;
					}
					if(Utile.getConfig("Speed.TypeK", false)) {
						return;
					}
					if(!Main.options.contains(p)) {
						return;
					}
					if(!Main.speed.contains(p)) {
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Type L: same exemptions and nudged signed delta as type K, matched against the single typeL1
	 * under Speed.TypeL.
	 */
	@EventHandler
	public void onSpeedL(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		if(p.isDead()) return;
		if(p.isFlying()) return;
		if(p.getGameMode().equals(GameMode.CREATIVE)) return;
		
		// If onSpeedK has already rolled this move back, Y and yaw differences are both zero,
		// nextAfter returns 0.0 and type L cannot flag.
		double diff = Math.nextAfter(e.getFrom().getY() - e.getTo().getY(),
				e.getFrom().getYaw() - e.getTo().getYaw());
		
		// typeL1 is negative, so only an upward move of about 0.82 can match; a fall of that size
		// gives a positive diff.
		if(diff == typeL1) {
			if (Utile.getConfig("Speed.TypeL", true)) {
				
				if(Main.options.contains(p)) {
					if(Main.speed.contains(p)) {
						Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",p.getName()) + HackType.Speed + " Type §7[§cL§7] (x" + ViolationManager.getViolations(p) + ")");
						e.setTo(e.getFrom());
						ViolationManager.addViolation(p);
						if(ViolationManager.getViolations(p) == 5) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.5").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 10) {
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.10").replace("<player>", p.getName()));
						}
						if(ViolationManager.getViolations(p) == 15) {
							// Highest threshold handled here; counts past 15 keep rising without
							// running further commands.
							Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), Utile.getVLs("Speed.VLs.15").replace("<player>", p.getName()));
						}
						return;
					}
					if(Utile.getConfig("Speed.TypeL", false)) {
						return;
					}
					if(!Main.options.contains(p)) {
						return;
					}
					if(!Main.speed.contains(p)) {
						return;
					}
				}
			}
		}
	}

}
