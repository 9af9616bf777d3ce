// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
	private final Map<Identifier, T> entries = new HashMap<>();

	public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		// Overwrites duplicates; Minecraft's registry throws on them.
		registry.entries.put(key.location(), value);
		return value;
	}

	public T get(Identifier id) { return entries.get(id); }
}
