/*
 * Holds one player's flags, keyed by UUID, for whether trench use and auto-selling are on. The two
 * toggle methods do not flip this instance: they fetch the player's entry from the plugin's user
 * map, invert the flag there and send the matching configured message. sell passes items to the
 * shop service when one is present and sends a price message only for a SOLD result.
 */
package llama101.com.trench.user;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import llama101.com.trench.Core;
import llama101.com.trench.enums.SellResult;
import llama101.com.trench.enums.ShopService;
import llama101.com.trench.util.Color;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class UserData {
    private UUID uuid;
    /**
     * Both flags start false, since no constructor or initializer sets them.
     */
    private boolean shouldAutosell;
    private boolean useTrench;

    public UserData(UUID uuid) {
        setUuid(uuid);
    }

    private void toggleTrenching(Player player) {
        // If the player has no entry in the user map, userData is null and the next line throws
        // NullPointerException.
        UserData userData = Core.get().getUsers().get(player.getUniqueId());
        if (userData.isUseTrench()) {
            userData.setUseTrench(false);
            player.sendMessage(Color.color(Core.get().getConfigFile().getString("messages.trench-disabled")));
        } else {
            userData.setUseTrench(true);
            player.sendMessage(Color.color(Core.get().getConfigFile().getString("messages.trench-enabled")));
        }
    }

    private void toggleSellmode(Player player) {
        UserData userData = Core.get().getUsers().get(player.getUniqueId());
        if (userData.isShouldAutosell()) {
            userData.setShouldAutosell(false);
            player.sendMessage(Color.color(Core.get().getConfigFile().getString("messages.autosell-disabled")));
        } else {
            userData.setShouldAutosell(true);
            player.sendMessage(Color.color(Core.get().getConfigFile().getString("messages.autosell-enabled")));
        }
    }

    /**
     * With no shop service present, the items are ignored and the player gets no message.
     */
    public void sell(Player player, List<ItemStack> items) {
        Optional<ShopService> shopServiceOpt = Core.get().getShopService();
        if (shopServiceOpt.isPresent()) {
            // Any result type other than SOLD sends nothing to the player.
            SellResult result = shopServiceOpt.get().sell(player, items);

            // The price is formatted with grouping and two decimals, so 1234.5 becomes "1,234.50"
            // in place of each %price%.
            if (result.getResultType() == SellResult.SellResultType.SOLD)
                player.sendMessage(Color.color(Core.get().getConfigFile().getString("messages.sell").replaceAll("%price%", String.format("%,.2f", result.getPrice()))));
        }
    }

    public UUID getUuid() {
        return uuid;
    }

    public boolean isShouldAutosell() {
        return shouldAutosell;
    }

    public boolean isUseTrench() {
        return useTrench;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public void setShouldAutosell(boolean shouldAutosell) {
        this.shouldAutosell = shouldAutosell;
    }

    public void setUseTrench(boolean useTrench) {
        this.useTrench = useTrench;
    }
}
