/*
 * Produces Minecraft worldgen JSON on demand for seven structure families under the
 * abandoned_urban namespace: city, fire tower, gas station, motel, observatory, plane crash and
 * train. All settings come from the Torsarel API. The constructor fills description translations,
 * then registers a config schema and the mod with torsarel_api_main; onConfigLoaded later copies
 * chosen values into static fields. getResources lists three worldgen folders, handleResource
 * expands a folder into file paths, isResourceListened tests a path, and getJson builds that
 * path's JSON through the structure, structure set and template pool builders. Per-structure
 * values are read live through getValueMethod, while replaceStructure, addCityBuilding and
 * disableCityBuilding change the shared static name lists and replacement map that those builders
 * read.
 */
package org.torsarel.torsarel_api_for_abandoned_urban;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.events.Comment;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.torsarel.torsarel_api.Torsarel_api;
import org.torsarel.torsarel_api.torsarel_api_main;
import org.torsarel.torsarel_api_for_abandoned_urban.the_lost_city.TheLostCityCompat;
import org.slf4j.Logger;

/**
 * Forge constructs this class as the entry point for the mod ID given here, which is MODID rather
 * than the originalMODID namespace used for generated IDs and config keys.
 */
@Mod("torsarel_api_for_abandoned_urban")
public class Torsarel_api_for_abandoned_urban {
    public static final String MODID = "torsarel_api_for_abandoned_urban";
    /**
     * Namespace for everything generated or read: config keys such as abandoned_urban:citySize,
     * pool names, structure IDs and start pools.
     */
    public static final String originalMODID = "abandoned_urban";
    public static final String configName = "AbandonedUrban";
    /**
     * Must equal this class's fully qualified name, since registerMod hands it to
     * torsarel_api_main; moving or renaming the class requires updating it.
     */
    public static final String modMainFile = "org.torsarel.torsarel_api_for_abandoned_urban.Torsarel_api_for_abandoned_urban";
    private static final Gson GSON = new Gson();
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Used only to find getValue reflectively through its runtime class.
     */
    public static Object TorsarelAPInstance = null;
    public static Method getVersion = null;
    /**
     * Reflective handle to the API's getValue(String), resolved once in the constructor and
     * invoked by every getValueMethod call.
     */
    public static Method getValue = null;
    /**
     * Starts true, so logging during construction appears (such as the description0 line in
     * createConfig); onConfigLoaded replaces it with the API's debug flag.
     */
    public static boolean debugMode = true;
    /**
     * Only ever set to true, by onConfigLoaded, when the shared car pool is requested and
     * the_lost_city is loaded.
     */
    public static boolean sameCarsPoolWithTLC = false;
    /**
     * Key into translations; a code with no map falls back to enTranslations in getText.
     */
    public static String language = "en_us";
    /**
     * Maps a language code to its description map. onConfigLoaded empties all four maps, after
     * which getText returns every key unchanged.
     */
    public static final Map<String, Map<String, String>> translations = new HashMap<>();
    public static final Map<String, String> enTranslations = new HashMap<>();
    public static final Map<String, String> ruTranslations = new HashMap<>();
    public static final Map<String, String> itTranslations = new HashMap<>();

    /**
     * Global switch, the inverse of the DisableStructures setting; when false, every structure
     * JSON gets an empty biome list.
     */
    public static boolean spawnStructures = true;

    /**
     * Becomes true only when the API reports version 2 or higher, and it gates
     * useNewStructuresType, so the custom type is never chosen with an older API.
     */
    public static boolean useNewStructuresTypeAllowed = false;
    /**
     * After config load this holds UseCustomStructuresType AND useNewStructuresTypeAllowed; it
     * picks the structure type in createStructureJson and decides whether size limits apply there.
     */
    public static boolean useNewStructuresType = true;
    /**
     * Structure type ID written into structure JSON while useNewStructuresType is true; otherwise
     * minecraft:jigsaw is written.
     */
    public static String customStructureTypeName = "torsarel_api:torsarel_structures_extra";
    /**
     * Size written into every structure JSON, loaded from citySize in onConfigLoaded. When the
     * jigsaw type is used, createStructureJson lowers it to 7 in place, so the reduced value
     * persists for later calls.
     */
    public static int citySize = 7;

    /**
     * Maps an original template location to its replacement. Each name is looked up once, so a
     * replacement that is itself a key is not followed further.
     */
    public static Map<String, String> replacedStructures = new HashMap<>();

    /**
     * The only element of the city start pool, which the city structure references as start_pool
     * abandoned_urban:city.
     */
    public static String cityStructureName = "abandoned_urban:road_4way";

    /**
     * Wrapped in ArrayList because List.of alone is immutable and addCityBuilding appends here.
     */
    public static List<String> city_buildingsStructureName = new ArrayList<>(List.of(
            "abandoned_urban:ff_restaurant",
            "abandoned_urban:brick_apartment",
            "abandoned_urban:park",
            "abandoned_urban:apartments_three",
            "abandoned_urban:bus_stop",
            "abandoned_urban:jungle_apartment"
    ));

    /**
     * Original names skipped when the city_buildings pool is built. The check runs before
     * replacement, so blocking a name also drops whatever replaces it.
     */
    public static List<String> city_buildingsStructureNamesBlackList = new ArrayList<>();

    public static String city_deadendStructureName = "abandoned_urban:dead_end";

