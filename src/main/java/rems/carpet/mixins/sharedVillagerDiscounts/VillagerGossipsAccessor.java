/*
 * Mixin accessor exposing a GossipContainer's per-entity gossip map keyed by UUID, with values
 * left untyped.
 */
package rems.carpet.mixins.sharedVillagerDiscounts;

import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.ai.gossip.GossipContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(GossipContainer.class)
public interface VillagerGossipsAccessor {
    @Accessor("gossips")
    Map<UUID, Object> getEntityReputation();
}
