// Stands in for Minecraft's LookControl, which turns a mob's head; the stand-in has no heads to turn.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
	public void setLookAt(Entity entity, float maxYRotChange, float maxXRotChange) {
	}

	public void tick() {
	}
}
