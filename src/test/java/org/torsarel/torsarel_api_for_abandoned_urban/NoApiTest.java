/*
 * Constructs the mod directly, without the Torsarel API constructor that Start.load runs first,
 * and expects no config file and no registration.
 */
package org.torsarel.torsarel_api_for_abandoned_urban;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.torsarel.torsarel_api.torsarel_api_main;

class NoApiTest {
    @Test
    void withoutTheApiNothingIsRegisteredOrWritten() throws Exception {
        // Clears any earlier file, so the check below sees only this constructor's output.
        Files.deleteIfExists(Path.of("config/AbandonedUrban.toml"));

        new Torsarel_api_for_abandoned_urban();

        assertFalse(Files.exists(Path.of("config/AbandonedUrban.toml")));
        assertTrue(torsarel_api_main.registeredMods.isEmpty());
    }
}
