package dev.zensatro.motorowka.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.zensatro.motorowka.MotorBoat;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.entity.AbstractMinecartRenderer;
import net.minecraft.client.renderer.entity.BoatRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/// Draws a vanilla boat, then adds a blast furnace at -Z, a pane of glass and a barrel at +Z. The furnace is lit while
/// the engine runs.
///
/// The hull is scaled up by [#SCALE]; the added blocks are not.
public class MotorBoatRenderer extends BoatRenderer {

    private static final float SCALE = 1.25f;

    private final BlockModelResolver resolver;

    /**
     * Filled in extractRenderState() and read back in submit(), which never sees the entity.
     */
    public static class State extends BoatRenderState {
        public final BlockModelRenderState engine = new BlockModelRenderState();
        public final BlockModelRenderState glass = new BlockModelRenderState();
        public final BlockModelRenderState barrel = new BlockModelRenderState();
        public float boatYaw;
    }

    public MotorBoatRenderer(EntityRendererProvider.Context context, ModelLayerLocation layer) {
        super(context, layer);
        this.resolver = context.getBlockModelResolver();
    }

    @Override
    public BoatRenderState createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(AbstractBoat entity, BoatRenderState state, float tickProgress) {
        super.extractRenderState(entity, state, tickProgress);
        // The state always comes from createRenderState(), so it is a State.
        State boat = (State) state;
        // Captured for submit(), which only gets the state.
        boat.boatYaw = entity.getYRot(tickProgress);
        // An entity that is not a MotorBoat gets an unlit furnace.
        boolean lit = entity instanceof MotorBoat motor && motor.isPowered();
        // SOUTH is +Z in boat space, so the furnace front faces the rest of the boat.
        BlockState engine = Blocks.BLAST_FURNACE.defaultBlockState()
                .setValue(AbstractFurnaceBlock.FACING, Direction.SOUTH)
                .setValue(AbstractFurnaceBlock.LIT, lit);
        resolver.update(boat.engine, engine, AbstractMinecartRenderer.BLOCK_DISPLAY_CONTEXT);
        resolver.update(boat.glass, Blocks.GLASS.defaultBlockState(), AbstractMinecartRenderer.BLOCK_DISPLAY_CONTEXT);
        resolver.update(boat.barrel, Blocks.BARREL.defaultBlockState(), AbstractMinecartRenderer.BLOCK_DISPLAY_CONTEXT);
    }

    @Override
    public void submit(BoatRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        // Enlarge the hull only; the scale is popped before the extra blocks are drawn.
        poseStack.pushPose();
        // The block offsets in submit() are not multiplied by SCALE, so a new SCALE needs them
        // moved by hand.
        poseStack.scale(SCALE, SCALE, SCALE);
        super.submit(state, poseStack, collector, camera);
        poseStack.popPose();

        State boat = (State) state;
        // Turn into the boat's heading so the offsets below are in the boat's own space.
        poseStack.pushPose();
        poseStack.rotateDegrees(Axis.YP, -boat.boatYaw);
        // The engine, at -Z, lit while powered.
        block(boat.engine, boat, poseStack, collector, 0.0f, 0.42f, -1.25f, 0.55f, 0.5f, 0.45f);
        // A thin pane of glass across the boat.
        block(boat.glass, boat, poseStack, collector, 0.0f, 0.72f, 0.62f, 1.05f, 0.38f, 0.06f);
        // A barrel at the +Z end; decorative only.
        block(boat.barrel, boat, poseStack, collector, 0.0f, 0.35f, 1.08f, 0.42f, 0.42f, 0.42f);
        poseStack.popPose();
    }

    /// Draws one block centered at `(x, y, z)` and stretched by `(sx, sy, sz)`.
    private static void block(
            BlockModelRenderState block,
            State boat,
            PoseStack poseStack,
            SubmitNodeCollector collector,
            float x,
            float y,
            float z,
            float sx,
            float sy,
            float sz
    ) {
        // Nothing is drawn when the resolver produced no model.
        if (block.isEmpty()) return;
        poseStack.pushPose();
        poseStack.translate(x, y, z);
        poseStack.scale(sx, sy, sz);
        // This runs after the scale, so it shifts by half the stretched size and centers the unit
        // cube on (x, y, z). For the engine, x spans -0.275 to 0.275.
        poseStack.translate(-0.5f, -0.5f, -0.5f);
        // The hull's light and outline colour are reused, so the blocks stay lit and outlined like
        // the boat.
        block.submit(poseStack, collector, boat.lightCoords, OverlayTexture.NO_OVERLAY, boat.outlineColor);
        poseStack.popPose();
    }
}
