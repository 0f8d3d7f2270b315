// Stands in for Carpet's SettingsManager: the rules it has found as @Rule static fields.
package carpet.api.settings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SettingsManager {
	private final List<Field> rules = new ArrayList<>();

	public void parseSettingsClass(Class<?> settingsClass) {
		for (Field field : settingsClass.getDeclaredFields()) {
			if (field.isAnnotationPresent(Rule.class)) {
				rules.add(field);
			}
		}
	}

	public Map<String, Object> values() throws IllegalAccessException {
		Map<String, Object> values = new LinkedHashMap<>();
		for (Field field : rules) {
			values.put(field.getName(), field.get(null));
		}
		return values;
	}
}
