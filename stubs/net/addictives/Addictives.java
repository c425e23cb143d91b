// Stand-in for the base mod (not served): its high effects, registered as `<name>_high`.
package net.addictives;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("addictives")
public class Addictives {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.MOB_EFFECT, "addictives");
    private static final Map<String, DeferredHolder<MobEffect, MobEffect>> HIGHS = new HashMap<>();

    static {
        for (String name : List.of("heroin", "fentanyl", "cocaine", "meth", "crack", "mdma", "nicotine", "cigar",
                "weed", "lean", "lsd", "shrooms", "dmt", "adderall", "caffeine", "benadryl")) {
            HIGHS.put(name, EFFECTS.register(name + "_high", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0) {
            }));
        }
    }

    public Addictives(IEventBus modEventBus) {
        EFFECTS.register(modEventBus);
    }

    /** The high of the given name, e.g. high("heroin") is heroin_high. */
    public static DeferredHolder<MobEffect, MobEffect> high(String name) {
        return HIGHS.get(name);
    }
}
