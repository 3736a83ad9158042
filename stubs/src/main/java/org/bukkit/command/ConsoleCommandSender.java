// Plain stand-in for the Bukkit server API.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {
	@Override
	public void sendMessage(String message) {
		System.out.println(ChatColor.stripColor(message));
	}
}
