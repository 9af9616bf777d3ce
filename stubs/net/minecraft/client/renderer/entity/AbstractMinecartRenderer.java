// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

public class AbstractMinecartRenderer {
	public static final String BLOCK_DISPLAY_CONTEXT = "minecart";
}
