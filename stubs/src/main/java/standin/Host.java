/* Stand-in for the Bukkit server and API, written for this plug-in: only what it calls. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

/**
 * The stand-in server: loads a plug-in from its jar as a Bukkit server does, then reads one player
 * action a line from standard input, fires the matching event and applies what the handlers left.
 *
 * <pre>
 * join NAME                      a player joins at 0 64 0
 * move NAME X Y Z [YAW PITCH]    moves from where the player stands
 * set NAME STATE VALUE           op, gamemode, flying, allowflight, sprinting, sneaking, blocking,
 *                                sleeping, dead, onground (true or false), food N, fall N,
 *                                hand MATERIAL, vehicle ENTITYTYPE or none, effect TYPE true|false
 * block MATERIAL X Y Z           puts a block
 * hit NAME VICTIM                NAME hits VICTIM
 * break NAME X Y Z               breaks the block, unless the break is cancelled
 * click NAME X Y Z               right-clicks the block
 * inventory NAME                 clicks in the inventory
 * food NAME N                    the food level changes to N
 * shoot NAME                     shoots a bow
 * where NAME                     prints where the player stands
 * </pre>
 */
public class Host {
	public final Server server = new Server();
	public final World world = new World();
	private final Map<String, StandInPlayer> players = new HashMap<>();

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.out.println("usage: java -jar <stand-in jar> <plug-in jar>");
			return;
		}
		Host host = new Host();
		host.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Host.class.getClassLoader()),
				new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				host.run(line);
			} catch (RuntimeException e) {
				System.out.println("cannot run \"" + line.trim() + "\": " + e);
			}
		}
	}

	/**
	 * Reads plugin.yml through the loader, creates the main class it names, gives it the data
	 * folder pluginsFolder/name and enables it.
	 */
	public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
				.getDeclaredConstructor().newInstance();
		plugin.init(server, new File(pluginsFolder, name));
		Bukkit.setServer(server);
		System.out.println("Enabling " + name + " " + description.get("version"));
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name) {
		// Every player joins at 0 64 0, where Bukkit would use the world spawn or the last saved
		// position.
		StandInPlayer player = new StandInPlayer(name, new Location(world, 0, 64, 0));
		players.put(name, player);
		server.getOnlinePlayers().add(player);
		fire(new PlayerJoinEvent(player));
		return player;
	}

	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		case "":
			return;
		case "join":
			join(w[1]);
			return;
		case "move": {
			StandInPlayer p = player(w[1]);
			float yaw = w.length > 5 ? Float.parseFloat(w[5]) : p.location.getYaw();
			float pitch = w.length > 6 ? Float.parseFloat(w[6]) : p.location.getPitch();
			PlayerMoveEvent event = new PlayerMoveEvent(p, p.getLocation(),
					new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), yaw, pitch));
			fire(event);
			// Only a changed destination is applied; unlike Bukkit, a handler cannot cancel the
			// move back to where it started.
			p.location = event.getTo().clone();
			return;
		}
		case "set":
			set(player(w[1]), w[2], w[3], w);
			return;
		case "block":
			block(w, 2).setType(Material.valueOf(w[1].toUpperCase()));
			return;
		case "hit":
			// No damage follows the hit, and nothing the handlers do changes it.
			fire(new EntityDamageByEntityEvent(player(w[1]), player(w[2])));
			return;
		case "break": {
			Block block = block(w, 2);
			BlockBreakEvent event = new BlockBreakEvent(block, player(w[1]));
			fire(event);
			if (!event.isCancelled()) {
				block.setType(Material.AIR);
			}
			return;
		}
		case "click":
			fire(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK, block(w, 2)));
			return;
		case "inventory":
			fire(new InventoryClickEvent(player(w[1])));
			return;
		case "food": {
			StandInPlayer p = player(w[1]);
			fire(new FoodLevelChangeEvent(p, Integer.parseInt(w[2])));
			// The level given is applied whatever the handlers did; Bukkit lets them change or
			// cancel it.
			p.foodLevel = Integer.parseInt(w[2]);
			return;
		}
		case "shoot":
			fire(new EntityShootBowEvent(player(w[1])));
			return;
		case "where":
			System.out.println(w[1] + " is at " + player(w[1]).location);
			return;
		default:
			throw new IllegalArgumentException("unknown action " + w[0]);
		}
	}

	private void set(StandInPlayer p, String state, String value, String[] w) {
		switch (state) {
		case "op":
			p.op = bool(value);
			break;
		case "gamemode":
			p.gameMode = GameMode.valueOf(value.toUpperCase());
			break;
		case "flying":
			p.flying = bool(value);
			break;
		case "allowflight":
			p.allowFlight = bool(value);
			break;
		case "sprinting":
			p.sprinting = bool(value);
			break;
		case "sneaking":
			p.sneaking = bool(value);
			break;
		case "blocking":
			p.blocking = bool(value);
			break;
		case "sleeping":
			p.sleeping = bool(value);
			break;
		case "dead":
			p.dead = bool(value);
			break;
		case "onground":
			p.onGround = bool(value);
			break;
		case "food":
			p.foodLevel = Integer.parseInt(value);
			break;
		case "fall":
			p.fallDistance = Float.parseFloat(value);
			break;
		case "hand":
			p.itemInHand = new ItemStack(Material.valueOf(value.toUpperCase()));
			break;
		case "vehicle":
			p.vehicle = value.equals("none") ? null : vehicle(EntityType.valueOf(value.toUpperCase()), p.getLocation());
			break;
		case "effect":
			if (bool(w[4])) {
				p.effects.add(PotionEffectType.valueOf(value.toUpperCase()));
			} else {
				p.effects.remove(PotionEffectType.valueOf(value.toUpperCase()));
			}
			break;
		default:
			throw new IllegalArgumentException("unknown state " + state);
		}
	}

	private static Entity vehicle(EntityType type, Location location) {
		return new Entity() {
			@Override
			public Location getLocation() {
				// The vehicle stays where the player was when it was set and does not follow later
				// moves.
				return location.clone();
			}

			@Override
			public boolean isDead() {
				return false;
			}

			@Override
			public EntityType getType() {
				return type;
			}
		};
	}

	private static boolean bool(String value) {
		if (!value.equals("true") && !value.equals("false")) {
			throw new IllegalArgumentException("not true or false: " + value);
		}
		return value.equals("true");
	}

	private StandInPlayer player(String name) {
		StandInPlayer p = players.get(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return p;
	}

	private Block block(String[] w, int i) {
		return world.getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	private void fire(Event event) {
		server.getPluginManager().callEvent(event);
	}
}
