/*
 * Checks the AbandonedUrban.toml that the mod writes when the Torsarel API's language is ru_ru:
 * its localized descriptions, how values are formatted, how many entries and section headers it
 * holds, and that the mod registers its main class.
 */
package org.torsarel.torsarel_api_for_abandoned_urban;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.torsarel.torsarel_api.torsarel_api_main;

class ConfigFileTest {
    @Test
    void constructorWritesTheConfigInTheChosenLanguageAndRegistersTheMod() throws Exception {
        Scenario.start(Map.of("TorsarelAPI", "language = \"ru_ru\"\n"));

        String config = Files.readString(Path.of("config/AbandonedUrban.toml"));
        // With no saved file, each setting is written with its default, its description line
        // directly above it and a blank line after it.
        assertTrue(config.contains("# Выключить все структуры?\nDisableStructures = false\n"));
        assertTrue(config.contains("# Будет ли появляться структура.\ncitySpawning = true\n"));
        assertTrue(config.contains("# Среднее расстояние между двумя соседними попытками генерации.\ncitySpacing = 120\n"));
        assertTrue(config.contains("# Биомы в которых будут появляться эта структура.\ncityBiomes = [\"plains\",\"desert\"]\n"));
        List<String> lines = config.lines().toList();
        // Comment-type entries write only a description line, so this counts only the value
        // entries.
        assertEquals(34, lines.stream().filter(line -> line.contains(" = ")).count());
        assertEquals(7, lines.stream().filter(line -> line.matches("# +-+\\w+ Settings-+")).count());
        assertEquals(Map.of("abandoned_urban", Torsarel_api_for_abandoned_urban.modMainFile), torsarel_api_main.registeredMods);
    }
}
