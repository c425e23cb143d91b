// Stand-in for Minecraft's MobEffect (the game is not served): the attribute modifiers it gives
// while active. By default it runs no effect tick, as in the game.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final List<Attribute> attributes = new ArrayList<>();
    private final List<AttributeModifier> modifiers = new ArrayList<>();

    /**
     * Category and color are dropped here, while the game keeps both.
     */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    public MobEffect addAttributeModifier(Attribute attribute, ResourceLocation id, double amount,
            AttributeModifier.Operation operation) {
        attributes.add(attribute);
        modifiers.add(new AttributeModifier(id, amount, operation));
        return this;
    }

    /** Hands out each modifier with its amount multiplied by (amplifier + 1). */
    public void createModifiers(int amplifier, BiConsumer<Attribute, AttributeModifier> output) {
        for (int i = 0; i < modifiers.size(); i++) {
            AttributeModifier modifier = modifiers.get(i);
            output.accept(attributes.get(i), new AttributeModifier(modifier.id(),
                    modifier.amount() * (amplifier + 1), modifier.operation()));
        }
    }

    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        return true;
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }
}
