// Stand-in for Minecraft; nothing here draws from it.
package net.minecraft.util;

public class RandomSource {
	public static RandomSource create() { return new RandomSource(); }
}
