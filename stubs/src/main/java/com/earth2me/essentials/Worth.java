// Stand-in for Essentials' worth: the price of one item of each material, as "MATERIAL: price" lines.
package com.earth2me.essentials;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class Worth {
	private final YamlConfiguration prices;

	Worth(YamlConfiguration prices) {
		this.prices = prices;
	}

	/** Null when the item's material has no worth. */
	public Double getPrice(ItemStack item) {
		Object price = prices.get(item.getType().name());
		return price instanceof Number ? ((Number) price).doubleValue() : null;
	}
}
