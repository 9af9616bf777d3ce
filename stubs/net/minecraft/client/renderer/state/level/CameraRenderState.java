// Stand-in for Minecraft; nothing here reads it.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
