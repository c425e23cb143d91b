// Stand-in for NeoForge's ModConfig (the loader is not served): the kind of a config.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        /**
         * NeoForge also has COMMON and CLIENT.
         */
        SERVER
    }
}
