// Stand-in for Minecraft's Entity (the game is not served): its level, age, position, a 0.6 x 1.8
// box, persistent data and NeoForge's data attachments, which save and load through their codecs.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class Entity {
    public int tickCount;
    private final Level level;
    private double x, y, z;
    private final CompoundTag persistentData = new CompoundTag();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AABB getBoundingBox() {
        // Every entity gets a 0.6 by 1.8 box here; in Minecraft the box comes from the entity
        // type's dimensions and pose.
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void tick() {
        // Minecraft's Entity.tick also runs baseTick; here it only counts the tick.
        tickCount++;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), t -> type.get().create());
    }

    public <T> void setData(Supplier<AttachmentType<T>> type, T data) {
        attachments.put(type.get(), data);
    }

    /** Encodes every attachment whose type has a codec, keyed by the type's registry name. */
    public Map<String, Object> saveAttachments() {
        Map<String, Object> saved = new HashMap<>();
        DeferredRegister.entries(NeoForgeRegistries.Keys.ATTACHMENT_TYPES).forEach((id, type) -> {
            if (attachments.containsKey(type) && type.codec() != null) {
                saved.put(id.toString(), type.write(attachments.get(type)));
            }
        });
        return saved;
    }

    public void loadAttachments(Map<String, Object> saved) {
        DeferredRegister.entries(NeoForgeRegistries.Keys.ATTACHMENT_TYPES).forEach((id, type) -> {
            if (saved.containsKey(id.toString())) {
                attachments.put(type, type.codec().decode(saved.get(id.toString())));
            }
        });
    }
}
