/*
 * Registers a motor boat entity type and a matching boat item for each wood in Wood, at class
 * load. It keeps maps in both directions so each boat can find its item, and on init it lists the
 * items in the tools tab, in enum order, after the bamboo chest raft.
 */
package dev.zensatro.motorowka;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class Motorowka implements ModInitializer {

	public static final String MODID = "motorowka";

	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MODID, path);
	}

	/** Rodzaje drewna łodzi motorowych. */
	public enum Wood {
		OAK, SPRUCE, BIRCH, JUNGLE, ACACIA, DARK_OAK, MANGROVE, CHERRY, PALE_OAK, POPLAR;

		/** Ścieżka w rejestrze; ACACIA używa samego "motorboat". */
		public String path() {
			// OAK becomes "oak_motorboat", while ACACIA is just "motorboat".
			return this == ACACIA ? "motorboat" : name().toLowerCase(Locale.ROOT) + "_motorboat";
		}
	}

	public static final Map<Wood, EntityType<MotorBoat>> TYPES = new EnumMap<>(Wood.class);
	public static final Map<Wood, Item> ITEMS = new EnumMap<>(Wood.class);
	/**
	 * Reverse map from entity type to wood, filled alongside the others and used only by itemFor.
	 */
	private static final Map<EntityType<?>, Wood> WOOD_OF = new HashMap<>();

	static {
		// Registration runs in the static initializer, so it happens the first time this class is
		// loaded. The entity and item of each wood share one path.
		for (Wood wood : Wood.values()) {
			ResourceKey<EntityType<?>> typeKey = ResourceKey.create(Registries.ENTITY_TYPE, id(wood.path()));
			EntityType<MotorBoat> type = Registry.register(
					BuiltInRegistries.ENTITY_TYPE, typeKey,
					EntityType.Builder.of(MotorBoat::new, MobCategory.MISC)
							.noLootTable()
							.sized(1.6F, 0.6F)
							.eyeHeight(0.5625F)
							.clientTrackingRange(10)
							.build(typeKey));

			ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id(wood.path()));
			Item item = Registry.register(
					BuiltInRegistries.ITEM, itemKey,
					new BoatItem(type, new Item.Properties().setId(itemKey).stacksTo(1)));

			TYPES.put(wood, type);
			ITEMS.put(wood, item);
			WOOD_OF.put(type, wood);
		}
	}

	/** Przedmiot łodzi dla danego typu, domyślnie akacjowej. */
	public static Item itemFor(EntityType<?> type) {
		// A type missing from WOOD_OF falls back to the acacia item.
		return ITEMS.get(WOOD_OF.getOrDefault(type, Wood.ACACIA));
	}

	@Override
	public void onInitialize() {
		// Łodzie w zakładce narzędzi, kolejno za bambusową tratwą ze skrzynią.
		CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
				Identifier.withDefaultNamespace("tools_and_utilities"))).register(output -> {
			// Each item is inserted after the one before it, so the tab order follows the enum
			// order.
			Item after = Items.BAMBOO_CHEST_RAFT;
			for (Wood wood : Wood.values()) {
				output.insertAfter(after, ITEMS.get(wood));
				after = ITEMS.get(wood);
			}
		});
	}
}
