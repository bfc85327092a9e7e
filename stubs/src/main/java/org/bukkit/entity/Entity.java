/* Stand-in for the Bukkit server and API, written for this plug-in: only what it calls. */
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
	Location getLocation();

	boolean isDead();

	EntityType getType();
}
