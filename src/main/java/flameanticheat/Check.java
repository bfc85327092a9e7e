package flameanticheat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Check {

	/**
	 * Delivers an alert to staff: the server's console and every online operator.
	 */
	public static void onFlag(String message) {
		// The console always gets the alert, even when no operator is online.
		Bukkit.getServer().getConsoleSender().sendMessage(message);
		for (Player p : Bukkit.getServer().getOnlinePlayers()) {
			if (p.isOp()) {
				p.sendMessage(message);
			}
		}
	}
}
