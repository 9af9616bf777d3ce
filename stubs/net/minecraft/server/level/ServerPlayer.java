// Stand-in for Minecraft: the host sets the client's input and keeps the overlay messages.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Entity {
	public final List<Component> overlays = new ArrayList<>();
	private Input input = new Input(false);

	public record Input(boolean forward) {
	}

	public ServerPlayer(Level level) { super(null, level); }

	public Input getLastClientInput() { return input; }

	/** What the player's client sends: its input, which also steers the boat it rides. */
	public void setLastClientInput(Input input) {
		this.input = input;
		if (vehicle instanceof AbstractBoat boat) boat.setInput(false, false, input.forward(), false);
	}

	public void sendOverlayMessage(Component message) { overlays.add(message); }
}
