// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {
	private final ResourceKey<Item> key;

	public Item(Properties properties) { this.key = properties.key; }

	@Override
	public String toString() { return key.location().toString(); }

	public static class Properties {
		private ResourceKey<Item> key;

		public Properties setId(ResourceKey<Item> key) {
			this.key = key;
			return this;
		}

		/**
		 * Stack size is ignored here, unlike Minecraft.
		 */
		public Properties stacksTo(int count) { return this; }
	}
}
