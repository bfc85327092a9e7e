/* Stand-in for the Bukkit server and API, written for this plug-in: only what it calls. */
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ARROW, ENDER_PEARL, CREEPER, ZOMBIE, PRIMED_TNT, FIREBALL, WITHER_SKULL, WITHER, WITCH, SKELETON, BOAT
}
