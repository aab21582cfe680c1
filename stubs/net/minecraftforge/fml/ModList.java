// Plain stand-in for Forge's ModList (Forge cannot be had here): the ids of the mods the start loaded.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

public class ModList {
    private static final ModList MOD_LIST = new ModList();
    public final Set<String> loaded = new HashSet<>();

    public static ModList get() {
        return MOD_LIST;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }
}
