/*
 * With The Lost City loaded but its SpawnCars set to false, the roads still switch to their -tlc
 * pieces while no vehicle joins the car pool.
 */
package org.torsarel.torsarel_api_for_abandoned_urban;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import the_lost_city.TheLostCity;

class LostCitySpawnCarsOffTest {
    @Test
    void roadsSwitchButNoCarsAreAdded() throws Exception {
        Scenario.start(Map.of("AbandonedUrban", "UseTheLostCitysCarPool = true\n", "TheLostCity", "SpawnCars = false\n"), "the_lost_city");

        assertEquals(LostCityAbsentTest.TLC_ROADS, Scenario.locations("city_roads.json"));
        assertTrue(TheLostCity.carsPool.isEmpty());
    }
}
