// Stand-in for Minecraft: building a tab lets its modify-output listeners change its own contents.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTab {
	public final List<Item> items;

	public CreativeModeTab(ResourceKey<CreativeModeTab> key, Item... contents) {
		items = new ArrayList<>(List.of(contents));
		CreativeModeTabEvents.modifyOutputEvent(key).listeners.forEach(listener -> listener.modifyOutput(this));
	}

	public void insertAfter(Item after, Item item) {
		items.add(items.indexOf(after) + 1, item);
	}
}
