// Small working replacement for the Torsarel API's main class (no registry serves it): writes and reads the
// config files of its mods in config/, holds their values and records the mods registered for the resource pass.
package org.torsarel.torsarel_api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.events.Comment;

import net.minecraftforge.fml.common.Mod;

@Mod("torsarel_api")
public class torsarel_api_main {
    private static final Gson GSON = new Gson();
    private static final Map<String, Object> values = new HashMap<>();
    public static final Map<String, String> registeredMods = new LinkedHashMap<>();

    public torsarel_api_main() {
        Torsarel_api.API = this;
        Map<String, ConfigParam> configParams = new LinkedHashMap<>();
        configParams.put("language", new ConfigParam(String.class, "Language of the mods' config descriptions: en_us, ru_ru or it_it.", "en_us", null, null));
        configParams.put("debugMode", new ConfigParam(Boolean.class, "Log what the mods generate?", false, null, null));
        createConfig("torsarel_api", "TorsarelAPI", configParams);
    }

    public static String getLanguage() {
        return (String) values.get("torsarel_api:language");
    }

    public static boolean isDebugMode() {
        return (Boolean) values.get("torsarel_api:debugMode");
    }

    public static int getVersion() {
        return 2;
    }

    public static Object getValue(String key) {
        return values.get(key);
    }

    public static void registerMod(String namespace, String mainClassName) {
        registeredMods.put(namespace, mainClassName);
    }

    public static void createConfig(String namespace, String configName, Map<String, ConfigParam> configParams) {
        Path file = Path.of("config", configName + ".toml");
        Map<String, String> saved = new HashMap<>();
        try {
            if (Files.exists(file)) {
                for (String line : Files.readAllLines(file)) {
                    int equals = line.indexOf('=');
                    if (!line.startsWith("#") && equals > 0) saved.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                }
            }
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, ConfigParam> entry : configParams.entrySet()) {
                ConfigParam param = entry.getValue();
                text.append("# ").append(param.description).append('\n');
                if (param.type == Comment.class) continue;
                Object value = saved.containsKey(entry.getKey()) ? parse(saved.get(entry.getKey()), param) : null;
                if (value == null) value = param.defaultValue;
                values.put(namespace + ":" + entry.getKey(), value);
                text.append(entry.getKey()).append(" = ").append(GSON.toJson(value)).append("\n\n");
            }
            Files.createDirectories(file.getParent());
            Files.writeString(file, text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // The saved text as a value of the entry's type, or null where it does not parse or lies outside min and max.
    private static Object parse(String saved, ConfigParam param) {
        try {
            JsonElement json = JsonParser.parseString(saved);
            if (param.type == List.class) return GSON.fromJson(json, new TypeToken<List<String>>(){}.getType());
            JsonPrimitive value = json.getAsJsonPrimitive();
            if (param.type == Boolean.class) return value.isBoolean() ? value.getAsBoolean() : null;
            if (param.type == Integer.class) {
                int number = value.getAsBigDecimal().intValueExact();
                return number >= (Integer) param.min && number <= (Integer) param.max ? number : null;
            }
            return value.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static class ConfigParam {
        public final Class<?> type;
        public final String description;
        public final Object defaultValue;
        public final Object min;
        public final Object max;

        public ConfigParam(Class<?> type, String description, Object defaultValue, Object min, Object max) {
            this.type = type;
            this.description = description;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }
    }
}
