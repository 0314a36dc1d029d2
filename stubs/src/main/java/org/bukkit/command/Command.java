// Stand-in for a command that a plug-in's plugin.yml declares: handed on to the executor the plug-in sets.
package org.bukkit.command;

public class Command {
	private final String name;
	private CommandExecutor executor;

	public Command(String name) {
		this.name = name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String[] args) {
		return executor != null && executor.onCommand(sender, this, name, args);
	}
}
