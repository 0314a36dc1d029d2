/*
 * Tests enabling and disabling the plug-in and its trench command, driven by console lines. The
 * command must give trench items, answer a bad player, a bad id and missing arguments, and refuse
 * a sender without permission. Reload must read a changed config and report a broken one without
 * throwing.
 */
package llama101.com.trench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class CommandTest extends ServerTest {

	@Test
	public void enableWritesConfigLoadsTrenchesAndHooksPlugins() throws Exception {
		// Steve joins before the plug-in is enabled, so the user-data check below only passes if
		// enabling creates data for players already online.
		run("join Steve");
		start("Factions", "Essentials");
		assertTrue(new File(folder.getRoot(), "plugins/Trench/config.yml").isFile());
		// Sizes 3 and 5 come from the bundled config.yml that the first enable copies into the
		// data folder.
		assertEquals(3, Core.get().getTrenches().get("basic").getSize());
		assertEquals(5, Core.get().getTrenches().get("mega").getSize());
		assertTrue(messages("CONSOLE").contains("§7[Trench] Factions has been found and hooked!"));
		assertTrue(messages("CONSOLE").contains("§7[Trench] Essentials has been found and hooked!"));
		assertFalse(user("Steve").isUseTrench() || user("Steve").isShouldAutosell());
		server.stop();
		// Stopping disables the plug-in, and after that Core.get() gives null.
		assertNull(Core.get());
	}

	@Test
	public void trenchGivesItems() throws Exception {
		start();
		run("join Steve", "trench Steve mega 2");
		String inventory = run("inv Steve");
		// Each occupied slot prints one line, so an amount of 2 shows up as two slots.
		assertEquals(2, inventory.split("\n").length);
		assertTrue(inventory, inventory.startsWith("0: DIAMOND_PICKAXE x1 name=§dMega Trench lore=[§7Mines a 5x5x5 cube.] enchantments={DIG_SPEED=5, DURABILITY=3}"));
	}

	@Test
	public void trenchAnswersInvalidPlayerAndId() throws Exception {
		start();
		run("join Steve", "trench Bob basic 1");
		// Bob never joined, so the Player argument resolves to null and the command answers
		// Invalid Player rather than failing.
		assertEquals("§cInvalid Player", last("CONSOLE"));
		run("trench Steve nope 1");
		assertEquals("§cInvalid id", last("CONSOLE"));
		run("trench Steve");
		// With one of three arguments, Huncho prints the usage built from each @CPL name and does
		// not run the command.
		assertEquals("§cUsage: /trench <player> <id> <amount>", last("CONSOLE"));
		// None of the failed commands gave an item, and an empty inventory prints the empty
		// string.
		assertEquals("", run("inv Steve"));
	}

	@Test
	public void senderWithoutPermissionIsRefused() throws Exception {
		start();
		// sudo runs the line as Steve, who lacks the command's permission until he is made op
		// below.
		run("join Steve", "sudo Steve trench Steve basic 1");
		assertEquals("§cYou do not have permission to do this.", last("Steve"));
		assertEquals("", run("inv Steve"));
		run("op Steve", "sudo Steve trench Steve basic 1");
		assertTrue(run("inv Steve").startsWith("0: DIAMOND_PICKAXE"));
	}

	@Test
	public void reloadPicksUpChangedTrench() throws Exception {
		start();
		// The file on disk is edited, and only trench reload makes the plug-in read it. Size 3
		// becomes 7, and the renamed enchantment is dropped, so mega's item keeps only DIG_SPEED.
		write("plugins/Trench/config.yml", read("plugins/Trench/config.yml").replace("size: 3", "size: 7").replace("DURABILITY", "UNBREAKING"));
		run("trench reload", "join Steve", "trench Steve mega 1");
		assertTrue(run("inv Steve").contains("enchantments={DIG_SPEED=5} "));
		assertEquals("§aConfig has been reloaded...", last("CONSOLE"));
		assertEquals(7, Core.get().getTrenches().get("basic").getSize());
		// An unclosed YAML list makes the reload fail, which the command reports as a message.
		write("plugins/Trench/config.yml", "trenches: [");
		run("trench reload");
		assertEquals("§cCould not reload the config!", last("CONSOLE"));
	}
}
