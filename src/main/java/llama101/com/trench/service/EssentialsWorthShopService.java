/*
 * Prices a sale by Essentials' worth of one item, scaled by the stack size, for PricedShopService
 * to total and pay.
 */
package llama101.com.trench.service;

import com.earth2me.essentials.Essentials;

import llama101.com.trench.Core;

import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Prices items by Essentials' worth.
 */
public class EssentialsWorthShopService extends PricedShopService {
	private Essentials essentials;
	
	public EssentialsWorthShopService(Core plugin, Plugin essentials) {
		super(plugin);
		this.essentials = (Essentials) essentials;
	}
	
	@Override
	protected Double getPrice(ItemStack item) {
		// A material with no worth gives null, so the stack is left out of the sale; a stack of 3
		// at worth 2 prices at 6.
		Double worth = essentials.getWorth(item);
		return worth == null ? null : worth * item.getAmount();
	}

}
