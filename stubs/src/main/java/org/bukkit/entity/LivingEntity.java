/* Stand-in for the Bukkit server and API, written for this plug-in: only what it calls. */
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Entity {
	Location getEyeLocation();

	/** The first block that is not air along the look, up to maxDistance; the plug-in passes null. */
	Block getTargetBlock(Set<Material> transparent, int maxDistance);

	boolean hasLineOfSight(Entity other);

	boolean hasPotionEffect(PotionEffectType type);
}
