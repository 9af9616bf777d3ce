// Stand-in for Minecraft: blocks (air where none is set), a water current, entities, and each particle and sound asked for.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Level {
	public Map<BlockPos, Block> blocks = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();
	public final List<Effect> effects = new ArrayList<>();
	public Vec3 flow = Vec3.ZERO;

	public record Effect(String id, Vec3 at, float pitch) {
	}

	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR).defaultBlockState(); }

	/**
	 * Returns the block state itself; Minecraft returns a separate fluid state.
	 */
	public BlockState getFluidState(BlockPos pos) { return getBlockState(pos); }

	public boolean isClientSide() { return false; }

	public void tick() {
		entities.removeIf(Entity::isRemoved);
		List.copyOf(entities).forEach(Entity::tick);
	}

	/**
	 * Recorded on any level here, where Minecraft's server level draws no particles.
	 */
	public void addParticle(String particle, double x, double y, double z, double dx, double dy, double dz) {
		effects.add(new Effect(particle, new Vec3(x, y, z), 0));
	}

	public void playLocalSound(double x, double y, double z, String sound, SoundSource source, float volume,
			float pitch, boolean delayed) {
		effects.add(new Effect(sound, new Vec3(x, y, z), pitch));
	}

	public void playSound(Entity except, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
		playLocalSound(pos.x(), pos.y(), pos.z(), sound, source, volume, pitch, false);
	}
}
