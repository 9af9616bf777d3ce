// Stand-in for Minecraft: a boat with 27 slots, which drops the item its supplier names.
package net.minecraft.world.entity.vehicle.boat;

import java.util.Arrays;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractChestBoat extends AbstractBoat {
	private final Supplier<Item> dropItem;
	private final ItemStack[] items = new ItemStack[27];

	protected AbstractChestBoat(EntityType<?> type, Level level, Supplier<Item> dropItem) {
		super(type, level);
		this.dropItem = dropItem;
		Arrays.fill(items, ItemStack.EMPTY);
	}

	public Item getDropItem() { return dropItem.get(); }

	public int getContainerSize() { return items.length; }

	public ItemStack getItem(int slot) { return items[slot]; }

	public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

	public void setChanged() {}
}
