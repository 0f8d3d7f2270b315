// Stands in for Minecraft's MoveControl; the stand-in's PathNavigation moves the mob itself.
package net.minecraft.world.entity.ai.control;

public class MoveControl {
	public void tick() {
	}
}
