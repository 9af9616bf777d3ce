/*
 * Checks the boat mod end to end: Main.load registers everything once, then each test lays a
 * one-block-thick floor, puts driven boats on it with a fuel count read in as saved data, ticks
 * the level and reads back what the mod produced, such as driver overlay messages, slot counts,
 * movement, render submissions, sounds and effects. The helpers follow that path: level builds the
 * floor, boat spawns and fuels, tick advances, and hud and count read results. Client tests track
 * a server boat into a ClientLevel and tick server then client on each step, so the copy sees that
 * tick's state.
 */
package dev.zensatro.motorowka;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dev.zensatro.motorowka.Motorowka.Wood;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import standin.Main;

/** Each job of the mod, loaded by the start and run through the stand-in game. */
class MotorowkaTest {
	/**
	 * Registries and the client tick event are static, and startsClient counts exactly one
	 * END_CLIENT_TICK listener, so the mod is loaded only once per run.
	 */
	@BeforeAll
	static void load() throws Exception {
		Main.load();
	}

	/** A layer of the block at y 62, where the boats start. */
	private static ServerLevel level(Block block) {
		// The floor spans x -9 to 9 and z -5 to 39 at y 62; a boat at y 62.9 has block y 62 and so
		// sits in that block, while one at y 63 is in the empty block above it.
		ServerLevel level = new ServerLevel();
		for (int x = -9; x < 10; x++)
			for (int z = -5; z < 40; z++) level.blocks.put(new BlockPos(x, 62, z), block);
		return level;
	}

	private static MotorBoat boat(Level level, double y, boolean forward, int fuel) {
		MotorBoat boat = Main.boatWithDriver(level, 0.5, y, 0.5, forward);
		// Fuel goes in through readAdditionalSaveData under the key Fuel, the same path a saved
		// boat takes, so no item has to burn first.
		boat.readAdditionalSaveData(new ValueInput(Map.of("Fuel", fuel)));
		return boat;
	}

	private static void tick(Level level, int ticks) {
		for (int i = 0; i < ticks; i++) level.tick();
	}

	private static String hud(MotorBoat boat, int index) {
		// The index counts the driver's overlay messages in the order received; the result is the
		// colour name, a space, then the formatted text, e.g. WHITE Fuel 2:05 | 5 blocks/s.
		var message = ((ServerPlayer) boat.getControllingPassenger()).overlays.get(index);
		return message.color + " " + message.getString();
	}

	private static long count(Level level, String id) {
		// Counts level effects of one id, sounds and particles alike, so a test can check how
		// often one kind happened.
		return level.effects.stream().filter(effect -> effect.id().equals(id)).count();
	}

	@Test
	void registersBoats() {
		for (Wood wood : Wood.values()) {
			// Acacia is registered under the bare path motorboat and every other wood under its
			// lower-cased name plus _motorboat, so oak gives motorowka:oak_motorboat.
			String path = wood == Wood.ACACIA ? "motorboat" : wood.name().toLowerCase() + "_motorboat";
			var type = BuiltInRegistries.ENTITY_TYPE.get(Motorowka.id(path));
			var item = BuiltInRegistries.ITEM.get(Motorowka.id(path));
			assertEquals("motorowka:" + path, item.toString());
			// The item must be the same object whether found by registry id, by type, or as the
			// drop of a freshly created boat.
			assertSame(item, Motorowka.itemFor(type));
			assertSame(item, ((MotorBoat) type.create(new ServerLevel())).getDropItem());
		}
		// A type built outside the registries has no id, and itemFor falls back to the acacia item
		// for it.
		EntityType<MotorBoat> unregistered = EntityType.Builder.of(MotorBoat::new, MobCategory.MISC).build(null);
		assertSame(Motorowka.ITEMS.get(Wood.ACACIA), Motorowka.itemFor(unregistered));
	}

