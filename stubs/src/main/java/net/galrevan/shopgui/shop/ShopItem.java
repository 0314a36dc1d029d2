// Stand-in for an item of the ShopGUIPlus shop: its sell price for one.
package net.galrevan.shopgui.shop;

public class ShopItem {
	private final double sellPrice;

	ShopItem(double sellPrice) {
		this.sellPrice = sellPrice;
	}

	public double getSellPriceForAmount(int amount) {
		return sellPrice * amount;
	}
}
