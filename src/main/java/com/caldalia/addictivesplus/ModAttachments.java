/*
 * Registers the addiction_data attachment type through a deferred register that must be attached
 * to the mod event bus, which AddictivesPlus does. A holder without data gets
 * AddictionData.empty(), and CODEC stores it with the holder's saved data.
 */
package com.caldalia.addictivesplus;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, AddictivesPlus.MOD_ID);

    /**
     * The default supplier builds fresh empty maps for each holder, so no two players share the
     * same map instances.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<AddictionData>> ADDICTION_DATA =
            ATTACHMENT_TYPES.register("addiction_data", () ->
                    AttachmentType.builder(AddictionData::empty)
                            .serialize(AddictionData.CODEC)
                            .build()
            );

    public static void register(IEventBus modEventBus) {
        ATTACHMENT_TYPES.register(modEventBus);
    }
}
