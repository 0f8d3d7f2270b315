// Stands in for Minecraft's GossipContainer: what a villager has heard of each player.
package net.minecraft.world.entity.ai.gossip;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GossipContainer {
	private final Map<UUID, Object> gossips = new HashMap<>();
}
