/*
 * Serializable holder of a custom weapon's base damage, stored in DataManager under its first lore
 * line.
 */
package com.ixnotro.incrementalminecraft;

import java.io.Serializable;

public class ItemRecord implements Serializable {
	private BigDouble baseDamage;
	
	public ItemRecord(BigDouble baseDamage) {
		this.baseDamage = baseDamage;
	}
	
	@SuppressWarnings("unused")
	public BigDouble getBaseDamage() {
		return this.baseDamage;
	}
	
	/**
	 * Effective damage read by the damage handler; it equals the base damage.
	 */
	public BigDouble getDamage() {
		return this.getBaseDamage();
	}
	
	@SuppressWarnings("unused")
	public void setBaseDamage(BigDouble damage) {
		this.baseDamage = damage;
	}
}
