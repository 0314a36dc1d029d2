package llama101.com.trench.util;

import java.util.ArrayList;
import java.util.List;

public class Color {
	private static final String CODES = "[0-9a-fk-orA-FK-OR]";
	
	/**
	 * Turns "&" colour codes such as "&a" into the game's colour codes, which start with the section sign.
	 */
	public static String color(String string) {
		return string.replaceAll("&(" + CODES + ")", "\u00a7$1");
	}
	
	public static List<String> colorList(List<String> list) {
		List<String> colored = new ArrayList<>();
		for (String string : list) {
			colored.add(color(string));
		}
		return colored;
	}
	
	/**
	 * Strips colour codes, in the "&" form as well as the game's.
	 */
	public static String colorUnColor(String string) {
		return color(string).replaceAll("\u00a7" + CODES, "");
	}

}