    /**
     * Each debris template becomes an element of weight 100, so each of the ten has 100 of the
     * total 1000.
     */
    public static List<String> city_debrisStructureName = new ArrayList<>(List.of(
            "abandoned_urban:stonedebris_1",
            "abandoned_urban:stonedebris_2",
            "abandoned_urban:stonedebris_3",
            "abandoned_urban:wooddebris_1",
            "abandoned_urban:wooddebris_2",
            "abandoned_urban:wooddebris_3",
            "abandoned_urban:trash_1",
            "abandoned_urban:trash_2",
            "abandoned_urban:trash_3",
            "abandoned_urban:trash_4"
    ));

    /**
     * onConfigLoaded clears this list and refills it in place with the -tlc variants. The object
     * stays the same, so the city_roads pool built afterwards reflects the swap.
     */
    public static List<String> city_roadsStructureName = new ArrayList<>(List.of(
            "abandoned_urban:road_corner-fix",
            "abandoned_urban:road_t",
            "abandoned_urban:road_straight"
    ));

    public static List<String> city_vehiclesStructureName = new ArrayList<>(List.of(
            "abandoned_urban:military",
            "abandoned_urban:bigrig",
            "abandoned_urban:school_bus",
            "abandoned_urban:bus"
    ));

    public static String fire_towerStructureName = "abandoned_urban:fire_tower";

    /**
     * onConfigLoaded replaces this with the -tlc template whenever UseMoreVehicles is true; that
     * choice does not check which mods are loaded.
     */
    public static String gas_stationStructureName = "abandoned_urban:gas_station_loot";

    public static String motelStructureName = "abandoned_urban:motel";
    public static String observatoryStructureName = "abandoned_urban:observatory";
    public static String plane_crashStructureName = "abandoned_urban:plane_crash";
    public static String trainStructureName = "abandoned_urban:train";








    //////////////////////////////////////////  worldgen resources
    public static List<String> listOfResources = List.of(
            "worldgen/structure",
            "worldgen/structure_set",
            "worldgen/template_pool"
    );

    /**
     * Exact paths accepted by isResourceListened. Each entry needs a matching case in getJson,
     * which returns null for any path it does not handle, and handleResource must produce it for
     * its folder.
     */
    public static List<String> listOfResourcesToReturn = List.of(
            "worldgen/structure/city.json",
            "worldgen/structure_set/city.json",
            "worldgen/structure/fire_tower.json",
            "worldgen/structure_set/fire_tower.json",
            "worldgen/structure/gas_station.json",
            "worldgen/structure_set/gas_station.json",
            "worldgen/structure/motel.json",
            "worldgen/structure_set/motel.json",
            "worldgen/structure/observatory.json",
            "worldgen/structure_set/observatory.json",
            "worldgen/structure/plane_crash.json",
            "worldgen/structure_set/plane_crash.json",
            "worldgen/structure/train.json",
            "worldgen/structure_set/train.json",

            "worldgen/template_pool/city.json",
            "worldgen/template_pool/city_buildings.json",
            "worldgen/template_pool/city_deadend.json",
            "worldgen/template_pool/city_debris.json",
            "worldgen/template_pool/city_roads.json",
            "worldgen/template_pool/city_vehicles.json",
            "worldgen/template_pool/fire_tower.json",
            "worldgen/template_pool/gas_station.json",
            "worldgen/template_pool/motel.json",
            "worldgen/template_pool/observatory.json",
            "worldgen/template_pool/plane_crash.json",
            "worldgen/template_pool/train.json"
    );





/**
 * Runs once when Forge loads the mod. The English, Russian and Italian maps are filled before
 * createConfig runs, because createConfig calls getText while building the schema; without them,
 * each description would appear as its bare key.
 */
public Torsarel_api_for_abandoned_urban() {
    FMLJavaModLoadingContext context = FMLJavaModLoadingContext.get();
    context.getModEventBus();
    MinecraftForge.EVENT_BUS.register(this);
    // onConfigLoaded runs on the mod bus when any config finishes loading and filters by mod ID
    // itself.
    FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onConfigLoaded);

    // Keys description0 to description7 are the lookup keys createConfig passes to getText. The
    // three maps must share the same key set, because a key missing from the selected map returns
    // the key string rather than the English text.
    enTranslations.put("description0", "Config selected language: en_us.");
    enTranslations.put("description1", "Average distance between two neighboring generation attempts.");
    enTranslations.put("description2", "Minimum distance between two neighboring attempts.");
    enTranslations.put("description3", "Defines the list of biomes where this structure can spawn.");
    enTranslations.put("description4", "Turn off all structures?");
    enTranslations.put("description5", "Whether the structure will appear.");
    enTranslations.put("description6", "Include undefined structures. (structures that originally had only a template or the author did not add their appearance)");
    enTranslations.put("description7", "Disables the spawn of the named custom zombie for this structure.");

    ruTranslations.put("description0", "Config selected language: ru_ru.");
    ruTranslations.put("description1", "Среднее расстояние между двумя соседними попытками генерации.");
    ruTranslations.put("description2", "Минимальное расстояние между двумя соседними попытками.");
    ruTranslations.put("description3", "Биомы в которых будут появляться эта структура.");
    ruTranslations.put("description4", "Выключить все структуры?");
    ruTranslations.put("description5", "Будет ли появляться структура.");
    ruTranslations.put("description6", "Включить недобавленные структуры. (структуры у которых изначально была только заготовка или автор не добавил их появление)");
    ruTranslations.put("description7", "Отключает спавн кастомного зомби с именем для этой структуры.");

