// Stand-in for Minecraft: the server level's blocks, and copies of server entities, synced before each tick.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final Map<Entity, Entity> tracked = new HashMap<>();

	public ClientLevel(Level server) { blocks = server.blocks; }

	public Entity track(Entity server) {
		Entity copy = server.getType().create(this);
		copy.syncFrom(server);
		tracked.put(copy, server);
		entities.add(copy);
		return copy;
	}

	@Override
	public boolean isClientSide() { return true; }

	@Override
	public void tick() {
		tracked.forEach(Entity::syncFrom);
		super.tick();
	}

	public List<Entity> entitiesForRendering() { return entities; }
}
