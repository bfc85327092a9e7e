/* Stand-in for the Bukkit server and API, written for this plug-in: only what it calls. */
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.ItemStack;

public interface HumanEntity extends LivingEntity {
	String getName();

	GameMode getGameMode();

	boolean isBlocking();

	boolean isSleeping();

	ItemStack getItemInHand();
}
