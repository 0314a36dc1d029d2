// Stand-in for a plug-in's description, read from its plugin.yml.
package org.bukkit.plugin;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {
	private final YamlConfiguration yaml;

	public PluginDescriptionFile(YamlConfiguration yaml) {
		this.yaml = yaml;
	}

	public String getName() {
		return yaml.getString("name");
	}

	public String getVersion() {
		return yaml.getString("version");
	}
}
