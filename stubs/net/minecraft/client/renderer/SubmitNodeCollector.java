// Stand-in for Minecraft: keeps what is submitted for drawing, with its pose, light, overlay and outline.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

public class SubmitNodeCollector {
	public final List<Submitted> submitted = new ArrayList<>();

	public record Submitted(Object what, Matrix4f pose, int light, int overlay, int outline) {
	}

	public void submit(Object what, PoseStack poseStack, int light, int overlay, int outline) {
		submitted.add(new Submitted(what, new Matrix4f(poseStack.last()), light, overlay, outline));
	}
}
