package rems.carpet.mixins.NoAnimalGeneration;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import rems.carpet.REMSSettings;

// This mixin handles the animal generation logic in new chunks
@Mixin(NaturalSpawner.class)
public class SpawnHelperMixin {
	// This annotation adds custom logic to the `spawnMobsForChunkGeneration` method of the
	// `NaturalSpawner` class
	@Inject(method = "spawnMobsForChunkGeneration", at = @At("HEAD"), cancellable = true)
	private static void disableAnimalGeneration(ServerLevelAccessor world, Holder<Biome> biome, ChunkPos chunkPos,
			RandomSource random, CallbackInfo ci) {
		// If the `noAnimalGenerationInNewChunks` setting is enabled, cancel animal generation
		if (REMSSettings.noAnimalGenerationInNewChunks) {
			// Cancelling at HEAD skips the whole vanilla method, so nothing it would place appears
			// in the new chunk. The setting is read on every call, so a change only affects chunks
			// generated afterwards.
			ci.cancel();
		}
	}
}
