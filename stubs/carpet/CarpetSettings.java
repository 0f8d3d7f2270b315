// Stands in for Carpet's CarpetSettings: the language rule, "none" until a player sets it.
package carpet;

public class CarpetSettings {
	public static String language = "none";
}
