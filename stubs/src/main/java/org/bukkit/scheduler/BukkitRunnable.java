// Stand-in for the game server's runnable tasks: sync ones run on a later server tick, async ones on a thread of their own.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskLater(Plugin plugin, long delay) {
		Bukkit.getServer().schedule(this, delay);
	}

	public void runTaskLaterAsynchronously(Plugin plugin, long delay) {
		new Thread(this).start();
	}
}
