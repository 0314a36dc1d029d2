// Stand-in for the ShopGUIPlus shop: an item for each material that has a sell price, as "MATERIAL: price" lines.
package net.galrevan.shopgui.shop;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class ShopManager {
	private final YamlConfiguration prices;

	public ShopManager(YamlConfiguration prices) {
		this.prices = prices;
	}

	/** Null when the shop does not buy the item's material. */
	public ShopItem findShopItem(ItemStack item) {
		Object price = prices.get(item.getType().name());
		return price instanceof Number ? new ShopItem(((Number) price).doubleValue()) : null;
	}

	public enum ShopAction {
		BUY, SELL
	}
}
