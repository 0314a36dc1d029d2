package llama101.com.trench.command;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import llama101.com.trench.Core;
import llama101.com.trench.command.command.CPL;
import llama101.com.trench.command.command.CommandMeta;
import llama101.com.trench.util.Color;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Command framework: binds the execute method of each @CommandMeta class to its command. The
 * longest registered command that the typed words start with runs, so "trench reload" wins over
 * "trench".
 */
public class Huncho implements CommandExecutor {
	private Core plugin;
	private Map<String, Object> commands = new HashMap<>();
	
	public Huncho(Core plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Registering a command again replaces the earlier object.
	 */
	public void registerCommand(Object command) {
		String name = command.getClass().getAnnotation(CommandMeta.class).command().toLowerCase();
		commands.put(name, command);
		plugin.getCommand(name.split(" ")[0]).setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String typed = (label + " " + String.join(" ", args)).toLowerCase() + " ";
		String match = null;
		for (String name : commands.keySet()) {
			if (typed.startsWith(name + " ") && (match == null || name.length() > match.length())) {
				match = name;
			}
		}
		
		if (match == null) {
			return false;
		}
		
		Object command = commands.get(match);
		if (!sender.hasPermission(command.getClass().getAnnotation(CommandMeta.class).permission())) {
			sender.sendMessage(Color.color("&cYou do not have permission to do this."));
			return true;
		}
		
		// The sender comes first, then each @CPL parameter takes the next argument: a Player is the
		// online player of that name or null, anything else the argument as typed.
		String[] given = Arrays.copyOfRange(args, match.split(" ").length - 1, args.length);
		Method method = Arrays.stream(command.getClass().getMethods()).filter(m -> m.getName().equals("execute")).findFirst().get();
		Parameter[] parameters = method.getParameters();
		if (given.length < parameters.length - 1) {
			StringBuilder usage = new StringBuilder("&cUsage: /" + match);
			for (int i = 1; i < parameters.length; i++) {
				usage.append(" <").append(parameters[i].getAnnotation(CPL.class).value()).append(">");
			}
			sender.sendMessage(Color.color(usage.toString()));
			return true;
		}
		
		Object[] values = new Object[parameters.length];
		values[0] = sender;
		for (int i = 1; i < parameters.length; i++) {
			values[i] = parameters[i].getType() == Player.class ? Bukkit.getPlayerExact(given[i - 1]) : given[i - 1];
		}
		
		try {
			method.invoke(command, values);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return true;
	}

}
