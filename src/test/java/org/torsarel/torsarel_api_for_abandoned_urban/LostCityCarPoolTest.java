/*
 * With The Lost City loaded and its SpawnCars left at its default of true, the roads switch to
 * their -tlc pieces and the mod's four vehicles join the car pool.
 */
package org.torsarel.torsarel_api_for_abandoned_urban;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

import the_lost_city.TheLostCity;

class LostCityCarPoolTest {
    @Test
    void roadsSwitchAndVehiclesJoinTheLostCitysPool() throws Exception {
        Scenario.start(Map.of("AbandonedUrban", "UseTheLostCitysCarPool = true\n"), "the_lost_city");

        assertEquals(LostCityAbsentTest.TLC_ROADS, Scenario.locations("city_roads.json"));
        assertEquals(Torsarel_api_for_abandoned_urban.city_vehiclesStructureName, TheLostCity.carsPool);
        assertEquals(4, TheLostCity.carsPool.size());
    }
}