    itTranslations.put("description0", "Config selected language: it_it.");
    itTranslations.put("description1", "Distanza media tra due tentativi di generazione ravvicinati.");
    itTranslations.put("description2", "Distanza minima tra due tentativi di generazione ravvicinati.");
    itTranslations.put("description3", "Definisce la lista di biomi dove puo generarsi questa struttura.");
    itTranslations.put("description4", "Rimuovere ogni struttura?");
    itTranslations.put("description5", "Definisce se la struttura apparirà.");
    itTranslations.put("description6", "Includere strutture indefinite (Strutture che originalmente erano solo template o che lo sviluppatore non ne ha aggiunto l'apparizione)");
    itTranslations.put("description7", "Disattiva lo spawn dello zombie personalizzato con nome per questa struttura.");

    // Registered under the language codes the API can report, for example ru_ru; any other code
    // resolves to the English map.
    translations.put("en_us", enTranslations);
    translations.put("ru_ru", ruTranslations);
    translations.put("it_it", itTranslations);

    TorsarelAPInstance = Torsarel_api.getAPI();
    // Without the Torsarel API nothing below runs: getValue stays null, no config is created and
    // the mod is not registered, so any later getValueMethod call would fail on the null method.
    if(TorsarelAPInstance != null){
        // Read before createConfig so that getText picks the descriptions for the configured
        // language.
        language = torsarel_api_main.getLanguage();
        int apiVersion = torsarel_api_main.getVersion();
        // Version 2 or higher allows the custom structure type; earlier versions leave
        // useNewStructuresTypeAllowed false, forcing minecraft:jigsaw whatever the config says.
        if(apiVersion >= 2){
            useNewStructuresTypeAllowed = true;
            LOGGER.info("API version is " + apiVersion);
        }

        try {
            // Looked up on the instance's runtime class with a single String parameter; if no such
            // method exists, mod construction aborts with a RuntimeException.
            getValue = TorsarelAPInstance.getClass().getMethod("getValue", String.class);
        }
        catch(NoSuchMethodException e){
            throw new RuntimeException("Error: "+e);
        }

        LOGGER.info("[Abandoned Urban API] Mod is loaded.");

        // Registers the settings that getValueMethod later reads as abandoned_urban:<key>.
        createConfig();
        registerMod(context);
    }


}

    /**
     * Copies config values into static fields once a config for MODID loads. Keys read here use
     * the abandoned_urban: namespace, matching the keys createConfig registered under
     * originalMODID.
     */
    public void onConfigLoaded(final ModConfigEvent.Loading event) {
        // Config loads from other mods also reach this listener; only events for MODID pass.
        if(event.getConfig().getModId().equals(MODID)) {

            // getText is called only from createConfig, so from here on it finds no entries and
            // returns keys unchanged.
            translations.clear();
            ruTranslations.clear();
            enTranslations.clear();
            itTranslations.clear();

            debugMode = torsarel_api_main.isDebugMode();
            // The casts expect the API to return Boolean and Integer objects; any other type
            // throws ClassCastException here.
            spawnStructures = !(Boolean) torsarel_api_main.getValue("abandoned_urban:DisableStructures");
            // Example: the setting is true but the API version is 1, which gives false, so jigsaw
            // is used and the size limits apply.
            useNewStructuresType = (Boolean) torsarel_api_main.getValue("abandoned_urban:UseCustomStructuresType") && useNewStructuresTypeAllowed;
            citySize = (int) torsarel_api_main.getValue("abandoned_urban:citySize");
            var sameCarsPoolWithTLCConfig = (Boolean) torsarel_api_main.getValue("abandoned_urban:UseTheLostCitysCarPool");
            // Picks the -tlc gas station template when UseMoreVehicles is on; only the gas_station
            // template pool case in getJson reads this name.
            gas_stationStructureName = ((Boolean) torsarel_api_main.getValue("abandoned_urban:UseMoreVehicles")) ? "abandoned_urban:gas_station_loot-tlc" : "abandoned_urban:gas_station_loot";



            // The road swap needs both UseTheLostCitysCarPool and a loaded the_lost_city. With the
            // setting on but that mod absent, the original roads stay and a warning is logged.
            if(sameCarsPoolWithTLCConfig){
                if(ModList.get().isLoaded("the_lost_city")){
                    // Reads the other mod's setting through the same API under its own namespace.
                    if((Boolean) torsarel_api_main.getValue("the_lost_city:SpawnCars")){
                        TheLostCityCompat.addCars();
                    }

                    sameCarsPoolWithTLC = true;

                    // clear followed by addAll keeps the same list instance. If the Loading event
                    // fires again, the same three -tlc names are set again rather than appended.
                    city_roadsStructureName.clear();
                    city_roadsStructureName.addAll(List.of(
                            "abandoned_urban:road_corner-fix-tlc",
                            "abandoned_urban:road_t-tlc",
                            "abandoned_urban:road_straight-tlc"
                    ));

                }
                else LOGGER.warn("[Abandoned Urban API] The Lost City is not loaded, mod will not use its cars pool.");
            }

            if(debugMode){
                LOGGER.info("[Abandoned Urban API] debug mode enabled.");
                LOGGER.info("[Abandoned Urban API] Data: spawnStructures: {}, language:{}", spawnStructures, language);
            }
        }
    }

    /**
     * Builds an ordered settings schema and registers it with the API. LinkedHashMap keeps
     * insertion order, so entries stay grouped per structure behind their Comment headings. In
     * each ConfigParam, after the type and description come the default value and, for Integer
     * entries, the lower and upper bounds; other entries pass null for the bounds.
     */
    public void createConfig(){

        Map<String, torsarel_api_main.ConfigParam> configParams = new LinkedHashMap<>();
        // Logged during construction because debugMode starts true; it shows which translation map
        // getText picked.
        if(debugMode) LOGGER.info(getText("description0"));

        // Read back as abandoned_urban:DisableStructures in onConfigLoaded; renaming any key here
        // must be matched wherever that key is read.
        configParams.put("DisableStructures", new torsarel_api_main.ConfigParam(Boolean.class,
                getText("description4"),
                false, null, null));

        configParams.put("UseMoreVehicles", new torsarel_api_main.ConfigParam(Boolean.class,
                "Use more vehicles to structures? (requires The Lost City to work and supports all its plugins, UseTheLostCitysCarPool should be true too)",
                true, null, null));

        configParams.put("UseTheLostCitysCarPool", new torsarel_api_main.ConfigParam(Boolean.class,
                "Use same pool as The Lost City (will make all the lost city cars plugins compatibly between Abandoned Urban and The Lost City, requires The Lost City)",
                false, null, null));

        // A sentence that no map holds as a key passes through getText unchanged.
        configParams.put("UseCustomStructuresType", new torsarel_api_main.ConfigParam(Boolean.class,
                getText("Uses custom Structure type. (custom structure type has more spawn checks and allows bigger cities (size and maxDistance), but may have some generation issues when using /locate or /place)"),
                true, null, null));

        // Comment.class entries carry only a text, with null default and bounds, and serve as
        // section headings.
        configParams.put("Comment1", new torsarel_api_main.ConfigParam(Comment.class,
                getText("--------------------------------------------city Settings--------------------------------------------"),
                null, null, null));

        configParams.put("citySpawning", new torsarel_api_main.ConfigParam(Boolean.class,
                getText("description5"),
                true, null, null));

        // Each structure has four keys: <name>Spawning, <name>Spacing, <name>Separation and
        // <name>Biomes. getJson and createStructureSetJson build these names from the structure
        // name, so both sides must agree.
        configParams.put("citySpacing", new torsarel_api_main.ConfigParam(Integer.class,
                getText("description1"),
                120, 0, 4096));

        configParams.put("citySeparation", new torsarel_api_main.ConfigParam(Integer.class,
                getText("description2"),
                100, 0, 4096));

        // Used as the size of every structure. Values above 7 take effect only with the custom
        // structure type.
        configParams.put("citySize", new torsarel_api_main.ConfigParam(Integer.class,
                "defines how big city will be.",
                7, 1, 30));

        // Written as max_distance_from_center for every structure. When the custom type is off it
        // is capped at 116, the same as this upper bound.
        configParams.put("cityDistanceFromCenter", new torsarel_api_main.ConfigParam(Integer.class,
                "defines how big city will be.",
                48, 0, 116));

        // Biome IDs without a namespace are copied as they stand into the biomes array, where a
        // bare ID resolves to the minecraft namespace.
        configParams.put("cityBiomes", new torsarel_api_main.ConfigParam(List.class,
                getText("description3"),
                List.of("plains", "desert"), null, null));

        configParams.put("Comment2", new torsarel_api_main.ConfigParam(Comment.class,
                getText("--------------------------------------------fire_tower Settings--------------------------------------------"),
                null, null, null));

        configParams.put("fire_towerSpawning", new torsarel_api_main.ConfigParam(Boolean.class,
                getText("description5"),
                true, null, null));

        configParams.put("fire_towerSpacing", new torsarel_api_main.ConfigParam(Integer.class,
                getText("description1"),
                150, 0, 4096));

        configParams.put("fire_towerSeparation", new torsarel_api_main.ConfigParam(Integer.class,
                getText("description2"),
                115, 0, 4096));

        configParams.put("fire_towerBiomes", new torsarel_api_main.ConfigParam(List.class,
                getText("description3"),
                List.of("cherry_grove", "dark_forest", "flower_forest", "forest", "grove", "meadow", "old_growth_birch_forest", "old_growth_pine_taiga", "old_growth_spruce_taiga", "savanna_plateau", "snowy_slopes", "snowy_taiga", "taiga", "windswept_forest", "windswept_savanna", "wooded_badlands"), null, null));






        configParams.put("Comment3", new torsarel_api_main.ConfigParam(Comment.class,
                getText("--------------------------------------------gas_station Settings--------------------------------------------"),
                null, null, null));

        configParams.put("gas_stationSpawning", new torsarel_api_main.ConfigParam(Boolean.class,
                getText("description5"),
                true, null, null));

        configParams.put("gas_stationSpacing", new torsarel_api_main.ConfigParam(Integer.class,
                getText("description1"),
                50, 0, 4096));

        configParams.put("gas_stationSeparation", new torsarel_api_main.ConfigParam(Integer.class,
                getText("description2"),
                35, 0, 4096));

        configParams.put("gas_stationBiomes", new torsarel_api_main.ConfigParam(List.class,
                getText("description3"),
                List.of("badlands", "birch_forest", "cherry_grove", "dark_forest", "desert", "flower_forest", "forest", "meadow", "old_growth_birch_forest", "old_growth_pine_taiga", "old_growth_spruce_taiga", "plains", "savanna", "snowy_plains", "snowy_taiga", "sparse_jungle", "sunflower_plains", "taiga"), null, null));






        configParams.put("Comment4", new torsarel_api_main.ConfigParam(Comment.class,
                getText("--------------------------------------------motel Settings--------------------------------------------"),
                null, null, null));

        configParams.put("motelSpawning", new torsarel_api_main.ConfigParam(Boolean.class,
                getText("description5"),
                true, null, null));

        configParams.put("motelSpacing", new torsarel_api_main.ConfigParam(Integer.class,
                getText("description1"),
                100, 0, 4096));

        configParams.put("motelSeparation", new torsarel_api_main.ConfigParam(Integer.class,
                getText("description2"),
                70, 0, 4096));

        configParams.put("motelBiomes", new torsarel_api_main.ConfigParam(List.class,
                getText("description3"),
                List.of("badlands", "dark_forest", "desert", "flower_forest", "forest", "meadow", "old_growth_pine_taiga", "old_growth_spruce_taiga", "plains", "savanna", "snowy_plains", "sparse_jungle", "taiga"), null, null));






        configParams.put("Comment5", new torsarel_api_main.ConfigParam(Comment.class,
                getText("--------------------------------------------observatory Settings--------------------------------------------"),
                null, null, null));

        configParams.put("observatorySpawning", new torsarel_api_main.ConfigParam(Boolean.class,
                getText("description5"),
                true, null, null));

        configParams.put("observatorySpacing", new torsarel_api_main.ConfigParam(Integer.class,
                getText("description1"),
                120, 0, 4096));

        configParams.put("observatorySeparation", new torsarel_api_main.ConfigParam(Integer.class,
                getText("description2"),
                100, 0, 4096));

        configParams.put("observatoryBiomes", new torsarel_api_main.ConfigParam(List.class,
                getText("description3"),
                List.of("badlands", "bamboo_jungle", "birch_forest", "cherry_grove", "dark_forest", "desert", "flower_forest", "forest", "grove", "ice_spikes", "jungle", "mangrove_swamp", "meadow", "old_growth_birch_forest", "old_growth_pine_taiga", "old_growth_spruce_taiga", "plains", "savanna", "savanna_plateau", "snowy_beach", "snowy_plains", "snowy_taiga", "sparse_jungle", "sunflower_plains", "taiga", "wooded_badlands"), null, null));






        configParams.put("Comment6", new torsarel_api_main.ConfigParam(Comment.class,
                getText("--------------------------------------------plane_crash Settings--------------------------------------------"),
                null, null, null));

        configParams.put("plane_crashSpawning", new torsarel_api_main.ConfigParam(Boolean.class,
                getText("description5"),
                true, null, null));

        configParams.put("plane_crashSpacing", new torsarel_api_main.ConfigParam(Integer.class,
                getText("description1"),
                150, 0, 4096));

        // Minecraft's random_spread placement requires separation to be smaller than spacing; here
        // the default is 2 against 150.
        configParams.put("plane_crashSeparation", new torsarel_api_main.ConfigParam(Integer.class,
                getText("description2"),
                2, 0, 4096));

        configParams.put("plane_crashBiomes", new torsarel_api_main.ConfigParam(List.class,
                getText("description3"),
                List.of("birch_forest", "cherry_grove", "dark_forest", "flower_forest", "forest", "meadow", "plains", "savanna"), null, null));






        configParams.put("Comment7", new torsarel_api_main.ConfigParam(Comment.class,
                getText(" --------------------------------------------train Settings--------------------------------------------"),
                null, null, null));

        configParams.put("trainSpawning", new torsarel_api_main.ConfigParam(Boolean.class,
                getText("description5"),
                true, null, null));

        configParams.put("trainSpacing", new torsarel_api_main.ConfigParam(Integer.class,
                getText("description1"),
                75, 0, 4096));

        configParams.put("trainSeparation", new torsarel_api_main.ConfigParam(Integer.class,
                getText("description2"),
                50, 0, 4096));

        configParams.put("trainBiomes", new torsarel_api_main.ConfigParam(List.class,
                getText("description3"),
                List.of("badlands", "bamboo_jungle", "birch_forest", "cherry_grove", "dark_forest", "desert", "flower_forest", "forest", "grove", "jungle", "meadow", "old_growth_birch_forest", "old_growth_pine_taiga", "old_growth_spruce_taiga", "plains", "savanna", "savanna_plateau", "sparse_jungle", "sunflower_plains", "swamp", "taiga"), null, null));

        // Registered under originalMODID with configName as the config name, so values are read
        // back as abandoned_urban:<key>.
        torsarel_api_main.createConfig(originalMODID, configName, configParams);
    }

    /**
     * Expands one of the three folders from getResources into the file paths getJson can build;
     * any other input yields an empty list. Example: worldgen/structure returns seven paths and
     * worldgen/template_pool returns twelve.
     */
    public static List<String> handleResource(String path){

        List<String> data = new ArrayList<>();

        if(path.equals("worldgen/structure_set")){
            data.add("worldgen/structure_set/city.json");
            data.add("worldgen/structure_set/fire_tower.json");
            data.add("worldgen/structure_set/gas_station.json");
            data.add("worldgen/structure_set/motel.json");
            data.add("worldgen/structure_set/observatory.json");
            data.add("worldgen/structure_set/plane_crash.json");
            data.add("worldgen/structure_set/train.json");
        }
        else if(path.equals("worldgen/structure")){
            data.add("worldgen/structure/city.json");
            data.add("worldgen/structure/fire_tower.json");
            data.add("worldgen/structure/gas_station.json");
            data.add("worldgen/structure/motel.json");
            data.add("worldgen/structure/observatory.json");
            data.add("worldgen/structure/plane_crash.json");
            data.add("worldgen/structure/train.json");

        }
        else if(path.equals("worldgen/template_pool")){
            data.add("worldgen/template_pool/city.json");
            data.add("worldgen/template_pool/city_buildings.json");
            data.add("worldgen/template_pool/city_deadend.json");
            data.add("worldgen/template_pool/city_debris.json");
            data.add("worldgen/template_pool/city_roads.json");
            data.add("worldgen/template_pool/city_vehicles.json");
            data.add("worldgen/template_pool/fire_tower.json");
            data.add("worldgen/template_pool/gas_station.json");
            data.add("worldgen/template_pool/motel.json");
            data.add("worldgen/template_pool/observatory.json");
            data.add("worldgen/template_pool/plane_crash.json");
            data.add("worldgen/template_pool/train.json");
        }

        if(debugMode) LOGGER.info("handle resource: input: "+path+", output: "+data+" (torsarel_api_for_abandoned_urban)");
        return data;

    }

    /**
     * Builds the JSON text for one listened path, or returns null for any path without a case.
     * Values are fetched at call time, so the result reflects the current config, replacements and
     * name lists.
     */
    public static String getJson(String jsonFileName){
        if(debugMode) LOGGER.info("[Abandoned Urban API] getJsonMethod info: {}", jsonFileName);

        switch (jsonFileName) {
            case "worldgen/template_pool/city.json" -> {
                return createTemplatePoolJson("city", cityStructureName);
            }
            case "worldgen/structure/city.json" -> {
                // An empty biome list gives the structure nowhere to generate, which is how both
                // the global and the per-structure switch turn it off. && skips the citySpawning
                // lookup when spawnStructures is false. The biome cast is unchecked, so a
                // non-String element fails later inside createStructureJson.
                List<String> biomes = List.of();
                if (spawnStructures && (boolean) getValueMethod("citySpawning"))
                    biomes = (List<String>) getValueMethod("cityBiomes");
                return createStructureJson("city", biomes);
            }
            case "worldgen/structure_set/city.json" ->
                    {
                        // Both the structure name and the config prefix are city. The salt is a
                        // fixed per-structure constant fed into placement randomness, so changing
                        // it moves where cities appear for the same seed.
                        return createStructureSetJson("city", "city", 1687843387);
                    }

            case "worldgen/template_pool/city_buildings.json" -> {
                    // Pools with several templates go through createTemplatesPoolJson; single
                    // templates go through createTemplatePoolJson.
                    return createTemplatesPoolJson("city_buildings", city_buildingsStructureName);
                }


            case "worldgen/template_pool/city_deadend.json" -> {
                    return createTemplatePoolJson("city_deadend", city_deadendStructureName);
                }

            case "worldgen/template_pool/city_debris.json" -> {
                    return createTemplatesPoolJson("city_debris", city_debrisStructureName);
                }

            case "worldgen/template_pool/city_roads.json" -> {
                    // Reads city_roadsStructureName as it is at this moment, so the -tlc roads
                    // appear only if onConfigLoaded swapped them before this call.
                    return createTemplatesPoolJson("city_roads", city_roadsStructureName);
                }

            case "worldgen/template_pool/city_vehicles.json" ->{
                    return createTemplatesPoolJson("city_vehicles", city_vehiclesStructureName);
                }

            case "worldgen/template_pool/fire_tower.json" -> {
                return createTemplatePoolJson("fire_tower", fire_towerStructureName);
            }
            case "worldgen/structure/fire_tower.json" -> {
                List<String> biomes = List.of();
                if (spawnStructures && (boolean) getValueMethod("fire_towerSpawning"))
                    biomes = (List<String>) getValueMethod("fire_towerBiomes");
                return createStructureJson("fire_tower", biomes);
            }
            case "worldgen/structure_set/fire_tower.json" ->
                    {
                        return createStructureSetJson("fire_tower", "fire_tower", 1293668934);
                    }


            case "worldgen/template_pool/gas_station.json" -> {
                // gas_stationStructureName may be the -tlc template, depending on UseMoreVehicles
                // at config load.
                return createTemplatePoolJson("gas_station", gas_stationStructureName);
            }
            case "worldgen/structure/gas_station.json" -> {
                List<String> biomes = List.of();
                if (spawnStructures && (boolean) getValueMethod("gas_stationSpawning"))
                    biomes = (List<String>) getValueMethod("gas_stationBiomes");
                return createStructureJson("gas_station", biomes);
            }
            case "worldgen/structure_set/gas_station.json" ->
                    {
                        return createStructureSetJson("gas_station", "gas_station", 2049346621);
                    }

            case "worldgen/template_pool/motel.json" -> {
                return createTemplatePoolJson("motel", motelStructureName);
            }
            case "worldgen/structure/motel.json" -> {
                List<String> biomes = List.of();
                if (spawnStructures && (boolean) getValueMethod("motelSpawning"))
                    biomes = (List<String>) getValueMethod("motelBiomes");
                return createStructureJson("motel", biomes);
            }
            case "worldgen/structure_set/motel.json" ->
                    {
                        return createStructureSetJson("motel", "motel", 598604009);
                    }


            case "worldgen/template_pool/observatory.json" -> {
                return createTemplatePoolJson("observatory", observatoryStructureName);
            }
            case "worldgen/structure/observatory.json" -> {
                List<String> biomes = List.of();
                if (spawnStructures && (boolean) getValueMethod("observatorySpawning"))
                    biomes = (List<String>) getValueMethod("observatoryBiomes");
                return createStructureJson("observatory", biomes);
            }
            case "worldgen/structure_set/observatory.json" ->
                    {
                        return createStructureSetJson("observatory", "observatory", 567009779);
                    }

            case "worldgen/template_pool/plane_crash.json" -> {
                return createTemplatePoolJson("plane_crash", plane_crashStructureName);
            }
            case "worldgen/structure/plane_crash.json" -> {
                List<String> biomes = List.of();
                if (spawnStructures && (boolean) getValueMethod("plane_crashSpawning"))
                    biomes = (List<String>) getValueMethod("plane_crashBiomes");
                return createStructureJson("plane_crash", biomes);
            }
            case "worldgen/structure_set/plane_crash.json" ->
                    {
                        return createStructureSetJson("plane_crash", "plane_crash", 1671981402);
                    }



            case "worldgen/template_pool/train.json" -> {
                return createTemplatePoolJson("train", trainStructureName);
            }

            case "worldgen/structure/train.json" -> {
                List<String> biomes = List.of();
                if (spawnStructures && (boolean) getValueMethod("trainSpawning"))
                    biomes = (List<String>) getValueMethod("trainBiomes");
                return createStructureJson("train", biomes);
            }
            case "worldgen/structure_set/train.json" ->
                    {
                        return createStructureSetJson("train", "train", 2064486891);
                    }


            // Callers receive null for any path not listed above, including folder paths.
            default -> {
                return null;
            }

        }

    }

    /**
     * Fills a structure template with the type, start pool abandoned_urban:<nameLocation>, size,
     * maximum distance and biomes; size and distance come from the city settings whatever the
     * structure. Example: biomes [plains, desert] become "plains", "desert", and an empty list
     * leaves the array empty.
     */
    public static String createStructureJson(String nameLocation, List<String> biomes){

        StringBuilder biomesJson = new StringBuilder();
        for (int i = 0; i < biomes.size(); i++) {
            biomesJson.append("\"").append(biomes.get(i)).append("\"");
            if (i < biomes.size() - 1) {
                biomesJson.append(", ");
            }
        }

        // Read from the API on every call rather than cached, unlike citySize.
        int maxDistance = (int) getValueMethod("cityDistanceFromCenter");

        String strType = "minecraft:jigsaw";

        // The custom type applies no limits, so citySize up to 30 passes through. Otherwise
        // citySize above 7 is cut to 7 and written back into the static field, while the distance
        // is capped at 116 for this call only. Example: citySize 12 with the type off yields size
        // 7 now and in every later call.
        if (useNewStructuresType) {
            strType = customStructureTypeName;
        }
        else {
            if(citySize > 7) citySize = 7;
            if(maxDistance > 116) maxDistance = 116;
        }

        // spawn_overrides makes zombies spawn in groups of 1 to 4 across the full bounding box of
        // each structure. formatted fills, in order, the type, the two parts of start_pool, the
        // size, the distance and the biomes.
        String data = """
                {
                  "type": "%s",
                  "start_pool": "%s:%s",
                  "size": %s,
                  "max_distance_from_center": %s,
                  "step": "surface_structures",
                  "terrain_adaptation": "beard_thin",
                  "start_height": {
                    "absolute": 0
                  },
                  "project_start_to_heightmap": "WORLD_SURFACE_WG",
                  "biomes": [
                %s  ],
                  "use_expansion_hack": false,
                  "spawn_overrides": {
                              "monster": {
                                "bounding_box": "full",
                                "spawns": [
                                  {
                                    "type": "minecraft:zombie",
                                    "weight": 1,
                                    "minCount": 1,
                                    "maxCount": 4
                                  }
                                ]
                              }
                            }
                }
                """.formatted(strType, originalMODID, nameLocation, citySize, maxDistance, biomesJson);


        if(debugMode) LOGGER.info("createStructure by torsarel_api_for_abandoned_urban returns: "+data);
        return data;
    }


    /**
     * Produces a random_spread structure set holding one structure with weight 1. The configName
     * parameter shadows the static field and selects the prefix, so spacing and separation come
     * from <configName>Spacing and <configName>Separation; for motel the defaults are 100 and 70.
     * The API's values are inserted with %s as returned.
     */
    public static String createStructureSetJson(String nameLocation, String configName, int salt){

        String data = """
                {
                  "structures": [
                    {
                      "structure": "%s:%s",
                      "weight": 1
                    }
                  ],
                  "placement": {
                    "type": "minecraft:random_spread",
                    "spacing": %s,
                    "separation": %s,
                    "salt": %s
                  }
                }
                """
                .formatted(originalMODID, nameLocation,
                        getValueMethod(String.format("%sSpacing", configName)),
                        getValueMethod(String.format("%sSeparation", configName)),
                        salt);


        if(debugMode) LOGGER.info("createStructureSet by torsarel_api_for_abandoned_urban returns: "+data+" [config: "+String.format("%sSeparation", configName)+" ]");
        return data;
    }

    /**
     * Builds a pool named abandoned_urban:<name> with one element and minecraft:empty as fallback.
     * The location is swapped for its replacement when one exists; for example, after
     * replaceStructure("abandoned_urban:motel", "mymod:motel") the motel pool's element points to
     * mymod:motel.
     */
    public static String createTemplatePoolJson(String name, String structureName){

        JsonObject root = new JsonObject();
        root.addProperty("name", String.format("%s:%s",originalMODID, name));
        root.addProperty("fallback", "minecraft:empty");

        JsonArray elements = new JsonArray();

        if(debugMode) LOGGER.info("createTemplatePoolJson: structure: "+structureName+" replaced?: "+replacedStructures.containsKey(structureName));

        if (replacedStructures.containsKey(structureName)) {

            JsonObject element = createElement(replacedStructures.get(structureName));
            if(debugMode) LOGGER.info("createElement: structure: "+structureName+" replaced: "+replacedStructures.get(structureName));
            elements.add(element);
        }
        else{
            JsonObject element = createElement(structureName);
            elements.add(element);
        }

        root.add("elements", elements);

        // Gson serializes the tree to compact JSON text, which callers receive as the file
        // contents.
        return GSON.toJson(root);
    }


    /**
     * Every name in the list, after any replacement, becomes an element, except the city buildings
     * disabled through disableCityBuilding (matched by their original name).
     */
    public static String createTemplatesPoolJson(String name, List<String> structureNames){

        JsonObject root = new JsonObject();
        root.addProperty("name", String.format("%s:%s",originalMODID, name));
        root.addProperty("fallback", "minecraft:empty");

        JsonArray elements = new JsonArray();

        // A null or empty list still yields pool JSON, with an empty elements array.
        if(structureNames != null && !structureNames.isEmpty()) {
            for (String structure : structureNames) {
                // Only membership is tested, so a blacklisted name stays out however many times it
                // appears in the list.
                if (name.equals("city_buildings") && city_buildingsStructureNamesBlackList.contains(structure)) continue;

                if (replacedStructures.containsKey(structure)) {
                    structure = replacedStructures.get(structure);
                }

                // Every element has weight 100, so elements share the pool equally; with the six
                // default buildings each has 100 of 600, and a duplicated name doubles its share.
                JsonObject element = createElement(structure);
                elements.add(element);

            }
        }

        root.add("elements", elements);

        return GSON.toJson(root);
    }

    /**
     * Affects only JSON built after the call, because getJson reads replacedStructures each time;
     * calling it again with the same original name replaces the earlier target.
     */
    public static void replaceStructure(String originalName, String replacedName){

        replacedStructures.put(originalName, replacedName);
    }

    /**
     * Appends even if the name is already present.
     */
    public static void addCityBuilding(String newName){

        city_buildingsStructureName.add(newName);
    }

    /**
     * Adding the same name twice has no further effect, since the pool builder only tests
     * membership.
     */
    public static void disableCityBuilding(String buildingName){

        city_buildingsStructureNamesBlackList.add(buildingName);
    }

    /**
     * Exact string match against listOfResourcesToReturn; a folder path such as worldgen/structure
     * returns false.
     */
    public static boolean isResourceListened(String path){
        return listOfResourcesToReturn.contains(path);
    }


    /**
     * Returns the shared List.of instance, which is immutable, so callers cannot add folders
     * through it.
     */
    public static List<String> getResources(){
        return listOfResources;
    }

    /**
     * Two fallbacks apply: an unknown language uses the English map, and a key missing from the
     * chosen map returns the key itself. Example: it_it with description4 gives the Italian text,
     * but after onConfigLoaded clears the maps the same call returns description4.
     */
    public static String getText(String key) {
        Map<String, String> selectedTranslations = translations.getOrDefault(language, enTranslations);
        return selectedTranslations.getOrDefault(key, key);
    }



    /**
     * Shorthand that fixes the namespace to originalMODID.
     */
    public static Object getValueMethod(String varName){
        return getValueMethod(varName, originalMODID);
    }

    public static Object getValueMethod(String varName, String modID){
        try {
            // The receiver passed to invoke is the string "torsarel_api", not TorsarelAPInstance, so
            // this only works if getValue is static, where Method.invoke ignores the receiver.
            // Keys are namespaced as "modID:varName", for example "abandoned_urban:citySpacing".
            return getValue.invoke("torsarel_api",modID+":"+varName);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are logged with the short name and rethrown unchecked, so
            // callers such as getJson propagate the failure instead of returning a value.
            LOGGER.error("[Abandoned Urban API] variable: " + varName +" was not found.");
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds one weight-100 single_pool_element for the given template, with a block_ignore
     * processor so the template's structure blocks are not placed in the world.
     */
    public static JsonObject createElement(String location) {
        JsonObject element = new JsonObject();
        element.addProperty("weight", 100);

        JsonObject elementDetails = new JsonObject();
        elementDetails.addProperty("element_type", "minecraft:single_pool_element");
        elementDetails.addProperty("location", location);
        // rigid keeps the template's own shape instead of fitting it to the terrain.
        elementDetails.addProperty("projection", "rigid");

        var blocks = new JsonArray();
        var structureBlock = new JsonObject();
        structureBlock.addProperty("Name", "minecraft:structure_block");
        blocks.add(structureBlock);

        var processorArray = new JsonArray();

        var processor = new JsonObject();
        processor.addProperty("processor_type", "minecraft:block_ignore");
        processor.add("blocks", blocks);
        processorArray.add(processor);

        var processors = new JsonObject();
        processors.add("processors", processorArray);

        elementDetails.add("processors", processors);

        element.add("element", elementDetails);

        return element;
    }



    /**
     * Passes the API originalMODID and this class's fully qualified name from modMainFile.
     */
    public void registerMod(FMLJavaModLoadingContext context){
        torsarel_api_main.registerMod(originalMODID, modMainFile);
    }
}
