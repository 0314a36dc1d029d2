/*
 * Tests auto-sell of mined blocks through Essentials worth or ShopGUIPlus prices paid by Vault,
 * and what happens when Vault or the shop plug-in is missing. It also tests the public API,
 * including a shop service set from outside.
 */
package llama101.com.trench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import llama101.com.trench.api.TrenchAPI;
import llama101.com.trench.enums.SellResult;
import llama101.com.trench.item.Trench;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class SellTest extends ServerTest {

	/** Starts with the provider and stand-ins named; Steve, holding a basic trench with auto-sell on, breaks into stone, dirt and gravel. */
	private void sell(String provider, String... standIns) throws Exception {
		// The bundled config.yml is copied with the provider name swapped in before enabling. read
		// resolves an absolute path as it stands.
		write("plugins/Trench/config.yml", read(new File("target/classes/config.yml").getAbsolutePath()).replace("Essentials", provider));
		start(standIns);
		// The 27 blocks around (0, 63, 0) become 24 stone, 2 dirt and 1 gravel, and the break then
		// runs with auto-sell on.
		run("join Steve", "trench Steve basic 1", "fill -1 62 -1 1 64 1 STONE", "fill 0 62 0 0 62 1 DIRT", "fill 1 62 1 1 62 1 GRAVEL");
		run("sneak Steve on", "click Steve RIGHT_CLICK_AIR", "sneak Steve off", "break Steve 0 63 0");
	}

	@Test
	public void essentialsWorthPaysTheMinedBlocks() throws Exception {
		write("plugins/Essentials/worth.yml", "STONE: 50\nDIRT: 0.5");
		sell("Essentials", "Vault", "Essentials");
		assertEquals("{}", run("drops"));
		assertEquals("0", run("count -1 62 -1 1 64 1 GRAVEL"));
		// 24 * 50 + 2 * 0.5 = 1201. The gravel has no worth, so it adds nothing, yet it neither
		// stays in the world nor drops.
		assertEquals("1201.0", run("balance Steve"));
		assertEquals("§aSold your blocks for §e$1,201.00", last("Steve"));
	}

	@Test
	public void shopGUIPlusSellPricesPayTheMinedBlocks() throws Exception {
		write("plugins/ShopGUIPlus/prices.yml", "STONE: 2\nGRAVEL: 10");
		sell("ShopGUIPlus", "Vault", "ShopGUIPlus");
		// 24 * 2 + 1 * 10 = 58. The dirt has no price here.
		assertEquals("58.0", run("balance Steve"));
		assertEquals("{}", run("drops"));
	}

	@Test
	public void withoutVaultUpgradesAreSavedOffAndAutoSellCannotBeToggled() throws Exception {
		// Without Vault, the config is saved with upgrades off, the sneaking right click sends no
		// message, and all 27 blocks drop.
		sell("Essentials", "Essentials");
		assertTrue(read("plugins/Trench/config.yml").contains("allow-upgrades: false"));
		assertTrue(messages("Steve").isEmpty());
		assertEquals("{STONE=24, DIRT=2, GRAVEL=1}", run("drops"));
	}

	@Test
	public void missingOrDisabledProviderGivesNoShopServiceAndBlocksDrop() throws Exception {
		// With Vault but no Essentials, auto-sell is saved off. The toggle still answers, but with
		// no shop service all the blocks drop.
		sell("Essentials", "Vault");
		assertTrue(read("plugins/Trench/config.yml").contains("auto-sell: false"));
		assertEquals("§aAuto-sell enabled.", last("Steve"));
		assertEquals("{STONE=24, DIRT=2, GRAVEL=1}", run("drops"));
		server.addStandIn("Essentials");
		// After the reload there is still no shop service, and the shop-disabled notice is the
		// second-to-last console message.
		run("trench reload");
		assertFalse(Core.get().getShopService().isPresent());
		assertEquals("§cShop plugin has been disabled!", messages("CONSOLE").get(messages("CONSOLE").size() - 2));
	}

	@Test
	public void apiFindsTrenchesAndTakesAnotherShopService() throws Exception {
		List<ItemStack> sold = new ArrayList<>();
		sell("Essentials", "Vault", "Essentials");
		// Steve still holds the basic trench he was given.
		Trench basic = TrenchAPI.getTrenchFromItem(Bukkit.getPlayerExact("Steve").getItemInHand());
		assertEquals("basic", basic.getId());
		assertTrue(TrenchAPI.isTrench(TrenchAPI.getSpadeFromTrench(basic)));
		assertEquals(Material.DIAMOND_SPADE, TrenchAPI.getSpadeFromTrench(basic).getType());
		assertEquals(Material.DIAMOND_PICKAXE, TrenchAPI.getPickaxeFromTrench(basic).getType());
		assertFalse(TrenchAPI.isTrench(new ItemStack(Material.DIAMOND_PICKAXE)));
		assertNull(TrenchAPI.getTrenchFromItem(new ItemStack(Material.DIAMOND_PICKAXE)));
		assertSame(Core.get().getConfigFile(), TrenchAPI.getConfig());
		// A shop service set through the API replaces the provider's. It records what it was given
		// and reports a fixed 7.
		TrenchAPI.setShopService((player, items) -> {
			sold.addAll(items);
			return new SellResult(SellResult.SellResultType.SOLD, 7);
		});
		// A lone stone block surrounded by air gives one item, and the message formats the
		// reported 7 as $7.00.
		run("fill 5 60 5 5 60 5 STONE", "break Steve 5 60 5");
		assertEquals(1, sold.size());
		assertEquals("§aSold your blocks for §e$7.00", last("Steve"));
	}
}
