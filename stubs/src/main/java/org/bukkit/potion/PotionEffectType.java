/* Stand-in for the Bukkit server and API, written for this plug-in: only what it calls. */
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, JUMP, BLINDNESS
}
