package utils;

import flameanticheat.Main;

/**
 * Reads the running plug-in's config.yml.
 */
public class Utile {

	/** The switch at path, or def when the config does not set it. */
	public static boolean getConfig(String path, boolean def) {
		// Fails with a NullPointerException before onEnable has set the instance.
		return Main.getInstance().getConfig().getBoolean(path, def);
	}

	/** The message text at key, such as Flag-Cheat. */
	public static String getMessage(String key) {
		// Null when neither config.yml nor the jar's default holds the key.
		return Main.getInstance().getConfig().getString(key);
	}

	/** The console command configured at path, such as Speed.VLs.5. */
	public static String getVLs(String path) {
		return Main.getInstance().getConfig().getString(path);
	}
}
