// Stand-in for the game server's plug-in type.
package org.bukkit.plugin;

public interface Plugin {
	String getName();

	boolean isEnabled();
}
