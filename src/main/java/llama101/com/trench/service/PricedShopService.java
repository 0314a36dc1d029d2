package llama101.com.trench.service;

import java.util.List;

import llama101.com.trench.Core;
import llama101.com.trench.enums.SellResult;
import llama101.com.trench.enums.ShopService;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Sells the items a shop plugin prices and pays the total through Vault. Items without a price are
 * left out, and with none priced nothing is sold.
 */
public abstract class PricedShopService implements ShopService {
	private Core plugin;
	
	protected PricedShopService(Core plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * The price of the whole stack, or null when the shop has none for it.
	 */
	protected abstract Double getPrice(ItemStack item);
	
	@Override
	public SellResult sell(Player player, List<ItemStack> list) {
		double total = 0;
		boolean priced = false;
		for (ItemStack item : list) {
			Double price = getPrice(item);
			if (price != null) {
				total += price;
				priced = true;
			}
		}
		
		if (!priced) {
			return new SellResult(SellResult.SellResultType.NOTHING_SOLD, 0);
		}
		plugin.getEcon().depositPlayer(player, total);
		return new SellResult(SellResult.SellResultType.SOLD, total);
	}

}
