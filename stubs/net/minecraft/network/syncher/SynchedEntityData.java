// Stand-in for Minecraft: a client copy takes the values over as the network would.
package net.minecraft.network.syncher;

import java.util.HashMap;

public class SynchedEntityData {
	private final Builder values;

	public SynchedEntityData(Builder values) { this.values = values; }

	/**
	 * No numeric id here; Minecraft numbers each accessor per class.
	 */
	public static <T> EntityDataAccessor<T> defineId(Class<?> owner, Class<T> type) { return new EntityDataAccessor<>(); }

	@SuppressWarnings("unchecked")
	public <T> T get(EntityDataAccessor<T> key) { return (T) values.get(key); }

	public <T> void set(EntityDataAccessor<T> key, T value) { values.put(key, value); }

	public void copyFrom(SynchedEntityData other) { values.putAll(other.values); }

	public static class Builder extends HashMap<EntityDataAccessor<?>, Object> {
		public <T> Builder define(EntityDataAccessor<T> key, T value) {
			put(key, value);
			return this;
		}
	}
}
