/*
 * Handles clicks made while holding a trench item. A sneaking left-click toggles trenching when
 * allow-disable is on. With auto-switch on, a plain left-click on a block swaps the held form to
 * suit the block. Other actions reach the sell-mode toggle, which needs allow-upgrades and
 * sneaking. Both flags live in the player's UserData in Core's user map.
 */
package llama101.com.trench.listeners;

import llama101.com.trench.Core;
import llama101.com.trench.item.Trench;
import llama101.com.trench.user.UserData;
import llama101.com.trench.util.Color;
import llama101.com.trench.util.Utils;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class InteractListener implements Listener {
	private Core plugin;

	public InteractListener(Core plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Expects a UserData for the player, created on join or enable. useTrench on means single
	 * blocks, so turning it on sends trench-disabled.
	 */
	private void toggleTrenching(Player player) {
		UserData userData = plugin.getUsers().get(player.getUniqueId());
		
		if (userData.isUseTrench()) {
			userData.setUseTrench(false);
			player.sendMessage(Color.color(plugin.getConfigFile().getString("messages.trench-enabled")));
		} else {
			userData.setUseTrench(true);
			player.sendMessage(Color.color(plugin.getConfigFile().getString("messages.trench-disabled")));
		}
	}
	
	/**
	 * Expects a UserData for the player; the message key sent always matches the new state.
	 */
	private void toggleSellmode(Player player) {
		UserData userData = plugin.getUsers().get(player.getUniqueId());
		
		if (userData.isShouldAutosell()) {
			userData.setShouldAutosell(false);
			player.sendMessage(Color.color(plugin.getConfigFile().getString("messages.autosell-disabled")));
		} else {
			userData.setShouldAutosell(true);
			player.sendMessage(Color.color(plugin.getConfigFile().getString("messages.autosell-enabled")));
		}
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		ItemStack item = event.getPlayer().getItemInHand();
		
		// Flying players are ignored entirely, including the toggles.
		if (event.getPlayer().isFlying()) {
			return;
		}
		
		if (item == null) {
			return;
		}
		
		if (!(Utils.isTrench(item))) {
			return;
		}
		
		// Resolved once here; only the auto-switch branch uses it.
		Trench trench = Utils.getTrench(item);

		// A left-click in air ends here whether or not it toggled, so it never reaches the
		// sell-mode toggle.
		if (event.getAction() == Action.LEFT_CLICK_AIR) {
			if (plugin.getConfigFile().getConfig().getBoolean("settings.allow-disable")
					&& Utils.isTrench(item)
					&& event.getPlayer().isSneaking()) {
				toggleTrenching(event.getPlayer());
				return;
			}
			return;
		}
		
		if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
			if (plugin.getConfigFile().getConfig().getBoolean("settings.allow-disable")
					&& event.getPlayer().isSneaking()) {
				toggleTrenching(event.getPlayer());
				return;
			}
			
			Block checkBlock = event.getClickedBlock();
			
			// Clicks on missing or air blocks end here, before both auto-switch and the sell-mode
			// toggle.
			if (checkBlock == null || checkBlock.getType() == Material.AIR || checkBlock.getType() == null) {
				return;
			}
			
			// Swap between the spade and pickaxe form depending on the clicked block
			if (plugin.getConfigFile().getConfig().getBoolean("settings.auto-switch")) {
				// On these four types the hand becomes the spade form only if a pickaxe form is
				// held. Any other block always puts a freshly built pickaxe form in the hand;
				// clicking stone while holding the spade swaps it.
				if (checkBlock.getType() == Material.GRASS
						|| checkBlock.getType() == Material.DIRT
						|| checkBlock.getType() == Material.SAND
						|| checkBlock.getType() == Material.GRAVEL) {
					if (isPickaxe(event.getPlayer().getItemInHand().getType())) {
						event.getPlayer().setItemInHand(trench.getSpade());
					}
				} else {
					event.getPlayer().setItemInHand(trench.getItem());
				}
				
				// With auto-switch on, a left-click on a block never reaches the sell-mode toggle.
				return;
			}
		}
		
		// Reached by any action except a left-click in air, and by a left-click on a block only
		// when auto-switch is off.
		if (!(plugin.getConfigFile().getConfig().getBoolean("settings.allow-upgrades"))) {
			return;
		}
		
		if (event.getPlayer().isSneaking()) {
			toggleSellmode(event.getPlayer());
		}
	}
	
	/**
	 * Matches any material whose name contains PICKAXE, e.g. DIAMOND_PICKAXE.
	 */
	private boolean isPickaxe(Material m) {
		return m.toString().contains("PICKAXE");
	}
	
}