	@Test
	void fillsToolsTab() {
		// The tab keeps the bamboo chest raft first and the stick last, with the mod's boats
		// between them in ITEMS order.
		var expected = new ArrayList<>(List.of(Items.BAMBOO_CHEST_RAFT));
		expected.addAll(Motorowka.ITEMS.values());
		expected.add(Items.STICK);
		assertEquals(expected, Main.toolsAndUtilities().items);
	}

	@Test
	void burnsFuel() {
		ServerLevel level = level(Blocks.WATER);
		MotorBoat boat = boat(level, 62.9, true, 0);
		// After one tick the stick in slot 0 is untouched while one coal from slot 1 is gone, so
		// the stick is passed over as fuel.
		boat.setItem(0, new ItemStack(Items.STICK, 1));
		boat.setItem(1, new ItemStack(Items.COAL, 2));
		level.tick();
		assertTrue(boat.isPowered());
		assertEquals(List.of(1, 1), List.of(boat.getItem(0).getCount(), boat.getItem(1).getCount()));
		// One coal lasts 1600 ticks: after 1 + 1599 ticks the boat is unpowered with one coal
		// still in slot 1, and only the next tick burns it.
		tick(level, 1599);
		assertFalse(boat.isPowered());
		assertEquals(1, boat.getItem(1).getCount());
		level.tick();
		assertEquals(0, boat.getItem(1).getCount());
	}

	@Test
	void fuelRules() {
		ServerLevel level = level(Blocks.WATER);
		// block presses forward with two coal blocks, idle holds coal without pressing, and empty
		// presses with nothing at all.
		MotorBoat block = boat(level, 62.9, true, 0), idle = boat(level, 62.9, false, 0), empty = boat(level, 62.9, true, 0);
		block.setItem(0, new ItemStack(Items.COAL_BLOCK, 2));
		idle.setItem(0, new ItemStack(Items.COAL, 1));
		level.tick();
		// Pressing forward takes fuel at once, so after one tick the coal blocks' time already
		// shows in white.
		assertEquals("WHITE Fuel 23:59 | 0 blocks/s", hud(block, 0));
		// Without forward input nothing burns: the coal stays and the boat is unpowered.
		assertFalse(idle.isPowered());
		assertEquals(1, idle.getItem(0).getCount());
		assertFalse(empty.isPowered());
		// An empty boat that presses forward reports No fuel in red.
		assertEquals("RED No fuel | 0 blocks/s", hud(empty, 0));
	}

	@Test
	void showsHud() {
		ServerLevel ground = level(Blocks.STONE), water = level(Blocks.WATER);
		// boat rests on stone with 900 fuel ticks and no input, gold has 599, and out presses
		// forward in water with 21.
		MotorBoat boat = boat(ground, 63, false, 900), gold = boat(ground, 63, false, 599), out = boat(water, 62.9, true, 21);
		boat(water, 62.9, false, 0); // Empty but not pressing: no sound.
		boat.setItem(0, new ItemStack(Items.COAL, 1));
		boat.setDeltaMovement(0, 0, 0.3);
		tick(ground, 11);
		// Index 1 is the second message within 11 ticks; 2:05 is 125 s, exactly 900 ticks plus the
		// 1600 one coal lasts, at 20 ticks a second, so the unburned coal in the slot counts.
		assertEquals("WHITE Fuel 2:05 | 5 blocks/s", hud(boat, 1));
		// 599 ticks is 29.95 s, shown rounded down as 0:29 and in gold rather than white.
		assertEquals("GOLD Fuel 0:29 | 0 blocks/s", hud(gold, 0));
		tick(water, 21);
		assertEquals(1, count(water, SoundEvents.FIRE_EXTINGUISH));
		out.readAdditionalSaveData(new ValueInput(Map.of("Fuel", 30)));
		tick(water, 20);
		assertEquals(2, count(water, SoundEvents.FIRE_EXTINGUISH));
	}

