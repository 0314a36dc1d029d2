// Stand-in for a place in the game server's world; only x and z are kept, as nothing reads the height.
package org.bukkit;

public class Location {
	private final World world;
	private final double x;
	private final double z;

	public Location(World world, double x, double z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getZ() {
		return z;
	}
}
