/*
 * Mod entry point whose constructor registers the effect and attachment registries on the mod
 * event bus and registers the server config spec.
 */
package com.caldalia.addictivesplus;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(AddictivesPlus.MOD_ID)
public class AddictivesPlus {

    public static final String MOD_ID = "addictives_plus";

    public AddictivesPlus(IEventBus modEventBus, ModContainer modContainer) {
        ModEffects.register(modEventBus);
        ModAttachments.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.SERVER, AddictivesPlusConfig.SPEC);
    }
}
