// Stands in for Minecraft's InterpolationHandler, which smooths movement on the client; the
// stand-in has no client to smooth for.
package net.minecraft.world.entity;

public class InterpolationHandler {
	public void interpolate() {
	}
}
