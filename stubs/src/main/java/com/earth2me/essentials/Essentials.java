// Stand-in for the Essentials plug-in: the worth of one item of each material, read on enable from worth.yml in its data folder.
package com.earth2me.essentials;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {
	private YamlConfiguration worth;

	@Override
	public void onEnable() {
		worth = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "worth.yml"));
	}

	/** Null when the item's material has no worth. */
	public Double getWorth(ItemStack item) {
		Object price = worth.get(item.getType().name());
		return price instanceof Number ? ((Number) price).doubleValue() : null;
	}
}