	@Test
	void drivesPowered() {
		ServerLevel ground = level(Blocks.STONE), water = level(Blocks.WATER);
		MotorBoat powered = boat(ground, 63, true, 100), plain = boat(ground, 63, true, 0);
		MotorBoat fast = boat(ground, 63, false, 100), slow = boat(ground, 63, false, 0);
		// Both press forward at yaw 90, which points along -x, and differ only in fuel, so the x
		// gap of -0.08 is the engine's push for one tick and z stays 0.
		powered.setYRot(90);
		plain.setYRot(90);
		// Speed 5 a tick (a 3-4-5 triangle) with no input: fast has fuel, slow has none.
		fast.setDeltaMovement(3, 0, 4);
		slow.setDeltaMovement(3, 0, 4);
		// A flow of 0.1 along x carries the unfuelled boat, while the fuelled one stays put.
		water.flow = new Vec3(0.1, 0, 0);
		MotorBoat drifting = boat(water, 62.9, false, 0), held = boat(water, 62.9, false, 100);
		ground.tick();
		water.tick();
		assertEquals(-0.08, powered.getDeltaMovement().x - plain.getDeltaMovement().x, 1e-6);
		assertEquals(0, powered.getDeltaMovement().z, 1e-6);
		assertEquals(0.1, drifting.getDeltaMovement().x, 1e-6);
		assertEquals(0, held.getDeltaMovement().x, 1e-6);
		// The cap holds before the move too.
		assertEquals(1.16, fast.getX(), 1e-6);
		assertEquals("(0.66, 0.00, 0.88)", fast.getDeltaMovement().toString());
		// Without fuel the same speed is cut much further, to about 0.36 a tick.
		assertEquals("(0.22, 0.00, 0.29)", slow.getDeltaMovement().toString());
	}

	/** A powered boat in water, pressing forward toward a stone step, with stone at the given place too. */
	private static MotorBoat beforeStep(BlockPos stone) {
		ServerLevel level = level(Blocks.WATER);
		// This stone at y 63, z 1 is a one-block step just ahead of a boat at z 0.8 facing +z at
		// yaw 0; the second stone lets a caller add a block above the step or over the boat.
		level.blocks.put(new BlockPos(0, 63, 1), Blocks.STONE);
		level.blocks.put(stone, Blocks.STONE);
		MotorBoat boat = boat(level, 62.9, true, 100);
		boat.setPos(0.5, 62.9, 0.8);
		// One tick, so the caller sees the first reaction to the step.
		level.tick();
		return boat;
	}

	@Test
	void climbsStep() {
		// Giving the step's own block again adds nothing, leaving a plain one-block step, which
		// the boat climbs at 0.48 upward.
		MotorBoat boat = beforeStep(new BlockPos(0, 63, 1));
		assertEquals(0.48, boat.getDeltaMovement().y, 1e-6);
		boat.level().tick();
		// Smoothing would give at most 0.48 * 0.6 + 0.12 * 0.4 = 0.336.
		assertTrue(boat.getDeltaMovement().y > 0.4);
	}

	@Test
	void waveAndShoreRules() {
		// Stone at y 64 on the step makes it two high, and stone at y 64 over the boat takes its
		// headroom; either way there is no climb and the upward speed stays at most 0.12.
		assertTrue(beforeStep(new BlockPos(0, 64, 1)).getDeltaMovement().y <= 0.12);
		assertTrue(beforeStep(new BlockPos(0, 64, 0)).getDeltaMovement().y <= 0.12);
		ServerLevel level = level(Blocks.WATER);
		level.blocks.put(new BlockPos(0, 63, 1), Blocks.STONE);
		// Over the water, against the step, with no water on the step nor at the boat.
		MotorBoat dry = boat(level, 63.5, true, 100), rising = boat(level, 62.9, false, 100);
		MotorBoat falling = boat(level, 63.9, false, 100), submerged = boat(level, 62.2, false, 100);
		MotorBoat driverless = boat(level, 62.9, false, 100);
		dry.setPos(0.5, 63.5, 0.9);
		rising.setDeltaMovement(0, 1, 0);
		falling.setDeltaMovement(0, -1, 0);
		driverless.setDeltaMovement(0, 1, 0);
		driverless.passengers.clear();
		level.tick();
		// dry at y 63.5 is in block y 63, which is air, so it gets no water lift.
		assertTrue(dry.getDeltaMovement().y < 0.12);
		// +1 ends at 0.048, which is 0.12 × 0.4, and -1 ends at -0.1, which is -0.25 × 0.4.
		assertEquals(0.12 * 0.4, rising.getDeltaMovement().y, 1e-6);
		assertEquals(-0.25 * 0.4, falling.getDeltaMovement().y, 1e-6);
		// A hull sunk to y 62.2 is lifted at 0.18.
		assertEquals(0.18, submerged.getDeltaMovement().y, 1e-6);
		// With its passengers cleared the boat escapes this handling: +1 only falls to 0.94
		// instead of 0.048.
		assertEquals(0.94, driverless.getDeltaMovement().y, 1e-6);
	}

