/*
 * Compares the plugin's declared version with a version string fetched over HTTPS for a resource
 * id, and reports through a console message and a Callback. runCheck wraps the fetch in a
 * BukkitRunnable scheduled with zero delay, on the main thread or asynchronously. Callback methods
 * have empty defaults, so the initial callback does nothing and callers override only the events
 * they need.
 */
package llama101.com.trench.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ResourceUpdater {
    private JavaPlugin plugin;
    private String spigotId;
    private Callback callback = new Callback() {
    };

    public ResourceUpdater(JavaPlugin plugin, String spigotId) {
        this.plugin = plugin;
        // Dots are stripped from the id, so "1.2" becomes "12".
        this.spigotId = spigotId.replace(".", "");
    }

    /**
     * The task reads this field only when it runs, so a callback set after runCheck but before the
     * task executes is still used.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void runCheck(boolean executeSync) {
        BukkitRunnable command = new BukkitRunnable() {
            public void run() {
                try {
                    HttpsURLConnection con = (HttpsURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=" + spigotId).openConnection();
                    // Only the first response line is read, and both versions are lowercased so
                    // the comparison ignores case; a response with no line makes readLine return
                    // null and the resulting exception goes to onError.
                    String newVersion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine().toLowerCase();
                    con.disconnect();
                    String currentVersion = plugin.getDescription().getVersion().toLowerCase();

                    // Any mismatch takes this branch, including a local version that differs from
                    // the fetched one in either direction.
                    if (!currentVersion.equals(newVersion)) {
                        callback.onOutdated(currentVersion, newVersion);
                        plugin.getServer().getConsoleSender().sendMessage(Color.color("&d[Trench] &fThis plugin is outdated! Please download the newest version.&7(" + newVersion + ")"));
                    } else {
                        plugin.getServer().getConsoleSender().sendMessage(Color.color("&d[Trench] &fThis plugin is &aUp to date!"));
                        callback.onUpToDate(currentVersion);
                    }
                } catch (Exception ex) {
                    // Every failure, whether network, HTTP or parsing, ends here with no console
                    // message, only the callback.
                    callback.onError(ex);
                }
            }
        };
        if (executeSync) {
            command.runTaskLater(this.plugin, 0L);
        } else {
            command.runTaskLaterAsynchronously(this.plugin, 0L);
        }
    }

    public interface Callback {
        default void onOutdated(String currentVersion, String newVersion) {
        }

        default void onUpToDate(String version) {
        }

        default void onError(Exception ex) {
        }
    }
}
