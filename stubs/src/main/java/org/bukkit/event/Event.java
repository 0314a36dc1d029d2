// Stand-in for the game server's event base: each event type keeps its handlers in a HandlerList.
package org.bukkit.event;

public abstract class Event {
	public abstract HandlerList getHandlers();
}
