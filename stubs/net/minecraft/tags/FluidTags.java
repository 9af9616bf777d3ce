// Stand-in for Minecraft: the water tag, here the water block itself.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class FluidTags {
	public static final Block WATER = Blocks.WATER;
}
