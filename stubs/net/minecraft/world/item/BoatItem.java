// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class BoatItem extends Item {
	private final EntityType<?> type;

	public BoatItem(EntityType<?> type, Properties properties) {
		super(properties);
		this.type = type;
	}

	/**
	 * Minecraft places boats from a player's aim instead.
	 */
	public Entity place(Level level, double x, double y, double z) {
		Entity boat = type.create(level);
		boat.setPos(x, y, z);
		level.entities.add(boat);
		return boat;
	}
}
