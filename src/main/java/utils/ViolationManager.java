package utils;

import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 * One violation count per player, shared by all checks.
 */
public class ViolationManager {

	/**
	 * Keyed by the Player object. Nothing here removes an entry, so counts last while the server
	 * runs.
	 */
	private static HashMap<Player, Integer> violations = new HashMap<>();

	public static Integer getViolations(Player p) {
		Integer count = violations.get(p);
		// A player never flagged counts 0.
		return count == null ? 0 : count;
	}

	public static void addViolation(Player p) {
		violations.put(p, getViolations(p) + 1);
	}
}
