// Stand-in for Minecraft: sounds by id.
package net.minecraft.sounds;

public class SoundEvents {
	public static final String FIRE_EXTINGUISH = "block.fire.extinguish", FURNACE_FIRE_CRACKLE = "block.furnace.fire_crackle",
			MINECART_RIDING = "entity.minecart.riding";
}
