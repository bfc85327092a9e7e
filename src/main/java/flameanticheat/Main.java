/*
 * Starts the anti-cheat and tracks the players who join. onEnable first stores the instance that
 * Utile's static config reads go through, then writes the default config.yml, then registers this
 * class for joins and one listener per check, each built with the plug-in. Every join appends the
 * player to options and to each per-check list below. As a result, all 26 public static lists hold
 * everyone who joined since the class loaded.
 */
package flameanticheat;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import checks.AimBot;
import checks.AirMove;
import checks.BedFucker;
import checks.BunnyHop;
import checks.Criticals;
import checks.ElytraFly;
import checks.FastLadder;
import checks.Fly;
import checks.Freecam;
import checks.Glide;
import checks.HighJump;
import checks.InvalidMove;
import checks.InventoryAction;
import checks.Jesus;
import checks.KillAura;
import checks.LongJump;
import checks.NoClip;
import checks.NoFall;
import checks.NoSlowdown;
import checks.NoWeb;
import checks.Phase;
import checks.Reach;
import checks.Retard;
import checks.Speed;
import checks.Spider;
import checks.Step;
import checks.Tower;

/**
 * The plug-in's main class. It registers every check and puts each player who joins into options
 * and every check's list, so every check watches every player.
 */
public class Main extends JavaPlugin implements Listener {

	/**
	 * Each list is public and static, so any class can read it, and onJoin gives each list the
	 * same players in the same order.
	 */
	public static ArrayList<Player> options = new ArrayList<>();
	public static ArrayList<Player> aimbot = new ArrayList<>();
	public static ArrayList<Player> speed = new ArrayList<>();
	public static ArrayList<Player> bed = new ArrayList<>();
	public static ArrayList<Player> criticals = new ArrayList<>();
	public static ArrayList<Player> elytrafly = new ArrayList<>();
	public static ArrayList<Player> fastladder = new ArrayList<>();
	public static ArrayList<Player> cam = new ArrayList<>();
	public static ArrayList<Player> glide = new ArrayList<>();
	public static ArrayList<Player> fly = new ArrayList<>();
	public static ArrayList<Player> jump = new ArrayList<>();
	public static ArrayList<Player> invalid = new ArrayList<>();
	public static ArrayList<Player> action = new ArrayList<>();
	public static ArrayList<Player> water = new ArrayList<>();
	public static ArrayList<Player> aura = new ArrayList<>();
	public static ArrayList<Player> longj = new ArrayList<>();
	public static ArrayList<Player> noclip = new ArrayList<>();
	public static ArrayList<Player> nofall = new ArrayList<>();
	public static ArrayList<Player> noslow = new ArrayList<>();
	public static ArrayList<Player> web = new ArrayList<>();
	public static ArrayList<Player> phase = new ArrayList<>();
	public static ArrayList<Player> reach = new ArrayList<>();
	public static ArrayList<Player> retard = new ArrayList<>();
	public static ArrayList<Player> spider = new ArrayList<>();
	public static ArrayList<Player> step = new ArrayList<>();
	public static ArrayList<Player> tower = new ArrayList<>();

	private static Main instance;

	/**
	 * This is null until onEnable runs, so Utile's getConfig, getMessage and getVLs throw a
	 * NullPointerException if they are called before then.
	 */
	public static Main getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		// The instance is assigned before any check is constructed or registered, so Utile works
		// from the first event on.
		instance = this;
		// Copies the bundled config.yml into the plug-in's data folder only when none is there
		// yet, so an edited config survives a restart.
		saveDefaultConfig();
		PluginManager pm = getServer().getPluginManager();
		// Registers onJoin; without this the lists stay empty.
		pm.registerEvents(this, this);
		pm.registerEvents(new AimBot(this), this);
		pm.registerEvents(new AirMove(this), this);
		pm.registerEvents(new BedFucker(this), this);
		pm.registerEvents(new BunnyHop(this), this);
		pm.registerEvents(new Criticals(this), this);
		pm.registerEvents(new ElytraFly(this), this);
		pm.registerEvents(new FastLadder(this), this);
		pm.registerEvents(new Fly(this), this);
		pm.registerEvents(new Freecam(this), this);
		pm.registerEvents(new Glide(this), this);
		pm.registerEvents(new HighJump(this), this);
		pm.registerEvents(new InvalidMove(this), this);
		pm.registerEvents(new InventoryAction(this), this);
		pm.registerEvents(new Jesus(this), this);
		pm.registerEvents(new KillAura(this), this);
		pm.registerEvents(new LongJump(this), this);
		pm.registerEvents(new NoClip(this), this);
		pm.registerEvents(new NoFall(this), this);
		pm.registerEvents(new NoSlowdown(this), this);
		pm.registerEvents(new NoWeb(this), this);
		pm.registerEvents(new Phase(this), this);
		pm.registerEvents(new Reach(this), this);
		pm.registerEvents(new Retard(this), this);
		pm.registerEvents(new Speed(this), this);
		pm.registerEvents(new Spider(this), this);
		pm.registerEvents(new Step(this), this);
		pm.registerEvents(new Tower(this), this);
	}

	/**
	 * A player already in the lists is appended again, because ArrayList.add keeps duplicates.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// A new list field must be named here too: StartTest counts every public ArrayList field
		// of Main and expects each one to hold the joined player.
		for (ArrayList<Player> list : Arrays.asList(options, aimbot, speed, bed, criticals, elytrafly, fastladder, cam,
				glide, fly, jump, invalid, action, water, aura, longj, noclip, nofall, noslow, web, phase, reach, retard,
				spider, step, tower)) {
			list.add(p);
		}
	}
}
