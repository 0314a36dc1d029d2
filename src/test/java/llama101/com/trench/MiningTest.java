/*
 * Tests area mining with a trench item, driven by console lines. It covers the cube a break
 * clears, what drops, the blocks that stay, claim and border limits, the automatic switch to the
 * spade, and the sneaking toggles for area mining and auto-sell. Most tests start from a 7x7x7
 * stone cube of 343 blocks around the origin and count the stone left after a break.
 */
package llama101.com.trench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.Test;

public class MiningTest extends ServerTest {

	/** Starts with the stand-ins named; Steve joins holding a basic trench (size 3), amid stone. */
	private void startMining(String... standIns) throws Exception {
		// Filling x, y and z from -3 to 3 in the range 60 to 66 gives 7 * 7 * 7 = 343 stone.
		start(standIns);
		run("join Steve", "trench Steve basic 1", "fill -3 60 -3 3 66 3 STONE");
	}

	/**
	 * Counts the stone left in the starting cube.
	 */
	private int stone() {
		return Integer.parseInt(run("count -3 60 -3 3 66 3 STONE"));
	}

	@Test
	public void joinGivesUserDataThatRejoinKeeps() throws Exception {
		start();
		run("join Steve");
		assertFalse(user("Steve").isUseTrench() || user("Steve").isShouldAutosell());
		// The second join must keep the changed flag instead of creating fresh user data.
		user("Steve").setUseTrench(true);
		run("join Steve");
		assertTrue(user("Steve").isUseTrench());
	}

	@Test
	public void areaMiningClearsCubeOfTheSizeAndResetsWear() throws Exception {
		startMining();
		// A break event that another listener has already cancelled must mine nothing, so all 343
		// blocks stay.
		BlockBreakEvent cancelled = new BlockBreakEvent(server.world.getBlockAt(0, 63, 0), Bukkit.getPlayerExact("Steve"));
		cancelled.setCancelled(true);
		server.getPluginManager().callEvent(cancelled);
		assertEquals(343, stone());
		// The held trench is given wear 9, so the check below shows that a break resets it to 0.
		Bukkit.getPlayerExact("Steve").getItemInHand().setDurability((short) 9);
		run("break Steve 0 63 0");
		// Size 3 clears the 3x3x3 cube around the broken block, which is 27 blocks, and with drops
		// allowed all 27 drop as stone.
		assertEquals(343 - 27, stone());
		assertEquals("{STONE=27}", run("drops"));
		assertEquals(0, Bukkit.getPlayerExact("Steve").getItemInHand().getDurability());
		set("settings.allow-drops", false);
		// With settings.allow-drops off, Alex's mega trench (size 5) clears 5 * 5 * 5 = 125
		// blocks, and the drops stay at Steve's 27.
		run("fill -3 60 -3 3 66 3 STONE", "join Alex", "trench Alex mega 1", "break Alex 0 63 0");
		assertEquals(343 - 125, stone());
		assertEquals("{STONE=27}", run("drops"));
	}

	@Test
	public void excludedBlocksAndBlocksPastTheBorderStay() throws Exception {
		startMining();
		// Each of these materials must survive area mining.
		Material[] kept = {Material.BEDROCK, Material.CHEST, Material.ENDER_CHEST, Material.DRAGON_EGG, Material.ENDER_PORTAL,
				Material.ENDER_PORTAL_FRAME, Material.STATIONARY_WATER, Material.LAVA};
		for (int i = 0; i < kept.length; i++) {
			// Lays the 8 blocks at x 0 in rows of y 62 to 64 and z -1 to 1; i = 4 puts
			// ENDER_PORTAL at y 62 + 4 / 3 = 63 and z 4 % 3 - 1 = 0.
			server.world.setType(0, 62 + i / 3, i % 3 - 1, kept[i]);
		}
		// Breaking at x 1 with a cube of 3 reaches x 0 to 2 once the world border is set to size
		// 4.
		run("border 4", "break Steve 1 63 0");
		for (int i = 0; i < kept.length; i++) {
			assertEquals(kept[i], server.world.getType(0, 62 + i / 3, i % 3 - 1));
		}
		// The x 2 layer keeps all 9 of its stone, while the x 1 layer loses all of it.
		assertEquals("9", run("count 2 62 -1 2 64 1 STONE"));
		assertEquals("0", run("count 1 62 -1 1 64 1 STONE"));
	}

