/*
 * Creates per-player flags on join and runs trench mining on block breaks. When the player's
 * useTrench flag is off, breaking a block with a trench item clears a cube of blocks around it.
 * Each cleared block is either collected for one sale at the end or dropped at the broken block
 * and set to air. Spots are skipped for bedrock, the world border, faction claims and a blacklist.
 * When the spade form is held, only grass, dirt, sand and gravel are taken. Autosell needs both
 * the auto-sell setting and the player's own flag.
 */
package llama101.com.trench.listeners;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import llama101.com.trench.Core;
import llama101.com.trench.item.Trench;
import llama101.com.trench.user.UserData;
import llama101.com.trench.util.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListener implements Listener {
	private Core plugin;
	/**
	 * Reused by onBreak as the current cube position; its value carries no meaning between events.
	 */
	private Block block;

	public PlayerListener(Core plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		// An existing entry, such as one created at enable, is kept as it is.
		if (!plugin.getUsers().containsKey(event.getPlayer().getUniqueId())) {
			UserData userData = new UserData(event.getPlayer().getUniqueId());
			userData.setShouldAutosell(false);
			userData.setUseTrench(false);
			plugin.getUsers().put(event.getPlayer().getUniqueId(), userData);
		}
	}

	@EventHandler
	public void onBreak(BlockBreakEvent event) {
		ItemStack item = event.getPlayer().getItemInHand();

		// Cancelled breaks, for example ones blocked by protection plugins, and non-trench items
		// are left to normal handling.
		if (event.isCancelled() || !(Utils.isTrench(item))) {
			return;
		}

		Trench trench = Utils.getTrench(item);
		List<ItemStack> sellable = new ArrayList<>();
		// Expects an entry from onJoin or enable.
		UserData userData = plugin.getUsers().get(event.getPlayer().getUniqueId());
		Player player = event.getPlayer();

		// When useTrench is true, only the broken block is handled: it is sold if autosell
		// applies, and no area mining happens. A sold block is set to air, as in the area branch,
		// so it does not also drop; otherwise the block breaks normally.
		if (userData.isUseTrench()) {
			if ((plugin.getConfigFile().getConfig().getBoolean("settings.auto-sell")
					&& userData.isShouldAutosell())) {
				userData.sell(player, Collections.singletonList(new ItemStack(event.getBlock().getType(), 1)));	
				event.getBlock().setType(Material.AIR);
			}
			return;
		}
		
		Block b = event.getBlock();
		// Durability is reset to 0, undamaged in this API, on every area break, so the held tool
		// never wears.
		event.getPlayer().getItemInHand().setDurability((short) 0);
		// Example: size 3 gives s=1, a 3x3x3 cube of 27 spots. Size 4 also gives s=2, a 5x5x5
		// cube, and size 0 or 1 gives only the broken block.
		int s = trench.getSize() / 2;
		
		// The held item's material picks the branch: a pickaxe form takes any allowed block,
		// anything else takes only spade blocks.
		if (isPickaxe(player.getItemInHand().getType())) {
			for (int x = -s; x <= s; x++) {
				for (int y = -s; y <= s; y++) {
					for (int z = -s; z <= s; z++) {
						// The centre spot (0,0,0) is the broken block itself and is filtered and
						// cleared like any other.
						this.block = b.getRelative(x, y, z);
						if (this.block.getType() == Material.BEDROCK || 
								isOutsideOfBorder(block.getLocation()) || 
								!(isInFaction(player, block)) ||
								isBlacklistedItem(block.getType()))
							continue;
						// Each item is one of the block's own material, e.g. a STONE block yields
						// one STONE, not vanilla drops.
						ItemStack bd = new ItemStack(this.block.getType());
						if (bd.getType() != Material.AIR) {
							if ((plugin.getConfigFile().getConfig().getBoolean("settings.auto-sell")
									&& userData.isShouldAutosell())) {
								sellable.add(bd);
								this.block.setType(Material.AIR);
							} else {
								if (plugin.getConfigFile().getConfig().getBoolean("settings.allow-drops")) {
									// Every drop spawns at the broken block's location, not where
									// each cleared block stood.
									b.getWorld().dropItemNaturally(b.getLocation(), bd);
								}
								this.block.setType(Material.AIR);
							}
						}
					}
				}
			}
		} else {
			for (int x = -s; x <= s; x++) {
				for (int y = -s; y <= s; y++) {
					for (int z = -s; z <= s; z++) {
						// Same as the pickaxe loop, with one extra filter: only spade blocks pass.
						this.block = b.getRelative(x, y, z);
						if (this.block.getType() == Material.BEDROCK || 
								isOutsideOfBorder(block.getLocation()) || 
								!(isInFaction(player, block)) ||
								isBlacklistedItem(block.getType()) ||
								!(isSpadeBlock(block.getType())))
							continue;
						ItemStack bd = new ItemStack(this.block.getType());
						if (bd.getType() != Material.AIR) {
							if ((plugin.getConfigFile().getConfig().getBoolean("settings.auto-sell")
									&& userData.isShouldAutosell())) {
								sellable.add(bd);
								this.block.setType(Material.AIR);
							} else {
								if (plugin.getConfigFile().getConfig().getBoolean("settings.allow-drops")) {
									b.getWorld().dropItemNaturally(b.getLocation(), bd);
								}
								this.block.setType(Material.AIR);
							}
						}
					}
				}
			}
		}
		
		// Everything collected is sold in one call, after all blocks are cleared.
		if (plugin.getConfigFile().getConfig().getBoolean("settings.auto-sell") 
				&& userData.isShouldAutosell()) {
			userData.sell(player, sellable);	
		}

		sellable.clear();
	}

	/**
	 * Always true without Factions. Wilderness passes when allow-wilderness-break is on. Otherwise
	 * the claim's faction must be the player's own faction instance, which the wilderness is not.
	 */
	private boolean isInFaction(Player player, Block block) {
		if (!(plugin.isHasFactions())) {
			return true;
		}

		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);

		if (plugin.getConfigFile().getConfig().getBoolean("settings.allow-wilderness-break") && Board.getInstance()
				.getFactionAt(new FLocation(block)).isWilderness()) {
			return true;
		}

		return !fPlayer.getFaction().isWilderness() && Board.getInstance().getFactionAt(new FLocation(block)) == fPlayer.getFaction();
	}
	
	/**
	 * Half the border size is measured around x=0, z=0. Example: border size 100 gives half 50;
	 * x=49.5 is outside because 49.5 > 49, while x=-50 is inside because 50 is not > 50.
	 */
	private boolean isOutsideOfBorder(Location loc) {
		double size = loc.getWorld().getWorldBorder().getSize() / 2.0D;
		double x = loc.getX();
		double z = loc.getZ();
		return x > size - 1.0D || -x > size || z > size - 1.0D || -z > size;
	}

	/**
	 * The same four types that InteractListener's auto-switch treats as spade blocks.
	 */
	private boolean isSpadeBlock(Material type) {
		return (type == Material.GRASS) || (type == Material.DIRT) || (type == Material.SAND) || (type == Material.GRAVEL);
	}

	/**
	 * Liquids, containers, the dragon egg and end portal blocks are never mined; bedrock is also
	 * excluded here as well as in the loops.
	 */
	private boolean isBlacklistedItem(Material type) {
		return (type == Material.LAVA)||(type == Material.STATIONARY_LAVA)||(type == Material.BEDROCK)||(type == Material.CHEST)||(type == Material.TRAPPED_CHEST)||(type == Material.ENDER_CHEST)||(type == Material.DRAGON_EGG)||(type == Material.ENDER_PORTAL)||(type == Material.ENDER_PORTAL_FRAME)||(type == Material.WATER)||(type == Material.STATIONARY_WATER);
	}
	
	/**
	 * Same check as InteractListener.isPickaxe, applied to the held item's material.
	 */
	private boolean isPickaxe(Material m) {
		return m.toString().contains("PICKAXE");
	}
}
