// Stands in for Minecraft's EnderDragonPart, one of the boxes that make up a dragon.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Entity;

public class EnderDragonPart extends Entity {
	public final EnderDragon parentMob;

	public EnderDragonPart(EnderDragon parentMob) {
		super(parentMob.getType(), parentMob.level());
		this.parentMob = parentMob;
	}
}
