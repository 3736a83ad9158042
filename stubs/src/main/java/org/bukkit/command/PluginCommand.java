// Plain stand-in for the Bukkit server API.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// A false answer from the executor sends the sender the usage from plugin.yml.
	public boolean execute(CommandSender sender, String label, String[] args) {
		// With no executor this throws; Bukkit's PluginCommand falls back to its plugin.
		boolean handled = this.executor.onCommand(sender, this, label, args);

		if(!handled && this.usage != null)
			sender.sendMessage(this.usage.replace("<command>", label));
		return handled;
	}
}
