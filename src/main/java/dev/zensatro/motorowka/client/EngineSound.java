package dev.zensatro.motorowka.client;

import dev.zensatro.motorowka.MotorBoat;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public class EngineSound extends AbstractTickableSoundInstance {

    private final MotorBoat boat;

    public EngineSound(MotorBoat boat) {
        // The starting volume and pitch equal the lower clamp bounds in tick(), so the sound
        // begins at idle.
        super(SoundEvents.MINECART_RIDING, SoundSource.NEUTRAL, RandomSource.create());
        this.boat = boat;
        this.looping = true;
        this.delay = 0;
        this.volume = 0.3f;
        this.pitch = 0.5f;
        // The position is set here so the sound starts at the boat, before the first tick has
        // moved it.
        this.x = boat.getX();
        this.y = boat.getY();
        this.z = boat.getZ();
    }

    /// True while the engine should be heard: the boat is alive, running, and someone is at the wheel.
    public static boolean shouldPlay(MotorBoat boat) {
        return !boat.isRemoved() && boat.isPowered() && boat.getControllingPassenger() != null;
    }

    @Override
    public void tick() {
        if (!shouldPlay(boat)) {
            // Once stopped, the client tick drops this instance, so a new one starts if the engine
            // runs again.
            this.stop();
            return;
        }
        this.x = boat.getX();
        this.y = boat.getY();
        this.z = boat.getZ();
        // Spin up with speed: quiet and low at idle, louder and higher as the boat gets up. Capped so a full throttle
        // doesn't blare.
        Vec3 velocity = boat.getDeltaMovement();
        // Only horizontal speed counts, so bobbing on waves does not rev the engine. At 0.5 blocks
        // per tick, volume is 0.3 + 0.4 = 0.7 and pitch is 0.5 + 0.45 = 0.95. Volume reaches its
        // cap at 0.875 and pitch at about 1.11.
        float speed = (float) Math.sqrt(velocity.x * velocity.x + velocity.z * velocity.z);
        this.volume = Mth.clamp(0.3f + speed * 0.8f, 0.3f, 1.0f);
        this.pitch = Mth.clamp(0.5f + speed * 0.9f, 0.5f, 1.5f);
    }
}
