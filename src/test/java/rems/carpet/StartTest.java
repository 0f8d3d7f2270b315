/*
 * Checks the start of the game and the two rules that need no player. The first test confirms that
 * every mixin applies and that Carpet lists the five rules with their defaults. The others check
 * that noAnimalGenerationInNewChunks stops spawning during chunk generation and that
 * soundSuppressionRadius changes only the radius of the block close event.
 */
package rems.carpet;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import carpet.CarpetServer;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.gameevent.GameEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;

class StartTest {
    @AfterEach
    void resetRules() {
        REMSSettings.noAnimalGenerationInNewChunks = false;
        REMSSettings.soundSuppressionRadius = 16;
    }

    @Test
    void everyMixinAppliesAndTheStartAddsTheFiveRules() throws IllegalAccessException {
        // audit loads every mixin's targets, so a mixin that cannot apply fails the test here.
        MixinEnvironment.getCurrentEnvironment().audit();
        // Map equality ignores order; each rule should still show its declared default.
        assertEquals(Map.of("negativeItemStacks", false, "noAnimalGenerationInNewChunks", false, "soundSuppressionRadius", 16,
                "petCapture", false, "petCaptureLimit", 5), CarpetServer.settingsManager.values());
    }

    @Test
    void noAnimalGenerationInNewChunksStopsTheChunkSpawner() {
        List<Entity> spawned = new ArrayList<>();
        // addFreshEntity only records the entity, so the size of spawned counts the spawns.
        ServerLevel level = new ServerLevel(new MinecraftServer(Path.of("world"))) {
            @Override
            public boolean addFreshEntity(Entity entity) {
                return spawned.add(entity);
            }
        };
        // A biome whose only spawn is the pig yields exactly one pig when the rule is off.
        Holder<Biome> plains = Holder.direct(new Biome(List.of(EntityType.PIG)));
        REMSSettings.noAnimalGenerationInNewChunks = true;
        NaturalSpawner.spawnMobsForChunkGeneration(level, plains, new ChunkPos(0, 0), RandomSource.create());
        assertEquals(0, spawned.size());
        REMSSettings.noAnimalGenerationInNewChunks = false;
        NaturalSpawner.spawnMobsForChunkGeneration(level, plains, new ChunkPos(0, 0), RandomSource.create());
        assertEquals(1, spawned.size());
    }

    @Test
    void soundSuppressionRadiusIsTheRadiusOfBlockCloseOnly() {
        REMSSettings.soundSuppressionRadius = 3;
        // Only BLOCK_CLOSE follows the rule, while BLOCK_OPEN keeps the game's 16.
        assertEquals(3, GameEvent.BLOCK_CLOSE.value().notificationRadius());
        assertEquals(16, GameEvent.BLOCK_OPEN.value().notificationRadius());
    }
}
