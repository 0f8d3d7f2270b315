// Stands in for Minecraft's Entity: a position, movement, UUID and saved data in a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private final EntityType<?> type;
	private final Level level;
	private final RandomSource random = RandomSource.create();
	private UUID uuid = UUID.randomUUID();
	private double x;
	private double y;
	private double z;
	private float yRot;
	private float xRot;
	private Vec3 deltaMovement = Vec3.ZERO;
	private boolean removed;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public RandomSource getRandom() {
		return random;
	}

	public UUID getUUID() {
		return uuid;
	}

	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	public String getStringUUID() {
		return uuid.toString();
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	// Every stand-in entity has a player's eye height.
	public double getEyeY() {
		return y + 1.62;
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void snapTo(double x, double y, double z, float yRot, float xRot) {
		setPos(x, y, z);
		this.yRot = yRot;
		this.xRot = xRot;
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	public void setDeltaMovement(double x, double y, double z) {
		setDeltaMovement(new Vec3(x, y, z));
	}

	// Every stand-in entity is as large as a player.
	public AABB getBoundingBox() {
		return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
	}

	public double distanceToSqr(Entity other) {
		return new Vec3(other.x - x, other.y - y, other.z - z).lengthSqr();
	}

	public boolean isAlive() {
		// Only removal ends life here; LivingEntity does not override this, whereas in Minecraft a
		// living entity is also dead at zero health.
		return !removed;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void discard() {
		removed = true;
	}

	// The stand-in world has no riding.
	public boolean isVehicle() {
		return false;
	}

	public boolean isPassenger() {
		return false;
	}

	// Nothing names an entity in the stand-in world.
	public Component getCustomName() {
		return null;
	}

	public Component getName() {
		return type.getDescription();
	}

	public boolean saveAsPassenger(ValueOutput output) {
		if (removed) {
			return false;
		}
		// Only the type id, the UUID and the subclass data are written here, whereas Minecraft
		// also saves position, motion and rotation, and stores the UUID as four ints rather than a
		// string.
		output.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
		output.putString("UUID", getStringUUID());
		addAdditionalSaveData(output);
		return true;
	}

	public void load(ValueInput input) {
		// Position, motion and rotation are not read back here, unlike Minecraft, and a missing
		// UUID keeps the current one.
		uuid = UUID.fromString(input.getStringOr("UUID", getStringUUID()));
		readAdditionalSaveData(input);
	}

	protected void addAdditionalSaveData(ValueOutput output) {
	}

	protected void readAdditionalSaveData(ValueInput input) {
	}
}
