// Stand-in for the ShopGUIPlus plug-in: its shop's sell prices, read on enable from prices.yml in its data folder.
package net.galrevan.shopgui;

import java.io.File;

import net.galrevan.shopgui.shop.ShopManager;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ShopGUIPlus extends JavaPlugin {
	private ShopManager shopManager;

	@Override
	public void onEnable() {
		shopManager = new ShopManager(YamlConfiguration.loadConfiguration(new File(getDataFolder(), "prices.yml")));
	}

	public ShopManager getShopManager() {
		return shopManager;
	}
}
