// Stand-in for Minecraft.
package net.minecraft.world.level.block;

public class AbstractFurnaceBlock {
	/**
	 * Plain names here, not Minecraft's state properties.
	 */
	public static final String FACING = "facing", LIT = "lit";
}
