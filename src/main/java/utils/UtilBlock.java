package utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Answers what lies at and around a player. Blocks are told apart by their material's name, so every
 * kind of slab, stairs or water counts.
 */
public class UtilBlock {

	public static boolean isSwimming(Player p) {
		// Any material whose name holds WATER counts.
		return p.getLocation().getBlock().getType().name().contains("WATER");
	}

	public static boolean isOnWeb(Player p) {
		return p.getLocation().getBlock().getType() == Material.WEB;
	}

	public static boolean isOnLadder(Player p) {
		return p.getLocation().getBlock().getType() == Material.LADDER;
	}

	public static boolean isOnVine(Player p) {
		return p.getLocation().getBlock().getType() == Material.VINE;
	}

	public static boolean isNearSlab(Player p) {
		// Older material names call slabs STEP and newer ones SLAB, so both are tried.
		return isNear(p, "STEP") || isNear(p, "SLAB");
	}

	public static boolean isNearStair(Player p) {
		return isNear(p, "STAIRS");
	}

	public static boolean isNearSlimeBlock(Player p) {
		return isNear(p, "SLIME_BLOCK");
	}

	public static boolean isNearCrimson(Player p) {
		return isNear(p, "CRIMSON");
	}

	/** Whether the block the player stands in, the one below or one beside it has a name holding part. */
	private static boolean isNear(Player p, String part) {
		// Offsets in x, y, z: the block itself, the one below and the four sides. Above and
		// diagonals are not looked at.
		int[][] around = { { 0, 0, 0 }, { 0, -1, 0 }, { 1, 0, 0 }, { -1, 0, 0 }, { 0, 0, 1 }, { 0, 0, -1 } };
		for (int[] d : around) {
			// getLocation hands back a new Location, so add does not move the player.
			Location l = p.getLocation().add(d[0], d[1], d[2]);
			if (l.getBlock().getType().name().contains(part)) {
				return true;
			}
		}
		return false;
	}
}
