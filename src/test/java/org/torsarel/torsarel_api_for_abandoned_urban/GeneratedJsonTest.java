/*
 * Starts the mod once for the class with citySize 20 and checks the generated resources. Every
 * listed file must be listened and must parse, and the city structure and its structure set must
 * follow the config. The public replace, add and disable calls must change the template pools the
 * mod then outputs. All tests share the one started state.
 */
package org.torsarel.torsarel_api_for_abandoned_urban;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GeneratedJsonTest {
    @BeforeAll
    static void start() throws Exception {
        Scenario.start(Map.of("AbandonedUrban", "citySize = 20\n"));
    }

    @Test
    void everyListedResourceIsListenedAndParses() {
        // These are the expected file counts per folder, in the order getResources returns the
        // folders.
        List<Integer> counts = List.of(7, 7, 12);
        List<String> folders = Torsarel_api_for_abandoned_urban.getResources();
        assertEquals(3, folders.size());
        for (int i = 0; i < folders.size(); i++) {
            List<String> files = Torsarel_api_for_abandoned_urban.handleResource(folders.get(i));
            assertEquals(counts.get(i), files.size(), folders.get(i));
            for (String file : files) {
                // Start.main skips files that are not listened, so each file here must be listened
                // for it to be written.
                assertTrue(Torsarel_api_for_abandoned_urban.isResourceListened(file), file);
                // Parsing is the check: text that is not a JSON object throws and fails the test.
                Scenario.json(file);
            }
        }
    }

    @Test
    void cityJsonFollowsTheConfig() {
        JsonObject structure = Scenario.json("worldgen/structure/city.json");
        // The Torsarel API's structure type is used while UseCustomStructuresType keeps its
        // default; VanillaTypeTest shows minecraft:jigsaw when it is false.
        assertEquals("torsarel_api:torsarel_structures_extra", structure.get("type").getAsString());
        assertEquals("abandoned_urban:city", structure.get("start_pool").getAsString());
        // 20 is kept here, unlike EditedConfigTest's 99, which is out of range.
        assertEquals(20, structure.get("size").getAsInt());
        assertEquals(48, structure.get("max_distance_from_center").getAsInt());
        assertEquals(List.of("plains", "desert"), Scenario.biomes("city.json"));
        JsonObject placement = Scenario.json("worldgen/structure_set/city.json").getAsJsonObject("placement");
        assertEquals(List.of(120, 100, 1687843387), List.of(placement.get("spacing").getAsInt(), placement.get("separation").getAsInt(), placement.get("salt").getAsInt()));
        assertEquals(List.of("abandoned_urban:road_4way"), Scenario.locations("city.json"));
        // The gas station takes its -tlc loot variant under default settings; VanillaTypeTest's
        // settings give the plain one.
        assertEquals(List.of("abandoned_urban:gas_station_loot-tlc"), Scenario.locations("gas_station.json"));
    }

    @Test
    void replaceStructureSwapsTheLocation() {
        Torsarel_api_for_abandoned_urban.replaceStructure("abandoned_urban:motel", "other_mod:motel");
        Torsarel_api_for_abandoned_urban.replaceStructure("abandoned_urban:trash_1", "other_mod:trash");

        assertEquals(List.of("other_mod:motel"), Scenario.locations("motel.json"));
        List<String> debris = Scenario.locations("city_debris.json");
        // The replacement keeps the element's place in the pool, index 6.
        assertEquals("other_mod:trash", debris.get(6));
        assertFalse(debris.contains("abandoned_urban:trash_1"));
    }

    @Test
    void addCityBuildingAddsToThePool() {
        Torsarel_api_for_abandoned_urban.addCityBuilding("other_mod:tower");

        assertTrue(Scenario.locations("city_buildings.json").contains("other_mod:tower"));
    }

    @Test
    void disableCityBuildingLeavesItOut() {
        Torsarel_api_for_abandoned_urban.disableCityBuilding("abandoned_urban:park");

        List<String> buildings = Scenario.locations("city_buildings.json");
        assertFalse(buildings.contains("abandoned_urban:park"));
        assertTrue(buildings.containsAll(List.of("abandoned_urban:ff_restaurant", "abandoned_urban:brick_apartment",
                "abandoned_urban:apartments_three", "abandoned_urban:bus_stop", "abandoned_urban:jungle_apartment")));
    }
}
