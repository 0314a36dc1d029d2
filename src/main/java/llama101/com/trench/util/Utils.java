package llama101.com.trench.util;

import llama101.com.trench.Core;
import llama101.com.trench.item.Trench;

import org.bukkit.inventory.ItemStack;

/**
 * Identifies trench items by comparing an item's display name, with colour codes removed, against
 * each configured trench name. isTrench first rejects items lacking meta, a display name or lore,
 * then scans the trench map. getTrench reruns that scan after isTrench succeeds to return the
 * matching Trench, or null.
 */
public class Utils {
    public static boolean isTrench(ItemStack itemStack) {
        if (itemStack == null) return false;
        if (!itemStack.hasItemMeta()) return false;
        if (!itemStack.getItemMeta().hasDisplayName()) return false;
        // Lore only has to exist; its contents are never compared.
        if (!itemStack.getItemMeta().hasLore()) return false;
        Trench trench = null;
        // The loop does not stop at a match, so when two trenches share a stripped name the last
        // one in map iteration order wins.
        for (Trench t : Core.get().getTrenches().values()) {
            if (Color.colorUnColor(itemStack.getItemMeta().getDisplayName()).equals(
                    Color.colorUnColor(t.getName()))) {
                trench = t;
            }
        }
        return trench != null;
    }

    public static Trench getTrench(ItemStack itemStack) {
        if (isTrench(itemStack)) {
            Trench trench = null;
            for (Trench t : Core.get().getTrenches().values()) {
                if (Color.colorUnColor(itemStack.getItemMeta().getDisplayName()).equals(
                        Color.colorUnColor(t.getName()))) {
                    trench = t;
                }
            }
            return trench;
        } else {
            return null;
        }
    }
}
