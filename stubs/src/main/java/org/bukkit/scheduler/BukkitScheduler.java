// Plain stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private List<Runnable> queue = new ArrayList<>();

	// Every delay runs on the next tick.
	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		this.queue.add(task);
	}

	// One server tick: runs what was queued before it.
	public void tick() {
		List<Runnable> due = this.queue;
		this.queue = new ArrayList<>();
		due.forEach(Runnable::run);
	}
}
