/*
 * Declares every mob effect the mod adds on one deferred register: nine withdrawal sicknesses
 * built as WithdrawalSicknessEffect and thirteen bonus effects built as AddictionBonusEffect. Each
 * constant is a holder whose supplier runs only when the registry fires, so no effect object
 * exists at class load. Two immutable maps, keyed by drug name, let other code fetch the
 * withdrawal or bonus holder for a drug. The register method must be given the mod event bus
 * during mod setup; until the registry event has run, the holders cannot be resolved to effects.
 */
package com.caldalia.addictivesplus;

import java.util.Collection;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEffects {
    /**
     * Every holder below is created through this register, so the register must be initialised
     * first; static fields initialise top to bottom, which is why it is declared above them.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, AddictivesPlus.MOD_ID);

    /**
     * Arguments are colour, speed change, attack change, nausea amplifier, mining fatigue
     * amplifier (negative means none) and hunger flag. For heroin, movement speed is multiplied by
     * 0.70 and attack damage by 0.80, with nausea and mining fatigue both at amplifier 1 (level
     * II) and no hunger.
     */
    public static final DeferredHolder<MobEffect, MobEffect> HEROIN_SICKNESS =
            EFFECTS.register("heroin_sickness", () -> new WithdrawalSicknessEffect(
                    0x2B2B2B, -0.30, -0.20, 1, 1, false));

    public static final DeferredHolder<MobEffect, MobEffect> FENTANYL_SICKNESS =
            EFFECTS.register("fentanyl_sickness", () -> new WithdrawalSicknessEffect(
                    0x1A1A2E, -0.45, -0.30, 1, 2, false));

    public static final DeferredHolder<MobEffect, MobEffect> COCAINE_SICKNESS =
            EFFECTS.register("cocaine_sickness", () -> new WithdrawalSicknessEffect(
                    0x4A3728, -0.25, -0.15, 0, 0, true));

    public static final DeferredHolder<MobEffect, MobEffect> METH_SICKNESS =
            EFFECTS.register("meth_sickness", () -> new WithdrawalSicknessEffect(
                    0x556B2F, -0.30, -0.20, 0, 1, true));

    public static final DeferredHolder<MobEffect, MobEffect> CRACK_SICKNESS =
            EFFECTS.register("crack_sickness", () -> new WithdrawalSicknessEffect(
                    0x3B3B3B, -0.30, -0.20, 1, 0, true));

    public static final DeferredHolder<MobEffect, MobEffect> MDMA_SICKNESS =
            EFFECTS.register("mdma_sickness", () -> new WithdrawalSicknessEffect(
                    0x4B0082, -0.20, -0.15, 0, -1, false));

    public static final DeferredHolder<MobEffect, MobEffect> NICOTINE_SICKNESS =
            EFFECTS.register("nicotine_sickness", () -> new WithdrawalSicknessEffect(
                    0x8B7355, -0.10, -0.05, 0, -1, false));

    public static final DeferredHolder<MobEffect, MobEffect> ADDERALL_SICKNESS =
            EFFECTS.register("adderall_sickness", () -> new WithdrawalSicknessEffect(
                    0x6E5F50, -0.35, -0.25, 0, 2, true));

    public static final DeferredHolder<MobEffect, MobEffect> CAFFEINE_SICKNESS =
            EFFECTS.register("caffeine_sickness", () -> new WithdrawalSicknessEffect(
                    0x967858, -0.12, -0.05, 0, -1, false));

    /**
     * This map must stay below the holders it lists: static initialisers run in textual order, and
     * Map.entry rejects null values, so moving it above them would fail class initialisation.
     * Map.ofEntries also throws on a repeated key, so each drug name may appear once.
     */
    private static final Map<String, DeferredHolder<MobEffect, MobEffect>> BY_DRUG = Map.ofEntries(
            Map.entry("heroin", HEROIN_SICKNESS),
            Map.entry("fentanyl", FENTANYL_SICKNESS),
            Map.entry("cocaine", COCAINE_SICKNESS),
            Map.entry("meth", METH_SICKNESS),
            Map.entry("crack", CRACK_SICKNESS),
            Map.entry("mdma", MDMA_SICKNESS),
            Map.entry("nicotine", NICOTINE_SICKNESS),
            Map.entry("adderall", ADDERALL_SICKNESS),
            Map.entry("caffeine", CAFFEINE_SICKNESS)
    );

    /**
     * Returns null for a name with no withdrawal entry, including weed, psychedelic and benadryl,
     * which have bonus effects but no sickness; callers must handle that.
     */
    public static DeferredHolder<MobEffect, MobEffect> forDrug(String drugName) {
        return BY_DRUG.get(drugName);
    }

    /**
     * Exposes the map's own immutable value view, so callers cannot add or remove entries;
     * Map.ofEntries gives no fixed iteration order.
     */
    public static Collection<DeferredHolder<MobEffect, MobEffect>> allWithdrawalHolders() {
        return BY_DRUG.values();
    }

    /**
     * Bonus effects take a colour, four numeric values, eight flags, an integer and two more
     * flags, passed straight to AddictionBonusEffect; only the colour's role follows from this
     * code.
     */
    public static final DeferredHolder<MobEffect, MobEffect> HEROIN_BONUS =
            EFFECTS.register("heroin_bonus", () -> new AddictionBonusEffect(
                    0x3D3D3D, 0.0, 0.0, 0.0, 14.0,
                    true, false, false, 0, false, true, false, false, false));

    public static final DeferredHolder<MobEffect, MobEffect> FENTANYL_BONUS =
            EFFECTS.register("fentanyl_bonus", () -> new AddictionBonusEffect(
                    0x2A2A44, -0.15, 0.0, 0.0, 18.0,
                    false, false, false, 0, false, true, false, false, false));

    public static final DeferredHolder<MobEffect, MobEffect> COCAINE_BONUS =
            EFFECTS.register("cocaine_bonus", () -> new AddictionBonusEffect(
                    0x5C4530, 0.45, 0.0, 0.45, 0.0,
                    false, true, false, 0, false, false, false, false, false));

    public static final DeferredHolder<MobEffect, MobEffect> METH_BONUS =
            EFFECTS.register("meth_bonus", () -> new AddictionBonusEffect(
                    0x6B8E23, 0.25, 0.30, 0.40, 0.0,
                    false, true, false, 0, true, false, true, false, false));

    public static final DeferredHolder<MobEffect, MobEffect> CRACK_BONUS =
            EFFECTS.register("crack_bonus", () -> new AddictionBonusEffect(
                    0x4B4B4B, 0.40, 0.80, 0.0, 0.0,
                    false, true, false, 0, false, false, false, true, false));

    public static final DeferredHolder<MobEffect, MobEffect> MDMA_BONUS =
            EFFECTS.register("mdma_bonus", () -> new AddictionBonusEffect(
                    0x5B0A91, 0.20, 0.0, 0.0, 10.0,
                    false, false, false, 0, false, true, false, false, false));

    public static final DeferredHolder<MobEffect, MobEffect> WEED_BONUS =
            EFFECTS.register("weed_bonus", () -> new AddictionBonusEffect(
                    0x5C7A5C, 0.0, 0.0, 0.0, 4.0,
                    false, false, true, 0, false, true, true, false, false));

    public static final DeferredHolder<MobEffect, MobEffect> NICOTINE_BONUS =
            EFFECTS.register("nicotine_bonus", () -> new AddictionBonusEffect(
                    0x9B8365, 0.0, 0.20, 0.20, 0.0,
                    false, false, false, 0, true, false, false, false, false));

    public static final DeferredHolder<MobEffect, MobEffect> PSYCHEDELIC_BONUS =
            EFFECTS.register("psychedelic_bonus", () -> new AddictionBonusEffect(
                    0x7B1FA2, 0.0, 0.0, 0.0, 0.0,
                    false, false, false, 20, false, true, false, false, false));

    public static final DeferredHolder<MobEffect, MobEffect> ADDERALL_BONUS =
            EFFECTS.register("adderall_bonus", () -> new AddictionBonusEffect(
                    0xFF8800, 0.15, 0.0, 0.35, 0.0,
                    false, true, false, 0, true, false, false, false, false));

    public static final DeferredHolder<MobEffect, MobEffect> CAFFEINE_BONUS =
            EFFECTS.register("caffeine_bonus", () -> new AddictionBonusEffect(
                    0xC4A484, 0.15, 0.0, 0.10, 0.0,
                    false, false, false, 0, true, false, false, false, false));

    public static final DeferredHolder<MobEffect, MobEffect> BENADRYL_BONUS =
            EFFECTS.register("benadryl_bonus", () -> new AddictionBonusEffect(
                    0xC850C8, 0.0, 0.0, 0.0, 0.0,
                    false, false, false, 0, false, true, false, false, true));

    /**
     * ENERGY_RUSH is registered but has no entry in BONUS_BY_DRUG, so bonusForDrug never returns
     * it; code needing it must use this field directly.
     */
    public static final DeferredHolder<MobEffect, MobEffect> ENERGY_RUSH =
            EFFECTS.register("energy_rush", () -> new AddictionBonusEffect(
                    0x46C85A, 0.30, 0.0, 0.15, 0.0,
                    false, false, false, 0, true, false, false, false, false));

    /**
     * Keys match BY_DRUG where both exist, and the same ordering and uniqueness rules apply: the
     * map must follow its holders and each key appears once.
     */
    private static final Map<String, DeferredHolder<MobEffect, MobEffect>> BONUS_BY_DRUG = Map.ofEntries(
            Map.entry("heroin", HEROIN_BONUS),
            Map.entry("fentanyl", FENTANYL_BONUS),
            Map.entry("cocaine", COCAINE_BONUS),
            Map.entry("meth", METH_BONUS),
            Map.entry("crack", CRACK_BONUS),
            Map.entry("mdma", MDMA_BONUS),
            Map.entry("weed", WEED_BONUS),
            Map.entry("nicotine", NICOTINE_BONUS),
            Map.entry("psychedelic", PSYCHEDELIC_BONUS),
            Map.entry("adderall", ADDERALL_BONUS),
            Map.entry("caffeine", CAFFEINE_BONUS),
            Map.entry("benadryl", BENADRYL_BONUS)
    );

    /**
     * Returns null for any name not listed in BONUS_BY_DRUG, including "energy_rush".
     */
    public static DeferredHolder<MobEffect, MobEffect> bonusForDrug(String drugName) {
        return BONUS_BY_DRUG.get(drugName);
    }

    /**
     * Hooks the deferred register to the mod event bus so the suppliers run when effects are
     * registered.
     */
    public static void register(IEventBus modEventBus) {
        EFFECTS.register(modEventBus);
    }
}
