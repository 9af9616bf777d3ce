/*
 * Registers a renderer for each wood's motor boat type, reusing the vanilla boat model layer of
 * the same wood, and keeps at most one engine sound per boat entity id. At the end of each client
 * tick, sounds that have stopped or are no longer playing are dropped. Then a sound is started for
 * each rendered boat that should be heard but has none.
 */
package dev.zensatro.motorowka.client;

import dev.zensatro.motorowka.MotorBoat;
import dev.zensatro.motorowka.Motorowka;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.world.entity.Entity;

public class MotorowkaClient implements ClientModInitializer {

    /// Engine sounds by boat entity id. Cleared while there is no world loaded.
    private static final Map<Integer, EngineSound> SOUNDS = new HashMap<>();

    @Override
    public void onInitializeClient() {
        for (Motorowka.Wood wood : Motorowka.Wood.values()) {
            ModelLayerLocation layer =
                    switch (wood) {
                        case OAK -> ModelLayers.OAK_BOAT;
                        case SPRUCE -> ModelLayers.SPRUCE_BOAT;
                        case BIRCH -> ModelLayers.BIRCH_BOAT;
                        case JUNGLE -> ModelLayers.JUNGLE_BOAT;
                        case ACACIA -> ModelLayers.ACACIA_BOAT;
                        case DARK_OAK -> ModelLayers.DARK_OAK_BOAT;
                        case MANGROVE -> ModelLayers.MANGROVE_BOAT;
                        case CHERRY -> ModelLayers.CHERRY_BOAT;
                        case PALE_OAK -> ModelLayers.PALE_OAK_BOAT;
                        case POPLAR -> ModelLayers.POPLAR_BOAT;
                    };
            EntityRendererRegistry.register(Motorowka.TYPES.get(wood), context -> new MotorBoatRenderer(context, layer));
        }
        // Drops finished sounds and starts one for each running boat that doesn't have one yet.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.level == null) {
                // Without this, ids left over from an unloaded world could match boats in the next
                // world and block their sounds.
                SOUNDS.clear();
                return;
            }
            // Also dropping sounds the manager no longer plays lets a boat whose sound was cut off
            // get a fresh one this same tick.
            SOUNDS.values().removeIf(sound -> sound.isStopped() || !client.getSoundManager().isActive(sound));
            for (Entity entity : client.level.entitiesForRendering()) {
                if (entity instanceof MotorBoat boat && EngineSound.shouldPlay(boat) && !SOUNDS.containsKey(boat.getId())) {
                    EngineSound engine = new EngineSound(boat);
                    SOUNDS.put(boat.getId(), engine);
                    client.getSoundManager().play(engine);
                }
            }
        });
    }
}
