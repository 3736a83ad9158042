/*
 * Holds a mob's scaled maximum health, stored in DataManager under its entity UUID.
 */
package com.ixnotro.incrementalminecraft;

import java.io.Serializable;

public class EntityRecord implements Serializable {
	private final BigDouble maxHP;
	
	public EntityRecord(BigDouble hp) {
		this.maxHP = hp;
	}
	
	public BigDouble getMaxHealth() {
		return this.maxHP;
	}
}
