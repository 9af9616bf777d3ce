// Stand-in for Minecraft.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelRenderState {
	BlockState block;

	public boolean isEmpty() { return block == null; }

	public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outline) {
		collector.submit(block, poseStack, light, overlay, outline);
	}
}
