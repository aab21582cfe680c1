// Plain stand-in for The Lost City (mod id the_lost_city; it cannot be had here): registers its config and holds its car pool.
package the_lost_city;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.common.Mod;

import org.torsarel.torsarel_api.torsarel_api_main;

@Mod("the_lost_city")
public class TheLostCity {
    public static final List<String> carsPool = new ArrayList<>();

    public TheLostCity() {
        Map<String, torsarel_api_main.ConfigParam> configParams = new LinkedHashMap<>();
        configParams.put("SpawnCars", new torsarel_api_main.ConfigParam(Boolean.class, "Spawn cars on the roads?", true, null, null));
        torsarel_api_main.createConfig("the_lost_city", "TheLostCity", configParams);
    }
}
