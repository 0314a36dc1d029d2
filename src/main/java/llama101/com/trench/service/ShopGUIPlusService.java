/*
 * Prices a sale by the ShopGUIPlus shop's sell prices, which PricedShopService adds up and pays
 * through Vault.
 */
package llama101.com.trench.service;

import llama101.com.trench.Core;

import net.galrevan.shopgui.ShopGUIPlus;
import net.galrevan.shopgui.shop.ShopItem;

import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Prices items by the sell prices of ShopGUIPlus' shop.
 */
public class ShopGUIPlusService extends PricedShopService {
	private ShopGUIPlus shop;
	
	public ShopGUIPlusService(Core plugin, Plugin shop) {
		super(plugin);
		this.shop = (ShopGUIPlus) shop;
	}
	
	@Override
	protected Double getPrice(ItemStack item) {
		// With no shop item for the stack the result is null and the stack is left out of the
		// sale; otherwise the shop prices the whole amount at once, so 4 items at 2.5 give 10.
		ShopItem shopItem = shop.getShopManager().findShopItem(item);
		return shopItem == null ? null : shopItem.getSellPriceForAmount(item.getAmount());
	}

}
