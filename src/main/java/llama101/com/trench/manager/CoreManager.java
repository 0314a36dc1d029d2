/*
 * Builds a Trench for each id under "trenches" in the config file and stores it in the plugin's
 * trench map, then sets the shop service, registers two commands and two listeners, and starts an
 * update check. If no shop service is found, the auto-sell setting is forced off and saved to
 * disk. The constructor captures the plugin's config file, so init reads whatever that file object
 * holds when init runs.
 */
package llama101.com.trench.manager;

import java.util.Objects;

import llama101.com.trench.Core;
import llama101.com.trench.command.commands.ReloadCommand;
import llama101.com.trench.command.commands.TrenchCommand;
import llama101.com.trench.files.DataFile;
import llama101.com.trench.item.Trench;
import llama101.com.trench.listeners.InteractListener;
import llama101.com.trench.listeners.PlayerListener;
import llama101.com.trench.util.ResourceUpdater;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.HandlerList;

public class CoreManager {
    private Core plugin;

    private DataFile configFile;

    public CoreManager(Core plugin) {
        this.plugin = plugin;
        this.configFile = this.plugin.getConfigFile();
    }

    public void init() {
        // requireNonNull throws NullPointerException if the "trenches" section is absent, and
        // getKeys(false) yields only direct child ids, so "trenches.basic.size" contributes
        // "basic".
        for (String id : Objects.requireNonNull(configFile.getConfig().getConfigurationSection("trenches")).getKeys(false)) {
            // Material.getMaterial returns null for an unrecognised name, so a misspelled mat or
            // spade reaches the Trench constructor as null.
            Trench trench = new Trench(id, Material.getMaterial(configFile.getString("trenches."+id+".mat")),
                    Material.getMaterial(configFile.getString("trenches."+id+".spade")),
                    configFile.getString("trenches."+id+".name"),
                    configFile.getConfig().getStringList("trenches."+id+".lore"),
                    configFile.getConfig().getInt("trenches."+id+".size"),
                    configFile.getConfig().getStringList("trenches."+id+".enchantments"));
            // The map is not cleared here, so a rerun overwrites entries with the same id but
            // keeps ids no longer in the config.
            plugin.getTrenches().put(id, trench);
        }

        plugin.setShopService(plugin.initShopService());

        if (!plugin.getShopService().isPresent()) {
            // Persisting false means later reads of settings.auto-sell report it off whenever no
            // shop service exists.
            configFile.getConfig().set("settings.auto-sell", false);
            configFile.saveConfig();
        }

        /*
         * Commands:
         */
        plugin.getHuncho().registerCommand(new TrenchCommand(this.plugin));
        plugin.getHuncho().registerCommand(new ReloadCommand(this.plugin));

        /*
         * Listeners: the earlier ones are dropped first, so a reload does not register them twice.
         */
        HandlerList.unregisterAll(this.plugin);
        this.plugin.getServer().getPluginManager().registerEvents(new PlayerListener(this.plugin), this.plugin);
        this.plugin.getServer().getPluginManager().registerEvents(new InteractListener(this.plugin), this.plugin);

        /*
         * Update check:
         */
        ResourceUpdater updater = new ResourceUpdater(plugin, "76939");
        // Passing true schedules the check as a main-thread task with zero delay, so it runs on a
        // later tick rather than inside init.
        updater.runCheck(true);
    }
}
