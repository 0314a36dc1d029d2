/*
 * Contract for a shop provider: sells a player's list of items and returns a SellResult.
 */
package llama101.com.trench.enums;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface ShopService {
	
	public SellResult sell(Player player, List<ItemStack> list);

}
