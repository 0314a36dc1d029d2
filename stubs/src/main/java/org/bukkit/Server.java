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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
	/** Each task is {tick it is due, runnable}. */
	private final List<Object[]> tasks = new ArrayList<>();
	private long tick;

	public Server(File root) {
		this.root = root;
		console.op = true;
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
		JavaPlugin plugin;
		switch (name) {
		case "Vault":
			plugin = new Vault();
			break;
		case "Factions":
			plugin = new Factions();
			break;
		case "Essentials":
			plugin = new Essentials();
			break;
		case "ShopGUIPlus":
			plugin = new ShopGUIPlus();
			break;
		default:
			throw new IllegalArgumentException("No stand-in plug-in is named " + name);
		}
		YamlConfiguration description = new YamlConfiguration();
		description.set("name", name);
		description.set("version", "1.0");
		pluginManager.add(plugin, description);
	}

	/** Enables the loaded plug-ins in their order, then runs the first tick. */
	public void start() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			pluginManager.enablePlugin(plugin);
		}
		tick();
	}

	public void stop() {
		pluginManager.disablePlugins();
	}

	/** Runs the sync tasks that are due. */
	public void tick() {
		tick++;
		for (Object[] task : new ArrayList<>(tasks)) {
			if ((Long) task[0] <= tick) {
				tasks.remove(task);
				((Runnable) task[1]).run();
			}
		}
	}

	public void schedule(Runnable task, long delay) {
		tasks.add(new Object[] {tick + Math.max(1, delay), task});
	}

	/** Runs one console line, the README lists them, and gives what it prints, or null. */
	public String run(String line) {
		String[] a = line.split(" +");
		switch (a[0]) {
		case "join":
			Player joined = players.computeIfAbsent(a[1].toLowerCase(), key -> new Player(a[1]));
			pluginManager.callEvent(new PlayerJoinEvent(joined));
			break;
		case "op":
			player(a[1]).op = true;
			break;
		case "sudo":
			return dispatchCommand(player(a[1]), line.split(" +", 3)[2]) ? null : "Unknown command";
		case "sneak":
			player(a[1]).setSneaking(a[2].equals("on"));
			break;
		case "fly":
			player(a[1]).setFlying(a[2].equals("on"));
			break;
		case "click":
			pluginManager.callEvent(new PlayerInteractEvent(player(a[1]), Action.valueOf(a[2]), a.length > 5 ? block(a, 3) : null));
			break;
		case "break":
			Block block = block(a, 2);
			BlockBreakEvent event = new BlockBreakEvent(block, player(a[1]));
			pluginManager.callEvent(event);
			if (!event.isCancelled() && block.getType() != Material.AIR) {
				world.dropItemNaturally(block.getLocation(), new ItemStack(block.getType()));
				block.setType(Material.AIR);
			}
			break;
		case "fill":
		case "count":
			return String.valueOf(box(a, Material.valueOf(a[7])));
		case "border":
			world.getWorldBorder().setSize(Double.parseDouble(a[1]));
			break;
		case "inv":
			StringBuilder slots = new StringBuilder();
			for (int i = 0; i < player(a[1]).getInventory().getSize(); i++) {
				ItemStack item = player(a[1]).getInventory().getItem(i);
				if (item != null) {
					slots.append(slots.length() > 0 ? "\n" : "").append(i).append(": ").append(item);
				}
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
			break;
		case "claim":
			Board.getInstance().claim(new FLocation(world.getBlockAt(Integer.parseInt(a[2]), 0, Integer.parseInt(a[3]))),
					Board.getInstance().getFaction(a[1]));
			break;
		default:
			return dispatchCommand(console, line) ? null : "Unknown command";
		}
		return null;
	}

	/** False when no plug-in declares the command. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			return false;
		}
		command.execute(sender, Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	/** Fills the box of a fill line, or counts its blocks of the material for a count line. */
	private int box(String[] a, Material type) {
		int[] c = new int[6];
		for (int i = 0; i < 6; i++) {
			c[i] = Integer.parseInt(a[i + 1]);
		}
		int count = 0;
		for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++) {
			for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++) {
				for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) {
					if (a[0].equals("fill")) {
						world.setType(x, y, z, type);
						count++;
					} else if (world.getType(x, y, z) == type) {
						count++;
					}
				}
			}
		}
		return count;
	}

	private Block block(String[] a, int from) {
		return world.getBlockAt(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	private Player player(String name) {
		Player player = players.get(name.toLowerCase());
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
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
