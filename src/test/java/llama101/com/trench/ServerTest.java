package llama101.com.trench;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import llama101.com.trench.user.UserData;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs Trench on the stand-in server in a temporary folder, loaded from its plugin.yml in
 * target/classes as a server loads its jar, and drives it with console lines.
 */
public abstract class ServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Server server;

	@Before
	public void createServer() {
		server = new Server(folder.getRoot());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Enables the named stand-in plug-ins, then Trench. */
	protected void start(String... standIns) throws Exception {
		for (String name : standIns) {
			server.addStandIn(name);
		}
		server.getPluginManager().load(new File("target/classes"));
		server.start();
	}

	/** Runs console lines, a tick each, and gives what the last one printed. */
	protected String run(String... lines) {
		String output = null;
		for (String line : lines) {
			output = server.run(line);
			server.tick();
		}
		return output;
	}

	/** The messages a player, or the CONSOLE, received. */
	protected List<String> messages(String name) {
		return name.equals("CONSOLE") ? server.getConsoleSender().messages : Bukkit.getPlayerExact(name).messages;
	}

	protected String last(String name) {
		return messages(name).get(messages(name).size() - 1);
	}

	protected UserData user(String name) {
		return Core.get().getUsers().get(Bukkit.getPlayerExact(name).getUniqueId());
	}

	/** Writes a file under the server's folder, such as a stand-in's price file. */
	protected void write(String path, String text) throws IOException {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	protected String read(String path) throws IOException {
		return new String(Files.readAllBytes(folder.getRoot().toPath().resolve(path)), StandardCharsets.UTF_8);
	}

	/** Sets a value of the loaded config.yml, in memory. */
	protected void set(String path, Object value) {
		Core.get().getConfigFile().getConfig().set(path, value);
	}
}
