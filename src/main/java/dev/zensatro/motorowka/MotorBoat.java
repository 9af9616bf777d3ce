/*
 * Defines a chest boat whose engine runs on coal, charcoal or coal blocks taken from its own
 * chest. On the server, each tick with the forward key held uses one tick of fuel, and the powered
 * flag is synced to clients. While powered, the boat gets extra thrust, a higher speed cap,
 * immunity to water currents, smoothed vertical motion and the ability to climb a one-block step
 * ahead. Speed is clamped both before and after the superclass tick. The client adds smoke, splash
 * and engine sound, and the server shows the remaining fuel time and speed on the player's HUD.
 */
package dev.zensatro.motorowka;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.AbstractChestBoat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * Łódź motorowa ze skrzynią: węgiel ze skrzyni napędza silnik, który
 * dodaje przyspieszenie, podnosi limit prędkości i wygładza ruch na falach.
 */
public class MotorBoat extends AbstractChestBoat {

    /**
     * Written only by the server in serverFuel; clients read it through isPowered to decide
     * thrust, speed cap, wave handling and effects.
     */
    private static final EntityDataAccessor<Boolean> DATA_POWERED =
            SynchedEntityData.defineId(MotorBoat.class, EntityDataSerializers.BOOLEAN);

    /** Limity prędkości poziomej (bloki na tick) z napędem i bez. */
    private static final double MAX_POWERED = 1.1;
    /**
     * The caps apply to the length of the horizontal velocity, so diagonal travel is capped the
     * same as straight travel.
     */
    private static final double MAX_UNPOWERED = 0.36;

    /**
     * Last forward input passed to setInput; it drives the extra thrust and step climbing.
     */
    private boolean forward;
    /**
     * Remaining burn time in ticks: one coal or charcoal adds 1600 and a coal block adds 14400. It
     * is saved with the entity.
     */
    private int fuel;
    /**
     * NaN means no previous position yet, so the first server tick does not measure a distance
     * from the origin.
     */
    private double lastX = Double.NaN, lastZ;
    /**
     * Smoothed horizontal distance per tick, measured on the server from position changes and
     * shown on the HUD.
     */
    private double speed;
    /**
     * Makes the out-of-fuel sound play once per empty spell; it is cleared as soon as any fuel is
     * available.
     */
    private boolean warned;

    public MotorBoat(EntityType<? extends MotorBoat> type, Level level) {
        // The drop item is looked up per entity type, so each wood variant gives back its own boat
        // item.
        super(type, level, () -> Motorowka.itemFor(type));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Starts unpowered until the server's first fuel check sets the real state.
        builder.define(DATA_POWERED, false);
    }

    public boolean isPowered() {
        return this.entityData.get(DATA_POWERED);
    }

    protected double rideHeight(EntityDimensions dimensions) {
        // Seats riders at a third of the hitbox height, for example 0.2 for the 0.6-high boat.
        return dimensions.height() / 3.0F;
    }

    protected int getMaxPassengers() {
        return 2;
    }

    protected float getSinglePassengerXOffset() {
        return 0.15F;
    }

    @Override
    public void setInput(boolean left, boolean right, boolean forward, boolean backward) {
        super.setInput(left, right, forward, backward);
        this.forward = forward;
    }

    @Override
    public boolean isPushedByFluid() {
        // While the engine runs, currents do not push the boat.
        return !this.isPowered() && super.isPushedByFluid();
    }

    // ── gładkość i wjazd na brzeg, wyłącznie z napędem ─────

    private double smoothVy;
    /**
     * Ticks left in a step climb, during which wave smoothing is suspended.
     */
    private int climb;

    private boolean water(BlockPos pos) {
        return this.level().getFluidState(pos).is(FluidTags.WATER);
    }

    private boolean solid(BlockPos pos) {
        // Anything with a non-empty collision shape counts as solid, including partial blocks.
        return !this.level().getBlockState(pos).getCollisionShape(this.level(), pos).isEmpty();
    }

