/*
 * Admin command that reloads the config file from disk and reruns CoreManager.init, in the same
 * order as enable; any exception from either step is reported to the sender as a failure.
 */
package llama101.com.trench.command.commands;

import llama101.com.trench.Core;
import llama101.com.trench.command.command.CommandMeta;
import llama101.com.trench.util.Color;

import org.bukkit.command.CommandSender;

@CommandMeta(command = "trench reload", permission = "trench.admin")
public class ReloadCommand {
	private Core plugin;
	
	public ReloadCommand(Core plugin) {
		this.plugin = plugin;
	}
	
	public void execute(CommandSender sender) {
		try {
			plugin.getConfigFile().reload();
			plugin.getCoreManager().init();
			sender.sendMessage(Color.color("&aConfig has been reloaded..."));
		} catch (Exception e) {
			sender.sendMessage(Color.color("&cCould not reload the config!"));
		}
	}

}
