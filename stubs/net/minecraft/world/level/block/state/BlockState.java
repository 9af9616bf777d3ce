// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public record BlockState(Block block, Map<String, Object> values) {
	public BlockState setValue(String property, Object value) {
		Map<String, Object> changed = new HashMap<>(values);
		changed.put(property, value);
		return new BlockState(block, changed);
	}

	public boolean is(Block block) { return this.block == block; }

	/**
	 * Returns the block when solid, otherwise empty; Minecraft returns a shape.
	 */
	public Optional<Block> getCollisionShape(Level level, BlockPos pos) { return Optional.of(block).filter(Block::solid); }
}
