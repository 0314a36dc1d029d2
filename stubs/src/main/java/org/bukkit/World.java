// Stand-in for the game server's one world: block types by place (air where none is set), a border and the items dropped.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Map<List<Integer>, Material> blocks = new HashMap<>();
	private final WorldBorder border = new WorldBorder();
	public final List<ItemStack> drops = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		return blocks.getOrDefault(Arrays.asList(x, y, z), Material.AIR);
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(Arrays.asList(x, y, z), type);
	}

	public WorldBorder getWorldBorder() {
		return border;
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		drops.add(item);
	}
}
