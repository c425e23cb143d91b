// Stand-in for NeoForge's NeoForgeRegistries (not served): the key of the attachment type registry.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.attachment.AttachmentType;

public class NeoForgeRegistries {
    public static final class Keys {
        public static final ResourceKey<AttachmentType<?>> ATTACHMENT_TYPES =
                new ResourceKey<>(null, ResourceLocation.fromNamespaceAndPath("neoforge", "attachment_types"));
    }
}
