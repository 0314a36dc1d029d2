// Stand-in for the game server: one world, online players, plug-ins, and a console that takes lines from standard input.
package org.bukkit;

import com.earth2me.essentials.Essentials;
import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Factions;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import net.galrevan.shopgui.ShopGUIPlus;
import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	/** The working folder: plug-ins keep their data in plugins/<name>/ under it. */
	public final File root;
	public final World world = new World();
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final Map<String, Command> commands = new HashMap<>();
	private final CommandSender console = new CommandSender("CONSOLE");
	private final PluginManager pluginManager = new PluginManager(this);
	private final ServicesManager servicesManager = new ServicesManager();
	/** The sync tasks, with the tick each is due. */
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long tick;

	public Server(File root) {
		this.root = root;
		console.op = true;
		// Assigning the field replaces any earlier server each time, unlike Bukkit.setServer,
		// which refuses to redefine the server.
		Bukkit.server = this;
	}

	/** Usage: the plug-in jar, then the stand-in plug-ins to enable before it (Vault, Factions, Essentials, ShopGUIPlus). */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		for (int i = 1; i < args.length; i++) {
			server.addStandIn(args[i]);
		}
		server.pluginManager.load(new File(args[0]));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); server.tick()) {
			try {
				String output = line.trim().isEmpty() ? null : server.run(line.trim());
				if (output != null) {
					System.out.println(output);
				}
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
		server.stop();
	}

	public void addStandIn(String name) {
		JavaPlugin plugin = name.equals("Vault") ? new Vault() : name.equals("Factions") ? new Factions()
				: name.equals("Essentials") ? new Essentials() : name.equals("ShopGUIPlus") ? new ShopGUIPlus() : null;
		YamlConfiguration description = new YamlConfiguration();
		description.set("name", name);
		description.set("version", "1.0");
		pluginManager.add(Objects.requireNonNull(plugin, "No stand-in plug-in is named " + name), description);
	}

	/** Enables the loaded plug-ins in their order, then runs the first tick. */
	public void start() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			pluginManager.enablePlugin(plugin);
		}
		tick();
	}

	public void stop() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			pluginManager.disablePlugin(plugin);
		}
	}

	/** Runs the sync tasks that are due. */
	public void tick() {
		tick++;
		new LinkedHashMap<>(tasks).forEach((task, due) -> {
			if (due <= tick) {
				tasks.remove(task);
				task.run();
			}
		});
	}

	public void schedule(Runnable task, long delay) {
		tasks.put(task, tick + Math.max(1, delay));
	}

	/** Runs one console line, the README lists them, and gives what it prints, or null. */
	public String run(String line) {
		String[] a = line.split(" +");
		switch (a[0]) {
		case "join":
			pluginManager.callEvent(new PlayerJoinEvent(players.computeIfAbsent(a[1].toLowerCase(), key -> new Player(a[1]))));
			return null;
		case "op":
			player(a[1]).op = true;
			return null;
		case "sudo":
			return dispatchCommand(player(a[1]), line.split(" +", 3)[2]) ? null : "Unknown command";
		case "sneak":
			player(a[1]).setSneaking(a[2].equals("on"));
			return null;
		case "fly":
			player(a[1]).setFlying(a[2].equals("on"));
			return null;
		case "click":
			pluginManager.callEvent(new PlayerInteractEvent(player(a[1]), Action.valueOf(a[2]), a.length > 5 ? block(a, 3) : null));
			return null;
		case "break":
			Block block = block(a, 2);
			BlockBreakEvent event = new BlockBreakEvent(block, player(a[1]));
			pluginManager.callEvent(event);
			if (!event.isCancelled() && block.getType() != Material.AIR) {
				// Drops one item of the block's own material whatever the tool, unlike the game,
				// where stone drops cobblestone and only to a pickaxe.
				world.dropItemNaturally(block.getLocation(), new ItemStack(block.getType()));
				block.setType(Material.AIR);
			}
			return null;
		case "fill":
		case "count":
			int count = 0;
			Material type = Material.valueOf(a[7]);
			Block from = block(a, 1);
			Block to = block(a, 4);
			for (int x = Math.min(from.getX(), to.getX()); x <= Math.max(from.getX(), to.getX()); x++) {
				for (int y = Math.min(from.getY(), to.getY()); y <= Math.max(from.getY(), to.getY()); y++) {
					for (int z = Math.min(from.getZ(), to.getZ()); z <= Math.max(from.getZ(), to.getZ()); z++) {
						if (a[0].equals("fill")) {
							world.setType(x, y, z, type);
						}
						count += world.getType(x, y, z) == type ? 1 : 0;
					}
				}
			}
			return String.valueOf(count);
		case "border":
			world.getWorldBorder().setSize(Double.parseDouble(a[1]));
			return null;
		case "inv":
			StringBuilder slots = new StringBuilder();
			for (int i = 0; i < 36; i++) {
				ItemStack item = player(a[1]).getInventory().getItem(i);
				slots.append(item == null ? "" : (slots.length() > 0 ? "\n" : "") + i + ": " + item);
			}
			return slots.toString();
		case "drops":
			Map<Material, Integer> drops = new TreeMap<>();
			world.drops.forEach(item -> drops.merge(item.getType(), item.getAmount(), Integer::sum));
			return drops.toString();
		case "balance":
			return String.valueOf(servicesManager.getRegistration(Economy.class).getProvider().getBalance(player(a[1])));
		case "faction":
			FPlayers.getInstance().getByPlayer(player(a[1])).setFaction(Board.getInstance().getFaction(a[2]));
			return null;
		case "claim":
			Board.getInstance().claim(new FLocation(block(new String[] {a[2], "0", a[3]}, 0)), Board.getInstance().getFaction(a[1]));
			return null;
		default:
			return dispatchCommand(console, line) ? null : "Unknown command";
		}
	}

	/** False when no plug-in declares the command. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command != null) {
			// Only the first word is looked up, with no aliases or plugin-prefixed names, and the
			// command's result is ignored, unlike the game's command map.
			command.execute(sender, Arrays.copyOfRange(words, 1, words.length));
		}
		return command != null;
	}

	private Block block(String[] a, int from) {
		return world.getBlockAt(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	private Player player(String name) {
		return Objects.requireNonNull(players.get(name.toLowerCase()), name + " is not online");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}
}
