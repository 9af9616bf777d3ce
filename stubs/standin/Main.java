// Stand-in for Fabric Loader and Minecraft: the start. It loads each mod on the class path as the loader does, then
// plays a short game: a player drives an oak motorboat over water toward a one-block step.
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joml.Vector3f;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.zensatro.motorowka.MotorBoat;
import dev.zensatro.motorowka.Motorowka;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Main {
	private static boolean loaded;

	/** The loader's part, once: each mod's fabric.mod.json, language file and main entry points, then the client ones. */
	public static synchronized void load() throws Exception {
		if (loaded) return;
		loaded = true;
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
			JsonObject mod = json(url.openStream());
			mods.add(mod);
			// Language entries are read here at load time; in Minecraft the client's resource
			// loading supplies them.
			InputStream lang = Main.class.getResourceAsStream("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
			if (lang != null) json(lang).entrySet().forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
		}
		for (String side : List.of("main", "client")) {
			for (JsonObject mod : mods) {
				// A mod with no entrypoints object fails here, while Fabric Loader accepts one.
				JsonArray names = mod.getAsJsonObject("entrypoints").getAsJsonArray(side);
				for (JsonElement name : names == null ? new JsonArray() : names) {
					// Only whole class names with a public no-argument constructor work here;
					// Fabric Loader's default adapter also takes class::member references.
					Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
					if (entrypoint instanceof ModInitializer main) main.onInitialize();
					else ((ClientModInitializer) entrypoint).onInitializeClient();
				}
			}
		}
	}

	private static JsonObject json(InputStream in) {
		return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
	}

	public static CreativeModeTab toolsAndUtilities() {
		return new CreativeModeTab(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
				Identifier.withDefaultNamespace("tools_and_utilities")), Items.BAMBOO_CHEST_RAFT, Items.STICK);
	}

	/** An oak motorboat placed as its item does, with a player at the wheel. */
	public static MotorBoat boatWithDriver(Level level, double x, double y, double z, boolean forward) {
		MotorBoat boat = (MotorBoat) ((BoatItem) Motorowka.ITEMS.get(Motorowka.Wood.OAK)).place(level, x, y, z);
		ServerPlayer player = new ServerPlayer(level);
		boat.addPassenger(player);
		player.setLastClientInput(new ServerPlayer.Input(forward));
		return boat;
	}

	public static SubmitNodeCollector render(AbstractBoat boat) {
		var renderer = EntityRendererRegistry.PROVIDERS.get(boat.getType()).create(new EntityRendererProvider.Context());
		var state = renderer.createRenderState();
		renderer.extractRenderState(boat, state, 1);
		SubmitNodeCollector collector = new SubmitNodeCollector();
		renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
		return collector;
	}

	/** Arguments: ticks holding forward (100), coal in the chest (1). */
	public static void main(String[] args) throws Exception {
		int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 100;
		int coal = args.length > 1 ? Integer.parseInt(args[1]) : 1;
		load();
		System.out.println("tools_and_utilities: " + toolsAndUtilities().items);
		ServerLevel level = new ServerLevel();
		for (int z = -2; z < 400; z++) level.blocks.put(new BlockPos(0, 62, z), Blocks.WATER);
		level.blocks.put(new BlockPos(0, 62, 20), Blocks.STONE);
		level.blocks.put(new BlockPos(0, 63, 20), Blocks.STONE);
		MotorBoat boat = boatWithDriver(level, 0.5, 63, 0.5, true);
		boat.setItem(0, new ItemStack(Items.COAL, coal));
		ServerPlayer player = (ServerPlayer) boat.getControllingPassenger();
		Minecraft client = new Minecraft();
		client.level = new ClientLevel(level);
		MotorBoat copy = (MotorBoat) client.level.track(boat);
		for (int tick = 1; tick <= ticks; tick++) {
			level.tick();
			client.tick();
			String at = "tick " + tick + ": ";
			player.overlays.forEach(hud -> System.out.println(at + "HUD " + hud.color + " " + hud.getString()));
			level.effects.forEach(effect -> System.out.println(at + "server " + effect));
			client.level.effects.forEach(effect -> System.out.println(at + "client " + effect));
			client.getSoundManager().playing.forEach(s -> System.out.printf("%sengine volume %.2f pitch %.2f%n", at, s.volume, s.pitch));
			player.overlays.clear();
			level.effects.clear();
			client.level.effects.clear();
		}
		DecimalFormat number = new DecimalFormat("0.00");
		for (var s : render(copy).submitted) {
			// A block is placed by its centre, the hull by its origin.
			Vector3f at = s.pose().transformPosition(new Vector3f(s.what() instanceof BlockState ? 0.5f : 0));
			System.out.println("render " + s.what() + " at " + at.toString(number) + " scale " + s.pose().getScale(new Vector3f()).toString(number));
		}
	}
}
