/* Stand-in for the Bukkit server and API, written for this plug-in: only what it calls. */
package standin;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

/** A player of the stand-in server, in Bukkit's ordinary state until {@link Host} sets otherwise. */
class StandInPlayer implements Player {
	static final double EYE_HEIGHT = 1.62;

	final String name;
	Location location;
	GameMode gameMode = GameMode.SURVIVAL;
	boolean op, flying, allowFlight, sprinting, sneaking, blocking, sleeping, dead;
	boolean onGround = true;
	int foodLevel = 20;
	float fallDistance;
	final Set<PotionEffectType> effects = EnumSet.noneOf(PotionEffectType.class);
	ItemStack itemInHand = new ItemStack(Material.AIR);
	Entity vehicle;

	StandInPlayer(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public Location getEyeLocation() {
		return getLocation().add(0, EYE_HEIGHT, 0);
	}

	@Override
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		double yaw = Math.toRadians(location.getYaw());
		double pitch = Math.toRadians(location.getPitch());
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		Block hit = firstSolid(getEyeLocation(), dx, dy, dz, maxDistance);
		return hit != null ? hit : getEyeLocation().add(dx * maxDistance, dy * maxDistance, dz * maxDistance).getBlock();
	}

	@Override
	public boolean hasLineOfSight(Entity other) {
		Location from = getEyeLocation();
		Location to = other instanceof LivingEntity ? ((LivingEntity) other).getEyeLocation() : other.getLocation();
		double length = from.distance(to);
		return length == 0 || firstSolid(from, (to.getX() - from.getX()) / length, (to.getY() - from.getY()) / length,
				(to.getZ() - from.getZ()) / length, length) == null;
	}

	/** Walks from start along the unit direction for length blocks; the first block that is not air, or null. */
	private static Block firstSolid(Location start, double dx, double dy, double dz, double length) {
		// Samples the ray every 0.05 blocks, so a block that the ray only clips at a corner can be
		// skipped, unlike Bukkit's getTargetBlock, which visits each block the ray crosses.
		for (double d = 0; d <= length; d += 0.05) {
			Block block = start.clone().add(dx * d, dy * d, dz * d).getBlock();
			if (block.getType() != Material.AIR) {
				return block;
			}
		}
		return null;
	}

	@Override
	public boolean teleport(Location location) {
		// Always moves the player and returns true without firing a teleport event, whereas Bukkit
		// fires PlayerTeleportEvent, which a handler can cancel.
		this.location = location.clone();
		return true;
	}

	@Override
	public EntityType getType() {
		return EntityType.PLAYER;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isDead() {
		return dead;
	}

	@Override
	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.contains(type);
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public boolean isBlocking() {
		return blocking;
	}

	@Override
	public boolean isSleeping() {
		return sleeping;
	}

	@Override
	public ItemStack getItemInHand() {
		return itemInHand;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public boolean isSprinting() {
		return sprinting;
	}

	@Override
	public boolean isSneaking() {
		return sneaking;
	}

	@Override
	public boolean isFlying() {
		return flying;
	}

	@Override
	public boolean getAllowFlight() {
		return allowFlight;
	}

	@Override
	public boolean isOnGround() {
		return onGround;
	}

	@Override
	public float getFallDistance() {
		return fallDistance;
	}

	@Override
	public int getFoodLevel() {
		return foodLevel;
	}

	@Override
	public Entity getVehicle() {
		return vehicle;
	}

	@Override
	public boolean isInsideVehicle() {
		return vehicle != null;
	}
}
