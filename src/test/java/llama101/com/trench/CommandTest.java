package llama101.com.trench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.junit.Test;

public class CommandTest extends ServerTest {

	@Test
	public void enableWritesConfigAndLoadsTrenches() throws Exception {
		start();
		assertTrue(new File(folder.getRoot(), "plugins/Trench/config.yml").isFile());
		assertEquals(3, Core.get().getTrenches().get("basic").getSize());
		assertEquals(5, Core.get().getTrenches().get("mega").getSize());
	}

	@Test
	public void trenchGivesItems() throws Exception {
		start();
		run("join Steve", "trench Steve mega 2");
		String inventory = run("inv Steve");
		assertEquals(2, inventory.split("\n").length);
		assertTrue(inventory, inventory.startsWith("0: DIAMOND_PICKAXE x1 name=\u00a7dMega Trench lore=[\u00a77Mines a 5x5x5 cube.] enchantments={DIG_SPEED=5, DURABILITY=3}"));
	}

	@Test
	public void trenchAnswersInvalidPlayerAndId() throws Exception {
		start();
		run("join Steve", "trench Bob basic 1");
		assertEquals("\u00a7cInvalid Player", last(server.getConsoleSender()));
		run("trench Steve nope 1");
		assertEquals("\u00a7cInvalid id", last(server.getConsoleSender()));
		run("trench Steve");
		assertEquals("\u00a7cUsage: /trench <player> <id> <amount>", last(server.getConsoleSender()));
		assertEquals("", run("inv Steve"));
	}

	@Test
	public void senderWithoutPermissionIsRefused() throws Exception {
		start();
		run("join Steve", "sudo Steve trench Steve basic 1");
		assertEquals("\u00a7cYou do not have permission to do this.", last(Bukkit.getPlayerExact("Steve")));
		assertEquals("", run("inv Steve"));
		run("op Steve", "sudo Steve trench Steve basic 1");
		assertTrue(run("inv Steve").startsWith("0: DIAMOND_PICKAXE"));
	}

	@Test
	public void reloadPicksUpChangedTrench() throws Exception {
		start();
		write("plugins/Trench/config.yml", read("plugins/Trench/config.yml").replace("size: 3", "size: 7"));
		run("trench reload");
		assertEquals("\u00a7aConfig has been reloaded...", last(server.getConsoleSender()));
		assertEquals(7, Core.get().getTrenches().get("basic").getSize());
		write("plugins/Trench/config.yml", "trenches: [");
		run("trench reload");
		assertEquals("\u00a7cCould not reload the config!", last(server.getConsoleSender()));
	}
}