	@Test
	void seatsRiders() {
		ServerLevel level = level(Blocks.STONE);
		MotorBoat boat = boat(level, 63, false, 0);
		level.tick();
		// The driver rides 0.2 above the boat's y 63 and 0.15 ahead of its z 0.5, ahead being +z
		// at yaw 0.
		assertEquals(63.2, boat.getControllingPassenger().getY(), 1e-6);
		assertEquals(0.65, boat.getControllingPassenger().getZ(), 1e-6);
		// A second rider is taken and a third refused, so the boat seats two.
		assertTrue(boat.addPassenger(new ServerPlayer(level)));
		assertFalse(boat.addPassenger(new ServerPlayer(level)));
	}

	@Test
	void savesFuel() {
		ServerLevel level = level(Blocks.WATER);
		MotorBoat boat = boat(level, 62.9, true, 0), loaded = boat(level, 62.9, false, 0);
		boat.setItem(0, new ItemStack(Items.COAL, 1));
		level.tick();
		ValueOutput saved = new ValueOutput();
		// The boat has burned one coal on its first tick; loaded takes the saved ints and, not
		// pressing, shows 1:19, under the 80 s that a full coal's 1600 ticks would give.
		boat.addAdditionalSaveData(saved);
		loaded.readAdditionalSaveData(new ValueInput(saved.ints));
		tick(level, 10);
		assertEquals("WHITE Fuel 1:19 | 0 blocks/s", hud(loaded, 1));
	}

	@Test
	void startsClient() throws Exception {
		for (Wood wood : Wood.values()) {
			MotorBoat boat = Motorowka.TYPES.get(wood).create(new ServerLevel());
			// Each Wood constant's name plus _BOAT must name a ModelLayers field, read by
			// reflection, and the hull is the first thing submitted.
			assertEquals(ModelLayers.class.getField(wood + "_BOAT").get(null), Main.render(boat).submitted.get(0).what());
		}
		// The client start registers one end-of-tick listener.
		assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
	}

	@Test
	void drawsBoat() {
		ServerLevel level = level(Blocks.WATER);
		MotorBoat boat = boat(level, 62.9, false, 100), unpowered = boat(level, 62.9, false, 0);
		// One tick lets the fuelled boat count as powered; yaw 90 is set afterwards, so only the
		// drawing sees it.
		level.tick();
		boat.setYRot(90);
		var drawn = Main.render(boat).submitted;
		// The hull is drawn at 1.25 scale.
		assertEquals(new Vector3f(1.25f), drawn.get(0).pose().getScale(new Vector3f()));
		// Entry 1 is a south-facing blast furnace, lit only while the boat is powered.
		var furnace = Blocks.BLAST_FURNACE.defaultBlockState().setValue("facing", Direction.SOUTH);
		assertEquals(furnace.setValue("lit", true), drawn.get(1).what());
		assertEquals(furnace.setValue("lit", false), Main.render(unpowered).submitted.get(1).what());
		// Entries 1 to 3 are blocks; mapping a unit block's centre (0.5, 0.5, 0.5) through each
		// pose gives where its middle lands, e.g. the furnace at x 1.25.
		var centres = List.of(new Vector3f(1.25f, 0.42f, 0), new Vector3f(-0.62f, 0.72f, 0), new Vector3f(-1.08f, 0.35f, 0));
		for (int i = 1; i < 4; i++) {
			var block = drawn.get(i);
			assertTrue(centres.get(i - 1).equals(block.pose().transformPosition(new Vector3f(0.5f)), 1e-5f), block.toString());
			// Every block takes the hull's light and outline colour.
			assertEquals(List.of(drawn.get(0).light(), drawn.get(0).outline()), List.of(block.light(), block.outline()));
		}
	}

