/*
 * Describes one trench tool read from settings: an id, a main material, a spade material, a
 * display name, lore, a size and enchantment strings. getItem and getSpade each build a new
 * one-item stack with the same coloured name, lore and enchantments, differing only in material.
 * isPic identifies the main form by comparing with a freshly built stack, so it depends on those
 * fields staying unchanged.
 */
package llama101.com.trench.item;

import java.util.List;

import llama101.com.trench.util.Color;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Trench {
	private String id;
	private Material material;
	private Material spade;
	private String name;
	private List<String> lore;
	/**
	 * PlayerListener halves this with integer division to get the radius of the mined cube.
	 */
	private int size;
	/**
	 * Each entry has the form "NAME,LEVEL" and must contain a comma. An entry whose name
	 * Enchantment.getByName does not know, or whose level is not an integer, is skipped.
	 */
	private List<String> enchants;

	public Trench(String id, Material material, Material spade, String name, List<String> lore, int size, List<String> enchants) {
		setId(id);
		setMaterial(material);
		setSpade(spade);
		setName(name);
		setLore(lore);
		setSize(size);
		setEnchants(enchants);
	}

	/**
	 * Builds a new stack on every call. addEnchant with true ignores the level limit, so
	 * "DIG_SPEED,7" is applied at level 7.
	 */
	public ItemStack getItem() {
		ItemStack item = new ItemStack(this.material, 1);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(Color.color(this.name));
		im.setLore(Color.colorList(this.lore));
		
		for (String enc : this.enchants) {
			String[] enchantment = enc.split(",");
			if (isEnchantment(enchantment[0]) && isInteger(enchantment[1])) {
				im.addEnchant(Enchantment.getByName(enchantment[0]), Integer.parseInt(enchantment[1]), true);
			}
		}
		
		item.setItemMeta(im);
		return item;
	}
	
	/**
	 * Same steps as getItem but with the spade material, so both forms share the name, lore and
	 * enchantments.
	 */
	public ItemStack getSpade() {
		ItemStack item = new ItemStack(this.spade, 1);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(Color.color(this.name));
		im.setLore(Color.colorList(this.lore));
		
		for (String enc : this.enchants) {
			String[] enchantment = enc.split(",");
			if (isEnchantment(enchantment[0]) && isInteger(enchantment[1])) {
				im.addEnchant(Enchantment.getByName(enchantment[0]), Integer.parseInt(enchantment[1]), true);
			}
		}
		
		item.setItemMeta(im);
		return item;
	}
	
	private boolean isInteger(String string) {		
		try {
			Integer.parseInt(string);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Any exception from the lookup, such as on a null name, counts as not an enchantment.
	 */
	private boolean isEnchantment(String string) {		
		try {
			return Enchantment.getByName(string) != null;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * ItemStack.equals also compares amount and durability, so a stack of two or a worn tool does
	 * not match, and neither does the spade form.
	 */
	public boolean isPic(ItemStack item) {
		return getItem().equals(item);
	}

	public String getId() {
		return id;
	}

	public Material getMaterial() {
		return material;
	}

	public String getName() {
		return name;
	}

	public List<String> getLore() {
		return lore;
	}

	public int getSize() {
		return size;
	}

	public List<String> getEnchants() {
		return enchants;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	public void setSpade(Material spade) {
		this.spade = spade;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setEnchants(List<String> enchants) {
		this.enchants = enchants;
	}

}
