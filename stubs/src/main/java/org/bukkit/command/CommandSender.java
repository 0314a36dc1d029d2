// Stand-in for whoever sends commands, the console or a player: prints and keeps the messages it receives.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
	protected final String name;
	public final List<String> messages = new ArrayList<>();
	public boolean op;

	public CommandSender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(message);
	}

	/** An operator holds every permission; others hold none. */
	public boolean hasPermission(String permission) {
		return op;
	}
}
