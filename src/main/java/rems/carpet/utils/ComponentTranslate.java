/*
 * Looks up the text for a key in the JSON file of Carpet's current language and formats it with
 * the given arguments into a literal Component. Each language's file is loaded once into
 * LANGUAGES. A missing or unreadable file gives an empty map, which sends the lookup to en_us, and
 * a key that the chosen map lacks is shown as the key itself.
 */
package rems.carpet.utils;

import carpet.CarpetSettings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.network.chat.Component;

/**
 * Texts from the language file of Carpet's language, assets/rems/lang/<language>.json, with
 * English for a language that has no file.
 */
public final class ComponentTranslate {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private ComponentTranslate() {}

    public static Component tr(String key, Object... args) {
        // Lower-casing lets ZH_CN and zh_cn share one file, and a null language falls back to
        // en_us.
        String language = CarpetSettings.language == null ? "en_us" : CarpetSettings.language.toLowerCase(Locale.ROOT);
        Map<String, String> texts = LANGUAGES.computeIfAbsent(language, ComponentTranslate::load);
        // The empty map for a missing language stays cached as well, so its file is looked for
        // only once.
        if (texts.isEmpty()) {
            texts = LANGUAGES.computeIfAbsent("en_us", ComponentTranslate::load);
        }
        // The text is used as a format string, so a %s in it takes the next argument in order.
        return Component.literal(String.format(texts.getOrDefault(key, key), args));
    }

    private static Map<String, String> load(String language) {
        InputStream stream = ComponentTranslate.class.getResourceAsStream("/assets/rems/lang/" + language + ".json");
        if (stream == null) {
            return Map.of();
        }
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
        } catch (IOException e) {
            return Map.of();
        }
    }
}
