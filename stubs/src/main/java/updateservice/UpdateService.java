// Stand-in for the update service that ResourceUpdater asks: HTTPS on loopback port 443, answering
// GET /legacy/update.php?resource=<id> with one line, the latest version it was started with.
package updateservice;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UpdateService {
	/** The password of update-service.p12, the key store in this jar whose certificate is for api.spigotmc.org. */
	private static final char[] PASSWORD = "changeit".toCharArray();

	public static void main(String[] args) throws Exception {
		start(args[0]);
		System.out.println("Update service on 127.0.0.1:443 answers " + args[0]);
	}

	public static HttpsServer start(String version) throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = UpdateService.class.getResourceAsStream("/update-service.p12")) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/legacy/update.php", exchange -> {
			byte[] body = (version + "\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
