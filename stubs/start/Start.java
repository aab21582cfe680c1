// The start: does the hosts' part. As Forge it constructs the Torsarel API, the stand-ins of the mods named
// as arguments and this mod, then posts the mod's config Loading event; as the Torsarel API it asks each
// registered mod for its resources and writes them to generated/data/<namespace>/<path>.
package start;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.torsarel.torsarel_api.torsarel_api_main;
import org.torsarel.torsarel_api_for_abandoned_urban.Torsarel_api_for_abandoned_urban;

import the_lost_city.TheLostCity;

public class Start {
    public static void main(String[] args) throws Exception {
        load(args);
        for (Map.Entry<String, String> mod : torsarel_api_main.registeredMods.entrySet()) {
            Class<?> main = Class.forName(mod.getValue());
            for (Object folder : (List<?>) main.getMethod("getResources").invoke(null)) {
                for (Object file : (List<?>) main.getMethod("handleResource", String.class).invoke(null, folder)) {
                    if (!(Boolean) main.getMethod("isResourceListened", String.class).invoke(null, file)) continue;
                    Object json = main.getMethod("getJson", String.class).invoke(null, file);
                    if (json == null) continue;
                    Path path = Path.of("generated", "data", mod.getKey(), (String) file);
                    Files.createDirectories(path.getParent());
                    Files.writeString(path, (String) json);
                    System.out.println("wrote " + path);
                }
            }
        }
    }

    public static void load(String... modIds) {
        ModList.get().loaded.addAll(List.of("torsarel_api", Torsarel_api_for_abandoned_urban.MODID));
        ModList.get().loaded.addAll(List.of(modIds));
        new torsarel_api_main();
        if (ModList.get().isLoaded("the_lost_city")) new TheLostCity();
        new Torsarel_api_for_abandoned_urban();
        String modId = Torsarel_api_for_abandoned_urban.class.getAnnotation(Mod.class).value();
        FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfigEvent.Loading(new ModConfig(modId)));
    }
}
