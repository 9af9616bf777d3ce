// Stand-in for Minecraft: the kinds of synced values, here by their class.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
	public static final Class<Boolean> BOOLEAN = Boolean.class;
}
