package llama101.com.trench.command.commands;

import llama101.com.trench.Core;
import llama101.com.trench.command.command.CPL;
import llama101.com.trench.command.command.CommandMeta;
import llama101.com.trench.item.Trench;
import llama101.com.trench.util.Color;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Admin command that gives a target player a number of copies of a configured trench, looked up by
 * id in Core's trench map.
 */
@CommandMeta(command = "trench", permission = "trench.admin")
public class TrenchCommand {
	private Core plugin;
	
	public TrenchCommand(Core plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * A null player is rejected first. amount must parse as a decimal integer and is parsed again
	 * on every loop check. Zero or negative adds nothing, and "3" makes three calls, each adding a
	 * freshly built one-item stack.
	 */
	public void execute(CommandSender sender, @CPL("player") Player player, @CPL("id") String id, @CPL("amount") String amount) {
		if (player == null) {
			sender.sendMessage(Color.color("&cInvalid Player"));
			return;
		}
		
		if (!plugin.getTrenches().containsKey(id)) {
			sender.sendMessage(Color.color("&cInvalid id"));
			return;
		}
		
		Trench trench = plugin.getTrenches().get(id);
		if (trench == null) { 
			sender.sendMessage(Color.color("&cTrench is equal to null"));
			return;
		}
		
		for (int i = 0; i < Integer.parseInt(amount); i++) {
			player.getInventory().addItem(trench.getItem());
		}
	}

}
