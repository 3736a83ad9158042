// Plain stand-in for the Bukkit server API.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A class here, while Bukkit's Server is an interface.
 */
public class Server {
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<World> worlds = List.of(new World());
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public ConsoleCommandSender getConsoleSender() {
		return this.console;
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return this.scheduler;
	}

	public List<World> getWorlds() {
		return this.worlds;
	}

	public void register(PluginCommand command) {
		this.commands.put(command.getName(), command);
	}

	public PluginCommand getPluginCommand(String name) {
		return this.commands.get(name);
	}

	/**
	 * Finds only commands registered from plugin.yml; a real server also has its built-in commands
	 * and aliases.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		PluginCommand command = this.commands.get(words[0]);

		if(command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
