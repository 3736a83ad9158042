package com.ixnotro.incrementalminecraft;

import org.bukkit.Color;

public class Utils {
	public static Color lerpColor(Color from, Color to, float t) {
		return Color.fromRGB(lerp(from.getRed(), to.getRed(), t), lerp(from.getGreen(), to.getGreen(), t), lerp(from.getBlue(), to.getBlue(), t));
	}
	
	private static int lerp(int from, int to, float t) {
		// Math.round takes halves up: going from 0 to 255 at t 0.5 gives 127.5, so 128.
		return Math.round(from + (to - from) * t);
	}
	
	/**
	 * The chat colour code of that exact colour, in the §x§r§r§g§g§b§b form Spigot servers show.
	 */
	public static String RGBChatColor(Color color) {
		return net.md_5.bungee.api.ChatColor.of(new java.awt.Color(color.asRGB())).toString();
	}
}