	@Test
	void playsEngineSound() {
		ServerLevel level = level(Blocks.WATER);
		// 3 fuel ticks while pressing forward, so the engine runs only for the first few ticks.
		MotorBoat boat = boat(level, 62.9, true, 3);
		Minecraft client = new Minecraft();
		ClientLevel world = client.level = new ClientLevel(level);
		// copy is the client twin, synced from boat on each client tick.
		MotorBoat copy = (MotorBoat) world.track(boat);
		var playing = client.getSoundManager().playing;
		for (int i = 0; i < 4; i++) {
			// After two server and client ticks one engine sound plays, with volume 0.3 + 0.8 ×
			// speed and pitch 0.5 + 0.9 × speed, speed being the copy's horizontal blocks per
			// tick.
			if (i == 2) {
				var engine = playing.get(0);
				double speed = Math.hypot(copy.getDeltaMovement().x, copy.getDeltaMovement().z);
				assertEquals(1, playing.size());
				assertEquals(0.3 + 0.8 * speed, engine.volume, 1e-5);
				assertEquals(0.5 + 0.9 * speed, engine.pitch, 1e-5);
			}
			level.tick();
			client.tick();
		}
		// Once the three ticks of fuel are gone, the sound has stopped and been dropped.
		assertEquals(List.of(), playing);
		boat.setItem(0, new ItemStack(Items.COAL, 1));
		level.tick();
		client.tick();
		var engine = playing.get(0);
		// Dropping the client level clears all sounds; when the level returns, a new engine sound
		// starts rather than the old one going on.
		client.level = null;
		client.tick();
		client.level = world;
		client.tick();
		assertNotSame(engine, playing.get(0));
		// Discarding the server boat reaches the copy at the next sync and stops its sound.
		boat.discard();
		level.tick();
		client.tick();
		assertEquals(List.of(), playing);
	}

	@Test
	void makesExhaustAndSpray() {
		ServerLevel level = level(Blocks.WATER);
		MotorBoat boat = boat(level, 62.9, true, 100);
		boat.setDeltaMovement(0, 0, 0.5);
		boat.setYRot(30);
		Minecraft client = new Minecraft();
		MotorBoat copy = (MotorBoat) (client.level = new ClientLevel(level)).track(boat);
		// A second boat, empty and idle, must add no smoke, since the smoke count is checked
		// exactly.
		client.level.track(boat(level, 62.9, false, 0));
		for (int i = 0; i < 12; i++) {
			level.tick();
			client.tick();
		}
		var effects = client.level.effects;
		var crackle = effects.get(effects.size() - 1);
		// Twelve ticks give six large smoke puffs.
		assertEquals(6, count(client.level, ParticleTypes.LARGE_SMOKE));
		assertTrue(count(client.level, ParticleTypes.SPLASH) > 0);
		// The last effect is a crackle pitched 0.6 + 0.4 × speed, 1.35 behind the copy: at yaw 30
		// forward is (-sin 30°, cos 30°), so behind is x + sin 30° × 1.35, z − cos 30° × 1.35.
		assertEquals(SoundEvents.FURNACE_FIRE_CRACKLE, crackle.id());
		assertEquals(0.6 + 0.4 * Math.hypot(copy.getDeltaMovement().x, copy.getDeltaMovement().z), crackle.pitch(), 1e-5);
		assertEquals(copy.getX() + Math.sin(Math.toRadians(30)) * 1.35, crackle.at().x, 1e-5);
		assertEquals(copy.getZ() - Math.cos(Math.toRadians(30)) * 1.35, crackle.at().z, 1e-5);
	}
}
