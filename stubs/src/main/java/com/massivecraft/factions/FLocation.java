// Stand-in for the claims plug-in's location: the chunk (16 by 16 blocks) that holds a block.
package com.massivecraft.factions;

import org.bukkit.block.Block;

public class FLocation {
	private final int x;
	private final int z;

	public FLocation(Block block) {
		x = block.getX() >> 4;
		z = block.getZ() >> 4;
	}

	@Override
	public String toString() {
		return x + "," + z;
	}
}
