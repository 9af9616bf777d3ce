// Stand-in for Minecraft.
package net.minecraft.util;

public class Mth {
	public static final float DEG_TO_RAD = (float) Math.PI / 180;

	/**
	 * Exact here; Minecraft's sin reads a lookup table.
	 */
	public static float sin(float radians) { return (float) Math.sin(radians); }

	public static float cos(float radians) { return (float) Math.cos(radians); }

	public static double clamp(double value, double min, double max) { return Math.max(min, Math.min(max, value)); }

	public static float clamp(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
}
