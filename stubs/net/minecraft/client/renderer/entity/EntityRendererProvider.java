// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.block.BlockModelResolver;

public interface EntityRendererProvider {
	/**
	 * Minecraft's returns any EntityRenderer, generically.
	 */
	BoatRenderer create(Context context);

	class Context {
		public BlockModelResolver getBlockModelResolver() { return new BlockModelResolver(); }
	}
}
