// Stands in for Minecraft's JumpControl; with no blocks in the stand-in world, no mob jumps.
package net.minecraft.world.entity.ai.control;

public class JumpControl {
	public void tick() {
	}
}
