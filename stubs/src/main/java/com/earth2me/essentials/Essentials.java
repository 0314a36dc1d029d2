// Stand-in for the Essentials plug-in: its worth of items, read on enable from worth.yml in its data folder.
package com.earth2me.essentials;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {
	private Worth worth;

	@Override
	public void onEnable() {
		worth = new Worth(YamlConfiguration.loadConfiguration(new File(getDataFolder(), "worth.yml")));
	}

	public Worth getWorth() {
		return worth;
	}
}
