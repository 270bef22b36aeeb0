/*
 * Every read and write goes to one private preferences file named by
 * Constant.SHARED_PREFERENCE_NAME. The runtime type of the value, or of the default on reads,
 * picks the Boolean or String accessor.
 */
package cc.talrilin.guide.pokemon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，按值的类型（String 或 Boolean）存取
 */
public class SPUtil {

	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = getSP(context).edit();
		// Any value that is not a Boolean is cast to String, so only Boolean, String or null
		// values can be stored.
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, (String) value);
		}
		// apply() writes to disk in the background, but the in-memory preferences change at once,
		// so a get right after sees the value.
		editor.apply();
	}

	public static Object get(Context context, String key, Object defaultValue) {
		SharedPreferences sp = getSP(context);
		// The default's type picks the getter: Boolean.FALSE reads a boolean, while "" or null
		// reads a string.
		if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		}
		return sp.getString(key, (String) defaultValue);
	}

	private static SharedPreferences getSP(Context context) {
		return context.getSharedPreferences(Constant.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
	}
}
