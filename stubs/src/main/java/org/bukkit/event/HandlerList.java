// Stand-in for the game server's handler list: the listener methods registered for one event type, by plug-in.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class HandlerList {
	private static final List<HandlerList> all = new ArrayList<>();
	/** Each entry is {plugin, listener, method}. */
	private final List<Object[]> handlers = new ArrayList<>();

	public HandlerList() {
		all.add(this);
	}

	public void register(Plugin plugin, Listener listener, Method method) {
		handlers.add(new Object[] {plugin, listener, method});
	}

	public static void unregisterAll(Plugin plugin) {
		for (HandlerList list : all) {
			list.handlers.removeIf(handler -> handler[0] == plugin);
		}
	}

	public void call(Event event) {
		for (Object[] handler : new ArrayList<>(handlers)) {
			try {
				((Method) handler[2]).invoke(handler[1], event);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
			}
		}
	}
}
