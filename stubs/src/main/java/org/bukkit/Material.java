// Stand-in for the game server's materials, with the 1.8-era names the plug-in uses.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS, DIRT, SAND, GRAVEL, BEDROCK, CHEST, TRAPPED_CHEST, ENDER_CHEST, DRAGON_EGG, ENDER_PORTAL,
	ENDER_PORTAL_FRAME, WATER, STATIONARY_WATER, LAVA, STATIONARY_LAVA, DIAMOND_PICKAXE, DIAMOND_SPADE;

	/** Null for a name that is no material. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
