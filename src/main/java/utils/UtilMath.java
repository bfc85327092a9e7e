package utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.util.Vector;

public class UtilMath {

	/** Whether a block that is not air lies just under the location, or beside that spot. */
	public static boolean isNearGround(Location location) {
		int[][] around = { { 0, 0 }, { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
		for (int[] d : around) {
			// Clone first, since add changes the location it is called on. Half a block down
			// reaches the block under the feet.
			Location l = location.clone().add(d[0], -0.5, d[1]);
			if (l.getBlock().getType() != Material.AIR) {
				return true;
			}
		}
		return false;
	}

	/** The length of the move from one position to the other. */
	public static double playerMoveVec(Vector from, Vector to) {
		return from.distance(to);
	}
}
