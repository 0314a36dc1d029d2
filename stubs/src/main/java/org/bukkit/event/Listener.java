// Stand-in for the game server's listener type: its @EventHandler methods are registered.
package org.bukkit.event;

public interface Listener {
}
