/* Stand-in for the Bukkit server and API, written for this plug-in: only what it calls. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	/** The type's number is its place in {@link Material}, air being 0. */
	public int getTypeId() {
		// Bukkit gives fixed legacy ids instead.
		return type.ordinal();
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
