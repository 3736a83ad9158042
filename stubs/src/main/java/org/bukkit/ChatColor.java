// Plain stand-in for the Bukkit server API.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only these codes exist here; Bukkit's enum has every colour and format.
	 */
	GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f'), BOLD('l'), UNDERLINE('n'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + this.code;
	}

	// Every colour and format code, so the RGB form §x§r§r§g§g§b§b goes too.
	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("(?i)\u00a7[0-9a-fk-orx]", "");
	}
}
