// Stand-in for Minecraft.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance {
	public boolean looping;
	public int delay;
	public float volume, pitch;
	public double x, y, z;
	private boolean stopped;

	/**
	 * Ignores arguments; Minecraft stores sound, source, random.
	 */
	protected AbstractTickableSoundInstance(String sound, SoundSource source, RandomSource random) {}

	public abstract void tick();

	public boolean isStopped() { return stopped; }

	protected void stop() { stopped = true; }
}
