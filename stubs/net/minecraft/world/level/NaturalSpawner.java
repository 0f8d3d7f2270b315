// Stands in for Minecraft's NaturalSpawner: a new chunk gets one of each of its biome's creatures.
package net.minecraft.world.level;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biome;

public final class NaturalSpawner {
	public static void spawnMobsForChunkGeneration(ServerLevelAccessor level, Holder<Biome> biome, ChunkPos chunkPos, RandomSource random) {
		for (EntityType<?> type : biome.value().creatures()) {
			Entity creature = type.create(level.getLevel(), EntitySpawnReason.CHUNK_GENERATION);
			// This stub uses a fixed height of 64, unlike Minecraft, which places creatures on the
			// surface of the column.
			creature.snapTo(chunkPos.getMinBlockX() + random.nextFloat() * 16, 64.0, chunkPos.getMinBlockZ() + random.nextFloat() * 16, random.nextFloat() * 360, 0.0F);
			level.addFreshEntity(creature);
		}
	}
}
