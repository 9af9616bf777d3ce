// Stand-in for Minecraft: an entity with its place, heading, movement, riders and synced data.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private static int lastId;
	private final int id = ++lastId;
	private final EntityType<?> type;
	private final Level level;
	protected final SynchedEntityData entityData;
	public final List<Entity> passengers = new ArrayList<>();
	public Entity vehicle;
	private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
	private float yRot;
	private boolean removed;
	protected boolean onGround;
	public boolean horizontalCollision;
	public int tickCount;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		defineSynchedData(builder);
		this.entityData = new SynchedEntityData(builder);
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder) {}

	public EntityType<?> getType() { return type; }

	public Level level() { return level; }

	public int getId() { return id; }

	public double getX() { return position.x; }

	public double getY() { return position.y; }

	public double getZ() { return position.z; }

	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

	public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }

	/**
	 * Only the block at the feet counts; Minecraft checks fluid across the bounding box.
	 */
	public boolean isInWater() { return level.getFluidState(blockPosition()).is(FluidTags.WATER); }

	public boolean onGround() { return onGround; }

	public float getYRot() { return yRot; }

	/**
	 * Ignores partialTick; Minecraft interpolates from the last yaw.
	 */
	public float getYRot(float partialTick) { return yRot; }

	public void setYRot(float yRot) { this.yRot = yRot; }

	public Vec3 getDeltaMovement() { return deltaMovement; }

	public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

	/**
	 * Minecraft's base Entity gives null here.
	 */
	public Entity getControllingPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }

	public boolean isRemoved() { return removed; }

	/**
	 * Only flags; Minecraft also removes it from the level.
	 */
	public void discard() { removed = true; }

	public boolean isPushedByFluid() { return true; }

	/**
	 * Minecraft's tick also runs fluid and fire updates.
	 */
	public void tick() { tickCount++; }

	protected void addAdditionalSaveData(ValueOutput output) {}

	protected void readAdditionalSaveData(ValueInput input) {}

	/** What the network does for a client copy: it takes the server entity's data, place, heading, movement and riders. */
	public void syncFrom(Entity server) {
		entityData.copyFrom(server.entityData);
		position = server.position;
		yRot = server.yRot;
		deltaMovement = server.deltaMovement;
		removed = server.removed;
		passengers.clear();
		passengers.addAll(server.passengers);
	}
}
