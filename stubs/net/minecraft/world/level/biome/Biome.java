// Stands in for Minecraft's Biome: the creatures that new chunks of it are given.
package net.minecraft.world.level.biome;

import java.util.List;

import net.minecraft.world.entity.EntityType;

public record Biome(List<EntityType<?>> creatures) {
}