    /**
     * Wygładza ruch pionowy łodzi na wodzie i pozwala wjechać na stopień
     * gruntu przed dziobem, gdy silnik pracuje i gracz płynie naprzód.
     */
    private void smoothWaves() {
        // Clearing both fields means the next powered run starts smoothing from zero instead of an
        // old value.
        if (!this.isPowered() || this.getControllingPassenger() == null) {
            this.smoothVy = 0;
            this.climb = 0;
            return;
        }
        // Z dala od wody i bez trwającego wjazdu nic nie robi.
        BlockPos pos = this.blockPosition();
        // Counts as near water if submerged or if water is in its own block or the block below.
        boolean near = this.isInWater() || water(pos) || water(pos.below());
        if (!near && this.climb <= 0) {
            this.smoothVy = 0;
            return;
        }
        var vel = this.getDeltaMovement();
        // Szuka przed dziobem stopnia z wolnym miejscem nad nim.
        if (this.forward) {
            // Turns yaw into a unit forward vector: yaw 0 gives (0, +1) along Z, and yaw 90 gives
            // (-1, 0).
            float rot = this.getYRot() * Mth.DEG_TO_RAD;
            double fx = -Mth.sin(rot);
            double fz = Mth.cos(rot);
            boolean step = false;
            // Probes 0.9 and 1.3 blocks ahead, 0.2 above the boat's base, and stops at the first
            // probe that finds a step.
            for (double ahead : new double[]{0.9, 1.3}) {
                BlockPos t = BlockPos.containing(this.getX() + fx * ahead, this.getY() + 0.2,
                        this.getZ() + fz * ahead);
                // A step needs a solid block ahead, free space above it, headroom two blocks above
                // the boat, and water either above the step or at the boat.
                step = solid(t) && !solid(t.above()) && !solid(pos.above(2))
                        && (water(t.above()) || water(pos));
                if (step) break;
            }
            // Starts a climb only when no climb is running and the boat is blocked, grounded or
            // floating, so it does not bounce repeatedly.
            if (step && this.climb <= 0 && (this.horizontalCollision || this.onGround() || this.isInWater())) {
                // Podbija łódź na stopień i na 10 ticków wstrzymuje wygładzanie.
                this.climb = 10;
                this.setDeltaMovement(vel.x, 0.48, vel.z);
                this.smoothVy = 0.48;
                return;
            }
        }
        if (this.climb > 0) {
            // W trakcie wjazdu ruch pionowy zostaje taki, jaki dała fizyka.
            this.climb--;
            // Follows the real vertical speed so smoothing resumes from it once the climb ends.
            this.smoothVy = this.getDeltaMovement().y;
            return;
        }
        // Zanurzona łódź wypływa co najmniej z prędkością 0.18, poza tym ruch
        // pionowy jest ograniczony i wygładzony.
        double target = vel.y;
        // Water 0.7 above the base means the boat is submerged.
        if (this.water(BlockPos.containing(this.getX(), this.getY() + 0.7, this.getZ())))
            target = Math.max(target, 0.18);
        else
            target = Mth.clamp(target, -0.25, 0.12);
        // Blends 60% old and 40% target: from 0 toward 0.12 gives 0.048, then 0.0768.
        this.smoothVy = this.smoothVy * 0.6 + target * 0.4;
        // Surfacing never lags behind its target of at least 0.18.
        if (target >= 0.18) this.smoothVy = Math.max(this.smoothVy, target);
        this.setDeltaMovement(vel.x, this.smoothVy, vel.z);
    }

    @Override
    public void tick() {
        // Fuel is tracked only on the server; clients learn the result through the synced flag.
        if (this.level() instanceof ServerLevel server) this.serverFuel(server);
        if (this.isPowered() && this.forward && this.getControllingPassenger() != null) {
            // Dodatkowy napęd w kierunku dziobu.
            float rot = this.getYRot() * Mth.DEG_TO_RAD;
            var move = this.getDeltaMovement();
            // Adds 0.08 per tick along the same forward vector used for step probing.
            this.setDeltaMovement(move.x + Mth.sin(-rot) * 0.08, move.y,
                    move.z + Mth.cos(rot) * 0.08);
        }
        // Clamping before the parent tick keeps physics from starting over the cap; clamping after
        // catches speed the parent tick added.
        this.clampSpeed();
        super.tick();
        this.clampSpeed();
        this.smoothWaves();
        if (this.level().isClientSide() && this.isPowered()) this.clientEffects();
    }

    private void clampSpeed() {
        var v = this.getDeltaMovement();
        double horizontal = Math.sqrt(v.x * v.x + v.z * v.z);
        double cap = this.isPowered() ? MAX_POWERED : MAX_UNPOWERED;
        if (horizontal > cap) {
            // Scales both horizontal parts equally: (0.9, 1.2) has length 1.5, and a cap of 1.1
            // gives k ≈ 0.733, so (0.66, 0.88).
            double k = cap / horizontal;
            this.setDeltaMovement(v.x * k, v.y, v.z * k);
        }
    }

    // ── paliwo, HUD, sygnał braku paliwa ───────────────────────────────────────

