// Plain stand-in for the Bukkit server API.
package org.bukkit;

public final class Color {
	public static final Color RED = fromRGB(255, 0, 0);
	public static final Color YELLOW = fromRGB(255, 255, 0);
	public static final Color LIME = fromRGB(0, 255, 0);

	private final int red, green, blue;

	private Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/**
	 * No range check, unlike Bukkit, which rejects parts outside 0 to 255.
	 */
	public static Color fromRGB(int red, int green, int blue) {
		return new Color(red, green, blue);
	}

	public int getRed() {
		return this.red;
	}

	public int getGreen() {
		return this.green;
	}

	public int getBlue() {
		return this.blue;
	}

	public int asRGB() {
		return this.red << 16 | this.green << 8 | this.blue;
	}
}
