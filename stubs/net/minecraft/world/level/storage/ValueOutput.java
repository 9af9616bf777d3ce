// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

public class ValueOutput {
	public final Map<String, Integer> ints = new HashMap<>();

	public void putInt(String key, int value) { ints.put(key, value); }
}
