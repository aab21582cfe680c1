/*
 * Gives the tests one way to start the mod from a known config folder, plus small readers for the
 * JSON it generates: the whole document, the locations of a template pool's elements in order, and
 * a structure's biomes.
 */
package org.torsarel.torsarel_api_for_abandoned_urban;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import start.Start;

/** Starts the mod as the start does, after writing the given config files (name without .toml, text). */
class Scenario {
    static void start(Map<String, String> configFiles, String... modIds) throws IOException {
        Path config = Path.of("config");
        // Old files are deleted because createConfig reads values back from an existing file, so a
        // scenario would otherwise inherit settings it did not write.
        if (Files.exists(config)) try (var files = Files.list(config)) {
            for (Path file : files.toList()) Files.delete(file);
        }
        Files.createDirectories(config);
        // The key plus .toml is the file that createConfig reads for that config name.
        for (var file : configFiles.entrySet()) Files.writeString(config.resolve(file.getKey() + ".toml"), file.getValue());
        Start.load(modIds);
    }

    static JsonObject json(String path) {
        return JsonParser.parseString(Torsarel_api_for_abandoned_urban.getJson(path)).getAsJsonObject();
    }

    static List<String> locations(String templatePool) {
        List<String> locations = new ArrayList<>();
        for (JsonElement element : json("worldgen/template_pool/" + templatePool).getAsJsonArray("elements"))
            locations.add(element.getAsJsonObject().getAsJsonObject("element").get("location").getAsString());
        return locations;
    }

    static List<String> biomes(String structure) {
        List<String> biomes = new ArrayList<>();
        json("worldgen/structure/" + structure).getAsJsonArray("biomes").forEach(biome -> biomes.add(biome.getAsString()));
        return biomes;
    }
}
