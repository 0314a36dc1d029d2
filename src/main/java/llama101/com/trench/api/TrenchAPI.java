/*
 * Static entry points for other plugins: trench checks and lookups delegate to Utils, and the
 * config and shop-provider calls go through Core.get(), which needs the plugin to be enabled.
 */
package llama101.com.trench.api;

import llama101.com.trench.Core;
import llama101.com.trench.enums.ShopService;
import llama101.com.trench.files.DataFile;
import llama101.com.trench.item.Trench;
import llama101.com.trench.util.Utils;

import org.bukkit.inventory.ItemStack;

public class TrenchAPI {
	
	public static boolean isTrench(ItemStack item) {
		return Utils.isTrench(item);
	}
	
	public static Trench getTrenchFromItem(ItemStack item) {
		return Utils.getTrench(item);
	}
	
	/**
	 * The new provider is what Core.getShopService returns afterwards.
	 */
	public static void setShopService(ShopService shopService) {
		Core.get().setShopService(shopService);
	}
	
	public static ItemStack getSpadeFromTrench(Trench trench) {
		return trench.getSpade();
	}
	
	/**
	 * Returns the form built from the trench's main material, the one InteractListener and
	 * PlayerListener treat as a pickaxe.
	 */
	public static ItemStack getPickaxeFromTrench(Trench trench) {
		return trench.getItem();
	}
	
	public static DataFile getConfig() {
		return Core.get().getConfigFile();
	}

}