	@Test
	public void autoSwitchPutsTheSpadeFormThatClearsOnlySoilInHand() throws Exception {
		startMining();
		// The four soil blocks replace stone, so 339 stone stand before the break. Left-clicking
		// the grass switches to the spade, and the break then clears only soil.
		run("fill 0 62 0 0 62 1 GRAVEL", "fill 1 63 0 1 63 0 SAND", "fill 0 63 0 0 63 0 GRASS",
				"click Steve LEFT_CLICK_BLOCK 0 63 0", "break Steve 0 63 0");
		assertEquals(Material.DIAMOND_SPADE, Bukkit.getPlayerExact("Steve").getItemInHand().getType());
		assertEquals(343 - 4, stone());
		// The drops print in material order, which TreeMap takes from the enum.
		assertEquals("{GRASS=1, SAND=1, GRAVEL=2}", run("drops"));
		// Clicking stone switches the held item back to the pickaxe.
		run("click Steve LEFT_CLICK_BLOCK 0 61 0");
		assertEquals(Material.DIAMOND_PICKAXE, Bukkit.getPlayerExact("Steve").getItemInHand().getType());
	}

	@Test
	public void claimsLimitMiningToOwnLandAndWildernessBySetting() throws Exception {
		startMining("Factions");
		set("settings.allow-wilderness-break", false);
		// Red claims the chunk holding x 0 to 15 and z 0 to 15, and Blue claims the one holding x
		// -16 to -1 and z 0 to 15. Steve's cube spans x and z from -1 to 1, so only its Red part,
		// x 0 to 1 and z 0 to 1, is cleared.
		run("faction Steve Red", "claim Red 0 0", "claim Blue -1 0", "break Steve 0 63 0");
		// The x -1 layer is Blue land or wilderness, and all 9 of its stone stay.
		assertEquals("9", run("count -1 62 -1 -1 64 1 STONE"));
		// The z -1 row is wilderness, so its 6 stone at x 0 and 1 stay while wilderness breaking
		// is off.
		assertEquals("6", run("count 0 62 -1 1 64 -1 STONE"));
		assertEquals("0", run("count 0 62 0 1 64 1 STONE"));
		// Alex has no faction, and his whole cube is wilderness, so only the broken block itself
		// goes: 27 - 1 = 26.
		run("join Alex", "trench Alex basic 1", "break Alex 0 63 -2");
		assertEquals("26", run("count -1 62 -3 1 64 -1 STONE"));
		set("settings.allow-wilderness-break", true);
		// With wilderness breaking allowed, the same cube is cleared completely.
		run("break Steve 0 63 -2");
		assertEquals("0", run("count -1 62 -3 1 64 -1 STONE"));
	}

	@Test
	public void sneakingLeftClickTogglesAreaMiningWithTheMatchingMessage() throws Exception {
		startMining();
		// The first toggle turns area mining off, so the break takes only its own block: 343 - 1.
		run("sneak Steve on", "click Steve LEFT_CLICK_AIR", "sneak Steve off", "break Steve 0 63 0");
		assertEquals("§cTrench mining disabled.", last("Steve"));
		assertEquals(343 - 1, stone());
		// Clicking a block also toggles. Back on, the break at y 64 clears y 63 to 65, which is 27
		// blocks minus the one already gone at (0, 63, 0), so 26.
		run("sneak Steve on", "click Steve LEFT_CLICK_BLOCK 0 60 0", "sneak Steve off", "break Steve 0 64 0");
		assertEquals("§aTrench mining enabled.", last("Steve"));
		assertEquals(343 - 1 - 26, stone());
		// While flying, the sneaking click toggles nothing, so Steve still has only the two
		// earlier messages.
		run("sneak Steve on", "fly Steve on", "click Steve LEFT_CLICK_AIR");
		assertEquals(2, messages("Steve").size());
	}

	@Test
	public void reloadLeavesOneToggleAClick() throws Exception {
		startMining();
		// Two reloads must still leave one toggle per click: one message, and the flag is switched
		// once.
		run("trench reload", "trench reload", "sneak Steve on", "click Steve LEFT_CLICK_AIR");
		assertEquals(1, messages("Steve").size());
		assertTrue(user("Steve").isUseTrench());
	}

	@Test
	public void sneakingRightClickTogglesAutoSellWithVault() throws Exception {
		startMining("Vault");
		// With Vault present, a sneaking right click in the air turns auto-sell on, and a right
		// click on a block while still sneaking turns it off.
		run("sneak Steve on", "click Steve RIGHT_CLICK_AIR");
		assertEquals("§aAuto-sell enabled.", last("Steve"));
		run("click Steve RIGHT_CLICK_BLOCK 0 60 0");
		assertEquals("§cAuto-sell disabled.", last("Steve"));
		assertFalse(user("Steve").isShouldAutosell());
	}

	@Test
	public void soldSingleBlockDoesNotAlsoDrop() throws Exception {
		// At a worth of 2 per stone, the single broken block sells for 2.0 and does not also drop.
		write("plugins/Essentials/worth.yml", "STONE: 2");
		startMining("Vault", "Essentials");
		run("sneak Steve on", "click Steve LEFT_CLICK_AIR", "click Steve RIGHT_CLICK_AIR", "sneak Steve off", "break Steve 0 63 0");
		assertEquals(343 - 1, stone());
		assertEquals("{}", run("drops"));
		assertEquals("2.0", run("balance Steve"));
	}
}
