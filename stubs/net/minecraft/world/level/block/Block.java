// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

public record Block(String name, boolean solid) {
	/**
	 * A new state each call; Minecraft caches one.
	 */
	public BlockState defaultBlockState() { return new BlockState(this, Map.of()); }
}
