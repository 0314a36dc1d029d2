/*
 * Declares an abstract cancellable Bukkit event that exposes the player, shop item, shop action,
 * and a settable amount and price. getHandlers and the static getHandlerList return the same
 * static HandlerList, which Bukkit looks up when registering listeners for this event type.
 * Subclasses supply the cancel state and all field storage.
 */
package net.galrevan.shopgui.event;

import net.galrevan.shopgui.shop.ShopItem;
import net.galrevan.shopgui.shop.ShopManager;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public abstract class ShopPreTransactionEvent extends Event implements Cancellable {
    /**
     * Being static, this list is shared by every subclass that does not declare its own.
     */
    private static final HandlerList handlers = new HandlerList();

    public abstract boolean isCancelled();

    @Override
    public abstract void setCancelled(boolean cancel);

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public abstract ShopItem getShopItem();

    public abstract ShopManager.ShopAction getShopAction();

    public abstract Player getPlayer();

    public abstract int getAmount();

    public abstract void setAmount(int amount);

    public abstract double getPrice();

    public abstract void setPrice(double price);
}
