package cc.talrilin.guide.pokemon.utils;

import java.util.regex.Pattern;

public class Tools {
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}
}
