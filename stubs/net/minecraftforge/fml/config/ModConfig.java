// Plain stand-in for Forge's ModConfig (Forge cannot be had here): the config of one mod.
package net.minecraftforge.fml.config;

public class ModConfig {
    private final String modId;

    public ModConfig(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }
}
