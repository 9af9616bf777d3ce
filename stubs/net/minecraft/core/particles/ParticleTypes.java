// Stand-in for Minecraft: particles by id.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final String LARGE_SMOKE = "large_smoke", SPLASH = "splash";
}
