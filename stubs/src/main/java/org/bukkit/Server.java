/* Stand-in for the Bukkit server and API, written for this plug-in: only what it calls. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * The server's console, plug-in manager and online players. The console prints each message with
 * its colour codes taken out, as a console shows them.
 */
public class Server {
	private final CommandSender console = message -> System.out.println(message.replaceAll("\u00a7.", ""));
	private final PluginManager pluginManager = new PluginManager();
	private final List<Player> onlinePlayers = new ArrayList<>();

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Mutable here. Bukkit returns a read-only view.
	 */
	public List<Player> getOnlinePlayers() {
		return onlinePlayers;
	}

	/** No command runs here: the line is printed as the console ran it. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		System.out.println((sender == console ? "[console] /" : "[player] /") + commandLine);
		return true;
	}
}
