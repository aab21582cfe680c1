package org.torsarel.torsarel_api_for_abandoned_urban.the_lost_city;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

import the_lost_city.TheLostCity;

import static org.torsarel.torsarel_api_for_abandoned_urban.Torsarel_api_for_abandoned_urban.city_vehiclesStructureName;
import static org.torsarel.torsarel_api_for_abandoned_urban.Torsarel_api_for_abandoned_urban.debugMode;

/**
 * Refers to The Lost City's classes directly, so call it only when that mod is loaded; otherwise
 * resolving TheLostCity fails.
 */
public class TheLostCityCompat {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Abandoned Urban's vehicles join The Lost City's car pool, so they keep appearing on the "-tlc" roads
     * that take their cars from that pool.
     */
    public static void addCars(){
        TheLostCity.carsPool.addAll(city_vehiclesStructureName);
        if(debugMode) LOGGER.info("[Abandoned Urban API] added to The Lost City's car pool: "+city_vehiclesStructureName);
    }
}
