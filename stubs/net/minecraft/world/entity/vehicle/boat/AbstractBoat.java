// Stand-in for Minecraft: a boat's plain physics (paddling, water, gravity, blocks) and its riders.
package net.minecraft.world.entity.vehicle.boat;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractBoat extends Entity {
	private boolean forward;

	protected AbstractBoat(EntityType<?> type, Level level) {
		super(type, level);
	}

	protected abstract double rideHeight(EntityDimensions dimensions);

	protected abstract int getMaxPassengers();

	protected abstract float getSinglePassengerXOffset();

	/**
	 * Only forward is kept; in Minecraft left and right turn the boat and backward pushes it back.
	 */
	public void setInput(boolean left, boolean right, boolean forward, boolean backward) {
		this.forward = forward;
	}

	public boolean addPassenger(Entity rider) {
		if (passengers.size() >= getMaxPassengers()) return false;
		passengers.add(rider);
		rider.vehicle = this;
		return true;
	}

	private boolean solid(double x, double y, double z) {
		BlockPos pos = BlockPos.containing(x, y, z);
		return !level().getBlockState(pos).getCollisionShape(level(), pos).isEmpty();
	}

	/** Water drags and lifts, air lets it fall; the paddles push along the bow and the current carries it. */
	@Override
	public void tick() {
		super.tick();
		boolean water = isInWater();
		float rot = getYRot() * Mth.DEG_TO_RAD;
		double push = forward ? 0.04 : 0, drag = water ? 0.9 : 1;
		Vec3 v = getDeltaMovement(), flow = water && isPushedByFluid() ? level().flow : Vec3.ZERO;
		double vx = v.x * drag - Mth.sin(rot) * push + flow.x, vz = v.z * drag + Mth.cos(rot) * push + flow.z;
		double vy = water ? v.y * drag + 0.04 : v.y - 0.04;
		// Collision tests only the one block the boat's origin moves into, not the whole hitbox as
		// Minecraft does.
		horizontalCollision = solid(getX() + vx, getY(), getZ() + vz);
		if (horizontalCollision) vx = vz = 0;
		onGround = vy <= 0 && solid(getX() + vx, getY() + vy, getZ() + vz);
		if (onGround) vy = Math.floor(getY() + vy) + 1 - getY();
		setPos(getX() + vx, getY() + vy, getZ() + vz);
		setDeltaMovement(vx, onGround ? 0 : vy, vz);
		for (Entity rider : passengers) {
			double ahead = passengers.size() == 1 ? getSinglePassengerXOffset() : 0;
			rider.setPos(getX() - Mth.sin(rot) * ahead, getY() + rideHeight(getType().getDimensions()),
					getZ() + Mth.cos(rot) * ahead);
		}
	}
}
