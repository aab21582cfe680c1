/*
 * Turns on UseTheLostCitysCarPool without The Lost City loaded and expects the city roads to keep
 * their plain pieces.
 */
package org.torsarel.torsarel_api_for_abandoned_urban;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class LostCityAbsentTest {
    /**
     * These are the roads expected when The Lost City is loaded, shared by the other Lost City
     * tests.
     */
    static final List<String> TLC_ROADS = List.of("abandoned_urban:road_corner-fix-tlc", "abandoned_urban:road_t-tlc", "abandoned_urban:road_straight-tlc");

    @Test
    void withoutTheLostCityRoadsKeepTheirPieces() throws Exception {
        Scenario.start(Map.of("AbandonedUrban", "UseTheLostCitysCarPool = true\n"));

        assertEquals(List.of("abandoned_urban:road_corner-fix", "abandoned_urban:road_t", "abandoned_urban:road_straight"),
                Scenario.locations("city_roads.json"));
    }
}
