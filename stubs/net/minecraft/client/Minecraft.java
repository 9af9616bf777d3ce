// Stand-in for Minecraft: the client.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;

public class Minecraft {
	public ClientLevel level;
	private final SoundManager soundManager = new SoundManager();

	/**
	 * Minecraft's SoundManager is a separate class in client.sounds.
	 */
	public static class SoundManager {
		public final List<AbstractTickableSoundInstance> playing = new ArrayList<>();

		public void play(AbstractTickableSoundInstance sound) { playing.add(sound); }

		public boolean isActive(AbstractTickableSoundInstance sound) { return playing.contains(sound); }
	}

	public SoundManager getSoundManager() { return soundManager; }

	/** With no level, no sound plays on. */
	public void tick() {
		if (level != null) level.tick();
		else soundManager.playing.clear();
		soundManager.playing.forEach(AbstractTickableSoundInstance::tick);
		soundManager.playing.removeIf(AbstractTickableSoundInstance::isStopped);
		ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
	}
}
