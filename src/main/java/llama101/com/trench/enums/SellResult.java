package llama101.com.trench.enums;

/**
 * What a ShopService sale gave: SOLD with the total price, or NOTHING_SOLD when no item had a price.
 */
public class SellResult {
	private SellResultType resultType;
	private double price;
	
	public SellResult(SellResultType resultType, double price) {
		this.resultType = resultType;
		this.price = price;
	}
	
	public SellResultType getResultType() {
		return resultType;
	}
	
	public double getPrice() {
		return price;
	}
	
	public enum SellResultType {
		SOLD, NOTHING_SOLD
	}

}
