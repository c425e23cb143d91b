// Stand-in for Minecraft's LivingEntity (the game is not served): active effects with NeoForge's
// effect events, their ticking and expiry, milk, and attribute values taken from the effects.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

public class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();

    public LivingEntity(Level level) {
        super(level);
    }

    /** Posts MobEffectEvent.Added, then stores the instance in place of one of the same effect. */
    public boolean addEffect(MobEffectInstance instance) {
        NeoForge.EVENT_BUS.post(new MobEffectEvent.Added(this, instance));
        // An existing instance is replaced outright here; Minecraft merges the new one into it,
        // keeping the higher amplifier or longer duration.
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    /** Posts MobEffectEvent.Remove; a cancelled event keeps the effect. */
    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance instance = effects.get(effect);
        if (instance == null || NeoForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, instance)).isCanceled()) {
            return false;
        }
        effects.remove(effect);
        return true;
    }

    /** What drinking milk does. */
    public void removeAllEffects() {
        List.copyOf(effects.keySet()).forEach(this::removeEffect);
    }

    @Override
    public void tick() {
        super.tick();
        for (MobEffectInstance instance : List.copyOf(effects.values())) {
            if (effects.get(instance.getEffect()) != instance) continue;
            MobEffect effect = instance.getEffect().value();
            if (effect.shouldApplyEffectTickThisTick(instance.getDuration(), instance.getAmplifier())
                    && !effect.applyEffectTick(this, instance.getAmplifier())) {
                effects.remove(instance.getEffect(), instance);
            } else if (instance.tickDownDuration() <= 0) {
                NeoForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance));
                effects.remove(instance.getEffect(), instance);
            }
        }
    }

    /**
     * The base value plus the ADD_VALUE modifiers, times (1 + amount) for each ADD_MULTIPLIED_TOTAL
     * one; modifiers sharing an id count once.
     */
    public double getAttributeValue(Attribute attribute) {
        Map<ResourceLocation, AttributeModifier> byId = new HashMap<>();
        effects.values().forEach(instance -> instance.getEffect().value().createModifiers(instance.getAmplifier(),
                (target, modifier) -> {
                    if (target == attribute) byId.put(modifier.id(), modifier);
                }));
        // Only effects feed this here; Minecraft also counts equipment and other modifiers.
        double value = attribute.defaultValue();
        for (AttributeModifier modifier : byId.values()) {
            if (modifier.operation() == AttributeModifier.Operation.ADD_VALUE) value += modifier.amount();
        }
        for (AttributeModifier modifier : byId.values()) {
            if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) value *= 1 + modifier.amount();
        }
        return value;
    }
}
