// Stands in for Carpet's SettingsManager: the rules it has found as @Rule static fields.
package carpet.api.settings;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class SettingsManager {
	private final Map<String, Field> rules = new LinkedHashMap<>();

	public void parseSettingsClass(Class<?> settingsClass) {
		for (Field field : settingsClass.getDeclaredFields()) {
			if (field.isAnnotationPresent(Rule.class)) {
				rules.put(field.getName(), field);
			}
		}
	}

	public Map<String, Object> values() throws IllegalAccessException {
		Map<String, Object> values = new LinkedHashMap<>();
		for (Field field : rules.values()) {
			values.put(field.getName(), field.get(null));
		}
		return values;
	}
}
