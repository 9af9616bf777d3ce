// Stand-in for Minecraft: the hull is submitted as its model layer, lit by the host.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;

public class BoatRenderer {
	private final ModelLayerLocation layer;

	public BoatRenderer(EntityRendererProvider.Context context, ModelLayerLocation layer) { this.layer = layer; }

	public BoatRenderState createRenderState() { return new BoatRenderState(); }

	/**
	 * Light is fixed at full brightness here; Minecraft reads it from the world around the boat.
	 */
	public void extractRenderState(AbstractBoat boat, BoatRenderState state, float partialTick) { state.lightCoords = 0xF000F0; }

	public void submit(BoatRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
		collector.submit(layer, poseStack, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
	}
}
