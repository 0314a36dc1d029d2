package llama101.com.trench.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A YAML file in the plugin's data folder: new DataFile(plugin, "config", true) is config.yml,
 * copied from the jar's config.yml when it is missing.
 */
public class DataFile {
	private File file;
	private YamlConfiguration config;
	
	public DataFile(JavaPlugin plugin, String name, boolean fromJar) {
		this.file = new File(plugin.getDataFolder(), name + ".yml");
		if (fromJar && !file.exists()) {
			plugin.saveResource(name + ".yml", false);
		}
		reload();
	}
	
	/**
	 * Re-reads the file. The same DataFile serves the new values, so holders of it stay valid.
	 */
	public void reload() {
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	public void saveConfig() {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public YamlConfiguration getConfig() {
		return config;
	}
	
	public String getString(String path) {
		return config.getString(path);
	}

}
