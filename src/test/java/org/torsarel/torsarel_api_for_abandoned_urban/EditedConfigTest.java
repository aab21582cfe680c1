/*
 * Saves three edited settings before the start. Checks that accepted values reach the generated
 * JSON and that an out-of-range size is replaced by its default, both in the JSON and in the
 * rewritten config file.
 */
package org.torsarel.torsarel_api_for_abandoned_urban;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class EditedConfigTest {
    @Test
    void editedValuesReachTheModAndOutOfRangeFallsBackToTheDefault() throws Exception {
        Scenario.start(Map.of("AbandonedUrban", "citySpacing = 200\ncityBiomes = [\"forest\"]\ncitySize = 99\n"));

        assertEquals(200, Scenario.json("worldgen/structure_set/city.json").getAsJsonObject("placement").get("spacing").getAsInt());
        assertEquals(List.of("forest"), Scenario.biomes("city.json"));
        assertEquals(7, Scenario.json("worldgen/structure/city.json").get("size").getAsInt());
        String config = Files.readString(Path.of("config/AbandonedUrban.toml"));
        // createConfig writes back the resolved values, so the rejected 99 is saved as 7.
        assertTrue(config.contains("citySpacing = 200\n") && config.contains("citySize = 7\n"));
    }
}
