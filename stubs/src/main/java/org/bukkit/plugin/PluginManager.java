// Stand-in for the game server's plug-in manager: loads, enables and disables plug-ins, registers and calls event handlers.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Loads the plug-in of a jar, or of a folder of classes, from its plugin.yml, with the commands it declares. */
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		YamlConfiguration yaml;
		try (Reader reader = new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8)) {
			yaml = YamlConfiguration.loadConfiguration(reader);
		}
		ConfigurationSection commands = yaml.getConfigurationSection("commands");
		for (String name : commands == null ? Collections.<String>emptySet() : commands.getKeys(false)) {
			server.commands.put(name.toLowerCase(), new Command(name));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(yaml.getString("main"), true, loader).getDeclaredConstructor().newInstance();
		return add(plugin, yaml);
	}

	public JavaPlugin add(JavaPlugin plugin, YamlConfiguration description) {
		plugin.init(server, new PluginDescriptionFile(description));
		plugins.put(plugin.getName(), plugin);
		return plugin;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Plugin[] getPlugins() {
		return plugins.values().toArray(new Plugin[0]);
	}

	public boolean isPluginEnabled(String name) {
		Plugin plugin = getPlugin(name);
		return plugin != null && plugin.isEnabled();
	}

	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
		HandlerList.unregisterAll(plugin);
	}

	/**
	 * Registers even while the plug-in is disabled, where Bukkit throws, and finds only public
	 * handler methods, where Bukkit also takes declared private ones.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				try {
					((HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null)).register(plugin, listener, method);
				} catch (ReflectiveOperationException e) {
					throw new IllegalArgumentException(e);
				}
			}
		}
	}

	/**
	 * A handler's exception reaches the caller here, where Bukkit logs it and goes on to the next
	 * handler.
	 */
	public void callEvent(Event event) {
		event.getHandlers().call(event);
	}
}
