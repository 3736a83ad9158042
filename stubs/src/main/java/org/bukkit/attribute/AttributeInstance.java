// Plain stand-in for the Bukkit server API.
package org.bukkit.attribute;

public class AttributeInstance {
	/**
	 * This is fixed at creation; Bukkit's changes through setBaseValue.
	 */
	private final double value;

	public AttributeInstance(double value) {
		this.value = value;
	}

	public double getValue() {
		return this.value;
	}
}
