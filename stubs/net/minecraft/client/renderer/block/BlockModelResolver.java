// Stand-in for Minecraft.
package net.minecraft.client.renderer.block;

import net.minecraft.world.level.block.state.BlockState;

public class BlockModelResolver {
	public void update(BlockModelRenderState target, BlockState block, Object displayContext) {
		target.block = block;
	}
}
