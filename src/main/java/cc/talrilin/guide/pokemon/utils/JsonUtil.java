/*
 * Converts beans to and from JSON through one shared Gson instance, which is reused on every call
 * because Gson keeps no state between conversions.
 */
package cc.talrilin.guide.pokemon.utils;

import com.google.gson.Gson;

public class JsonUtil {
	private static final Gson GSON = new Gson();

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	/**
	 * 空字符串返回 null
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}
}
