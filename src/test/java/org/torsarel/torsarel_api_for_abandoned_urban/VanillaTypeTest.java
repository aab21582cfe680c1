/*
 * Turns off all structures, the Torsarel API's structure type and extra vehicles. Checks that
 * every structure has no biomes, that the city becomes a minecraft:jigsaw of size 7 despite
 * citySize 20, and that the gas station uses plain loot.
 */
package org.torsarel.torsarel_api_for_abandoned_urban;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class VanillaTypeTest {
    @Test
    void disabledStructuresVanillaTypeAndPlainGasStation() throws Exception {
        Scenario.start(Map.of("AbandonedUrban", "DisableStructures = true\nUseCustomStructuresType = false\ncitySize = 20\nUseMoreVehicles = false\n"));

        for (String structure : Torsarel_api_for_abandoned_urban.handleResource("worldgen/structure"))
            assertTrue(Scenario.biomes(structure.substring("worldgen/structure/".length())).isEmpty(), structure);
        JsonObject city = Scenario.json("worldgen/structure/city.json");
        assertEquals("minecraft:jigsaw", city.get("type").getAsString());
        assertEquals(7, city.get("size").getAsInt());
        assertEquals(List.of("abandoned_urban:gas_station_loot"), Scenario.locations("gas_station.json"));
    }
}
