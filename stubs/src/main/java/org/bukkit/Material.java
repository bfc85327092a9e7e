/* Stand-in for the Bukkit server and API, written for this plug-in: only what it calls. */
package org.bukkit;

public enum Material {
	/**
	 * Only a few materials, unlike Bukkit's full list.
	 */
	AIR, STONE, WATER, WEB, LADDER, VINE, STEP, COBBLESTONE_STAIRS, SLIME_BLOCK, BED_BLOCK, DRAGON_EGG,
	FIREWORK_CHARGE
}
