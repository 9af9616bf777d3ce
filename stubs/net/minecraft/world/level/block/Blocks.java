// Stand-in for Minecraft.
package net.minecraft.world.level.block;

public class Blocks {
	public static final Block AIR = new Block("air", false), WATER = new Block("water", false),
			STONE = new Block("stone", true), BLAST_FURNACE = new Block("blast_furnace", true),
			GLASS = new Block("glass", true), BARREL = new Block("barrel", true);
}
