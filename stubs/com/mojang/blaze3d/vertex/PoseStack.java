// Stand-in for Minecraft; JOML does the matrix work.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix4f;

import com.mojang.math.Axis;

public class PoseStack {
	private final Deque<Matrix4f> poses = new ArrayDeque<>(List.of(new Matrix4f()));

	/**
	 * Bare matrix here; Minecraft's last returns a Pose, with normals.
	 */
	public Matrix4f last() { return poses.peek(); }

	public void pushPose() { poses.push(new Matrix4f(last())); }

	public void popPose() { poses.pop(); }

	public void scale(float x, float y, float z) { last().scale(x, y, z); }

	public void translate(float x, float y, float z) { last().translate(x, y, z); }

	public void rotateDegrees(Axis axis, float degrees) { last().rotate((float) Math.toRadians(degrees), axis.x(), axis.y(), axis.z()); }
}
