// Stand-in for Minecraft: the text is read through the loaded language files.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
	public static final Map<String, String> LANGUAGE = new HashMap<>();
	public final String key;
	public final Object[] args;
	public ChatFormatting color;

	private Component(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	public static Component translatable(String key, Object... args) { return new Component(key, args); }

	public Component withStyle(ChatFormatting color) {
		this.color = color;
		return this;
	}

	/**
	 * String.format here; Minecraft's translation accepts only %s forms.
	 */
	public String getString() { return String.format(LANGUAGE.getOrDefault(key, key), args); }
}
