/*
 * Runs the plugin's lifecycle and holds the state that other classes reach through Core.get(). On
 * enable it loads the config, creates the CoreManager, notes whether Factions is enabled and
 * forces upgrades off when Vault is absent. It then creates the Huncho, runs the manager's init,
 * picks a shop provider from the config and hooks the Vault economy. Finally it gives every online
 * player a fresh UserData with autosell and trenching off. Trench definitions are kept by id, and
 * per-player flags are kept by UUID; listeners and commands read and change these live maps
 * directly.
 */
package llama101.com.trench;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import llama101.com.trench.command.Huncho;
import llama101.com.trench.enums.ShopService;
import llama101.com.trench.files.DataFile;
import llama101.com.trench.item.Trench;
import llama101.com.trench.manager.CoreManager;
import llama101.com.trench.service.EssentialsWorthShopService;
import llama101.com.trench.service.ShopGUIPlusService;
import llama101.com.trench.user.UserData;
import llama101.com.trench.util.Color;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {
	private DataFile configFile;
	private Map<String, Trench> trenches = new HashMap<>();
	private Economy econ;
	private CoreManager coreManager;
	private boolean hasFactions;
	private Map<UUID, UserData> users = new HashMap<>();
	private Huncho huncho;
	private ShopService shopService;
	private static Core get;

	@Override
	public void onEnable() {
		// The static instance is set before anything else is built, so Core.get() returns this
		// plugin for the rest of enable; onDisable resets it to null.
		get = this;
		configFile = new DataFile(this, "config", true);
		coreManager = new CoreManager(this);
		hasFactions = this.getServer().getPluginManager().isPluginEnabled("Factions");

		// Without Vault, allow-upgrades is written as false and saved to disk, and
		// InteractListener then stops before toggling sell mode.
		if (!this.getServer().getPluginManager().isPluginEnabled("Vault")) {
			getConfigFile().getConfig().set("settings.allow-upgrades", false);
			getConfigFile().saveConfig();
		}
		
		if (hasFactions) {
			this.getServer().getConsoleSender().sendMessage(Color.color("&7[Trench] Factions has been found and hooked!"));
		}

		huncho = new Huncho(this);
		// init runs only after configFile exists; ReloadCommand calls it again after reloading the
		// config.
		coreManager.init();
		// This may be null when no provider matches, so callers go through getShopService's
		// Optional.
		this.shopService = initShopService();
		// The boolean result is ignored, so econ stays null when Vault or an Economy provider is
		// missing.
		setupEconomy();
		
		// Any entry already in the map for an online player is replaced. The two loops below look
		// up the entries created here, so they must run after this one.
		Bukkit.getOnlinePlayers().forEach(p -> {
			users.put(p.getUniqueId(), new UserData(p.getUniqueId()));
		});
		
		Bukkit.getOnlinePlayers().forEach(p -> {
			users.get(p.getUniqueId()).setShouldAutosell(false);
		});
		
		Bukkit.getOnlinePlayers().forEach(p -> {
			users.get(p.getUniqueId()).setUseTrench(false);
		});
		
	}
	
	@Override
	public void onDisable() {
		get = null;
	}
	
	/**
	 * Checks only that a plugin named Vault is loaded, not that it is enabled, before asking the
	 * services manager for a registered Economy provider.
	 */
	private boolean setupEconomy() {
		if (this.getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		
		RegisteredServiceProvider<Economy> rsp = this.getServer().getServicesManager().getRegistration(Economy.class);

		if (rsp == null) {
			return false;
		}

		econ = rsp.getProvider();
		return econ != null;
	}
	
	/**
	 * Returns null when the plugin named by settings.shop-provider is not loaded or is disabled
	 * (the disabled case is logged), or when its real name is neither ShopGUIPlus nor Essentials.
	 */
	public ShopService initShopService() {
		String pluginName = configFile.getString("settings.shop-provider");
		Plugin plugin = getServer().getPluginManager().getPlugin(pluginName);
		if (plugin != null) {
			if (!plugin.isEnabled()) {
				getServer().getConsoleSender().sendMessage(Color.color("&cShop plugin has been disabled!"));
				return null;
			}
		} else { 
			return null;
		}

		ShopService service = null;
		switch (plugin.getName()) {
		case "ShopGUIPlus":
			service = new ShopGUIPlusService(this, plugin);
			this.getServer().getConsoleSender().sendMessage(Color.color("&7[Trench] ShopGUIPlus has been found and hooked!"));
			break;
		case "Essentials":
			this.getServer().getConsoleSender().sendMessage(Color.color("&7[Trench] Essentials has been found and hooked!"));
			service = new EssentialsWorthShopService(this, plugin);
			break;
		}
		
		return service;
	}
	
	public Optional<ShopService> getShopService() {
		return Optional.ofNullable(shopService);
	}
	
	/**
	 * TrenchAPI.setShopService uses this to replace the provider chosen at enable.
	 */
	public void setShopService(ShopService shopService) {
		this.shopService = shopService;
	}
	
	/**
	 * Returns null before onEnable has run and after onDisable.
	 */
	public static Core get() {
		return get;
	}

	public DataFile getConfigFile() {
		return configFile;
	}

	public Map<String, Trench> getTrenches() {
		return trenches;
	}

	public Economy getEcon() {
		return econ;
	}

	public CoreManager getCoreManager() {
		return coreManager;
	}

	public boolean isHasFactions() {
		return hasFactions;
	}
	
	/**
	 * Entries are added at enable and by PlayerListener.onJoin; the listeners expect an entry for
	 * every player who interacts.
	 */
	public Map<UUID, UserData> getUsers() {
		return users;
	}

	public Huncho getHuncho() {
		return huncho;
	}
	
}
