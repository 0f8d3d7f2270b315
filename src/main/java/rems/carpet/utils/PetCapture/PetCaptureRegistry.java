package rems.carpet.utils.PetCapture;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.storage.LevelResource;

import rems.carpet.REMSSettings;

/**
 * Which captured mob belongs to which owner, one registry for each server. Records are kept in
 * rems_pets.properties in the world folder, each as mob UUID = owner UUID and entity type id.
 */
public final class PetCaptureRegistry {
    private static final Map<MinecraftServer, PetCaptureRegistry> REGISTRIES = new WeakHashMap<>();

    private final Path file;
    private final Properties records = new Properties();
    // False when the file exists but cannot be read, so that nothing overwrites it.
    private final boolean available;

    private PetCaptureRegistry(Path file) {
        this.file = file;
        boolean readable = true;
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                records.load(reader);
            } catch (IOException | IllegalArgumentException e) {
                readable = false;
            }
        }
        this.available = readable;
    }

    public static PetCaptureRegistry get(MinecraftServer server) {
        return REGISTRIES.computeIfAbsent(server, s -> new PetCaptureRegistry(s.getWorldPath(LevelResource.ROOT).resolve("rems_pets.properties")));
    }

    /**
     * Records a pet that is already in the world, so that it counts toward its owner's limit.
     */
    public static void observe(Mob mob) {
        UUID owner = ((CapturedPet) mob).rems$getPetOwner();
        if (owner != null && PetCapture.world(mob) instanceof ServerLevel level) {
            PetCaptureRegistry registry = get(level.getServer());
            if (registry.isAvailable() && !registry.contains(mob.getUUID())) {
                registry.acquire(mob.getUUID(), owner, type(mob));
            }
        }
    }

    public static String type(Mob mob) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).toString();
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean contains(UUID entity) {
        return records.containsKey(entity.toString());
    }

    public boolean matches(UUID entity, UUID owner, String type) {
        return record(owner, type).equals(records.getProperty(entity.toString()));
    }

    /**
     * True when the owner holds this entity already, else while the owner holds fewer records
     * than petCaptureLimit.
     */
    public boolean canAcquire(UUID entity, UUID owner, String type) {
        return ownedBy(records.get(entity.toString()), owner)
            || records.values().stream().filter(record -> ownedBy(record, owner)).count() < REMSSettings.petCaptureLimit;
    }

    /**
     * Records the entity for the owner and writes the file. When writing fails, the record is
     * taken back and false returned.
     */
    public boolean acquire(UUID entity, UUID owner, String type) {
        Object previous = records.setProperty(entity.toString(), record(owner, type));
        if (write()) {
            return true;
        }
        if (previous == null) {
            records.remove(entity.toString());
        } else {
            records.put(entity.toString(), previous);
        }
        return false;
    }

    /**
     * Drops the entity's record only when it belongs to that owner.
     */
    public void remove(UUID entity, UUID owner) {
        if (ownedBy(records.get(entity.toString()), owner)) {
            records.remove(entity.toString());
            write();
        }
    }

    private static boolean ownedBy(Object record, UUID owner) {
        return record != null && record.toString().startsWith(owner + " ");
    }

    private static String record(UUID owner, String type) {
        return owner + " " + type;
    }

    private boolean write() {
        try (Writer writer = Files.newBufferedWriter(file)) {
            records.store(writer, "Captured pets: mob UUID = owner UUID and entity type");
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
