/*
 * Tests the update check made on enable against a local HTTPS service that reports a chosen latest
 * version. Here the plug-in's own version counts as 1.0, so 1.0 is up to date and 2.1 is outdated.
 */
package llama101.com.trench;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;

import updateservice.UpdateService;

public class UpdateTest extends ServerTest {

	private String checkAgainst(String latest) throws Exception {
		HttpsServer service = UpdateService.start(latest);
		// The service is stopped in finally, even when enabling fails; stop(0) does not wait for
		// open exchanges.
		try {
			start();
			return last("CONSOLE");
		} finally {
			service.stop(0);
		}
	}

	@Test
	public void sameVersionIsUpToDate() throws Exception {
		assertEquals("§d[Trench] §fThis plugin is §aUp to date!", checkAgainst("1.0"));
	}

	@Test
	public void otherVersionIsOutdated() throws Exception {
		assertEquals("§d[Trench] §fThis plugin is outdated! Please download the newest version.§7(2.1)", checkAgainst("2.1"));
	}
}
