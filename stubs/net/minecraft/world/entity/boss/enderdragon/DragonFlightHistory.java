// Stands in for Minecraft's DragonFlightHistory, the samples that a dragon's parts follow on the
// client; the stand-in has no client, so it keeps none.
package net.minecraft.world.entity.boss.enderdragon;

public class DragonFlightHistory {
	public void record(double y, float yRot) {
	}
}
