/*
 * Mixin accessor on ChunkMap that calls its spawn-range player check and exposes its visible
 * chunk-holder map keyed by packed chunk position.
 */
package rems.carpet.mixins.logging.LoadedChunksLogger;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;

import net.minecraft.server.level.ChunkHolder;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.world.level.ChunkPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ChunkMap.class)
public interface ChunkLoadingAccessor {
    /**
     * Invokes the private anyPlayerCloseEnoughForSpawning under another name.
     */
    @Invoker("anyPlayerCloseEnoughForSpawning")
    boolean invokeShouldTick(ChunkPos pos);

    @Accessor("visibleChunkMap")
    Long2ObjectLinkedOpenHashMap<ChunkHolder> getChunkHolders();
}
