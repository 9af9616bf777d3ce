// Stand-in for Minecraft.
package net.minecraft.client.model.geom;

public class ModelLayers {
	public static final ModelLayerLocation OAK_BOAT = boat("oak"), SPRUCE_BOAT = boat("spruce"),
			BIRCH_BOAT = boat("birch"), JUNGLE_BOAT = boat("jungle"), ACACIA_BOAT = boat("acacia"),
			DARK_OAK_BOAT = boat("dark_oak"), MANGROVE_BOAT = boat("mangrove"), CHERRY_BOAT = boat("cherry"),
			PALE_OAK_BOAT = boat("pale_oak"), POPLAR_BOAT = boat("poplar");

	/**
	 * Minecraft's locations carry an id and layer name.
	 */
	private static ModelLayerLocation boat(String wood) { return new ModelLayerLocation("boat/" + wood); }
}