    private void serverFuel(ServerLevel server) {
        // On the server, the key state comes from the player's latest client input rather than the
        // forward field.
        boolean pressing = this.getControllingPassenger() instanceof ServerPlayer p
                && p.getLastClientInput().forward();
        if (pressing) {
            // Refuels only when empty, and burns in the same tick, so one coal leaves 1599.
            if (this.fuel <= 0) this.refuel();
            if (this.fuel > 0) this.fuel--;
        }
        // Writes the synced flag only when it changes.
        if (this.isPowered() != this.fuel > 0) this.entityData.set(DATA_POWERED, this.fuel > 0);

        if (!Double.isNaN(this.lastX)) {
            double step = Math.sqrt((this.getX() - this.lastX) * (this.getX() - this.lastX)
                    + (this.getZ() - this.lastZ) * (this.getZ() - this.lastZ));
            // Exponential average with weight 0.2 on the newest step, which steadies the HUD
            // reading.
            this.speed = this.speed * 0.8 + step * 0.2;
        }
        this.lastX = this.getX();
        this.lastZ = this.getZ();

        // Refreshes the HUD every 10 ticks.
        if (this.getControllingPassenger() instanceof ServerPlayer p && this.tickCount % 10 == 0) {
            // There are 20 ticks per second, so 0.5 blocks per tick shows as 10.
            long blocksPerSecond = Math.round(this.speed * 20.0);
            // Counts unburned fuel plus the chest's coal: 100 plus one coal is 1700 ticks, which
            // is 85 seconds, shown as "1:25".
            int left = (this.fuel + this.coalInStorage()) / 20; // sekundy
            if (left <= 0) {
                p.sendOverlayMessage(Component.translatable("motorowka.hud.empty", blocksPerSecond)
                        .withStyle(ChatFormatting.RED));
                if (pressing && !this.warned) {
                    this.warned = true;
                    server.playSound(null, this.blockPosition(), SoundEvents.FIRE_EXTINGUISH,
                            SoundSource.NEUTRAL, 0.6F, 1.2F);
                }
            } else {
                this.warned = false;
                String time = (left / 60) + ":" + String.format("%02d", left % 60);
                p.sendOverlayMessage(Component.translatable("motorowka.hud", time, blocksPerSecond)
                        .withStyle(left < 30 ? ChatFormatting.GOLD : ChatFormatting.WHITE));
            }
        }
    }

    private int coalInStorage() {
        int ticks = 0;
        for (int i = 0; i < this.getContainerSize(); i++) {
            ItemStack stack = this.getItem(i);
            // A coal block is worth nine coal.
            if (stack.is(Items.COAL) || stack.is(Items.CHARCOAL)) ticks += stack.getCount() * 1600;
            else if (stack.is(Items.COAL_BLOCK)) ticks += stack.getCount() * 1600 * 9;
        }
        return ticks;
    }

    /** Zjada jedną sztukę paliwa ze skrzyni. */
    private void refuel() {
        for (int i = 0; i < this.getContainerSize(); i++) {
            ItemStack stack = this.getItem(i);
            int fuel = stack.is(Items.COAL) || stack.is(Items.CHARCOAL) ? 1600
                    : stack.is(Items.COAL_BLOCK) ? 1600 * 9 : 0;
            if (fuel > 0) {
                stack.shrink(1);
                this.setChanged();
                this.fuel += fuel;
                return;
            }
        }
    }

    // ── efekty klienta ────────────────────────────────────────────────────

    /** Dym z rufy, bryzgi na wodzie przy większej prędkości i dźwięk silnika. */
    private void clientEffects() {
        var v = this.getDeltaMovement();
        double horizontal = Math.sqrt(v.x * v.x + v.z * v.z);
        float rot = this.getYRot() * Mth.DEG_TO_RAD;
        // The stern point sits 1.35 blocks behind the boat, opposite the forward vector.
        double sx = this.getX() - Mth.sin(-rot) * 1.35;
        double sz = this.getZ() - Mth.cos(rot) * 1.35;
        // Smoke every 2 ticks above 0.2 blocks per tick, otherwise every 6.
        if (this.tickCount % (horizontal > 0.2 ? 2 : 6) == 0) {
            this.level().addParticle(ParticleTypes.LARGE_SMOKE, sx, this.getY() + 1.0, sz,
                    0, 0.06, 0);
        }
        if (horizontal > 0.3 && this.isInWater() && this.tickCount % 2 == 0) {
            this.level().addParticle(ParticleTypes.SPLASH, sx, this.getY() + 0.3, sz, 0, 0.10, 0);
        }
        // Dudnienie silnika, wyższe przy większej prędkości.
        if (horizontal > 0.05 && this.tickCount % 12 == 0) {
            // Pitch rises with speed: 0.6 at rest, about 1.04 at the 1.1 cap.
            this.level().playLocalSound(sx, this.getY() + 0.5, sz,
                    SoundEvents.FURNACE_FIRE_CRACKLE, SoundSource.NEUTRAL,
                    0.7F, 0.6F + (float) horizontal * 0.4F, false);
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Only the fuel counter is stored; the powered flag is rebuilt on the next server tick.
        output.putInt("Fuel", this.fuel);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Missing data loads as an empty tank.
        this.fuel = input.getIntOr("Fuel", 0);
    }
}
