// Stands in for Minecraft's GameEvent: how far a vibration carries.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;

public record GameEvent(int notificationRadius) {
	public static final Holder<GameEvent> BLOCK_CLOSE = Holder.direct(new GameEvent(16));
	public static final Holder<GameEvent> BLOCK_OPEN = Holder.direct(new GameEvent(16));
}
