/* Stand-in for the Bukkit server and API, written for this plug-in: only what it calls. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	boolean isOp();

	boolean isSprinting();

	boolean isSneaking();

	boolean isFlying();

	boolean getAllowFlight();

	boolean isOnGround();

	float getFallDistance();

	int getFoodLevel();

	Entity getVehicle();

	boolean isInsideVehicle();

	boolean teleport(Location location);
}
