/*
 * Ties the addiction model to NeoForge game events for server players. When a tracked high effect
 * is added, it records a dose, clears that drug's withdrawal, and grants the drug's bonus effect
 * if the player was already addicted before this dose. When a high expires and the player is still
 * addicted, withdrawal is applied, unless a Narcan grace window covers heroin or fentanyl. Any
 * other removal of a withdrawal effect is cancelled when the milk option is off. Internal removals
 * set a static flag so that cancellation does not block them.
 */
package com.caldalia.addictivesplus;

import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

@EventBusSubscriber(modid = AddictivesPlus.MOD_ID)
public class AddictionEventListener {

    /**
     * Keys are the registry path of the effect. Several highs share one drug, so they feed one
     * addiction level: lean_high counts as heroin, and the lsd, shrooms and dmt highs all count as
     * psychedelic.
     */
    private static final Map<String, String> HIGH_EFFECT_TO_DRUG = Map.ofEntries(
            Map.entry("heroin_high", "heroin"),
            Map.entry("fentanyl_high", "fentanyl"),
            Map.entry("cocaine_high", "cocaine"),
            Map.entry("meth_high", "meth"),
            Map.entry("crack_high", "crack"),
            Map.entry("mdma_high", "mdma"),
            Map.entry("nicotine_high", "nicotine"),
            Map.entry("cigar_high", "nicotine"),
            Map.entry("weed_high", "weed"),
            Map.entry("lean_high", "heroin"),
            Map.entry("lsd_high", "psychedelic"),
            Map.entry("shrooms_high", "psychedelic"),
            Map.entry("dmt_high", "psychedelic"),
            Map.entry("adderall_high", "adderall"),
            Map.entry("caffeine_high", "caffeine"),
            Map.entry("benadryl_high", "benadryl")
    );

    /**
     * Matches the path alone, ignoring the namespace. Returns null when the effect has no registry
     * key or its path is not in the map.
     */
    private static String drugFor(MobEffectInstance instance) {
        return instance.getEffect().unwrapKey()
                .map(key -> key.location().getPath())
                .map(HIGH_EFFECT_TO_DRUG::get)
                .orElse(null);
    }

    /**
     * A single static flag shared by all players, read by onEffectRemove. It is true only while
     * removeWithdrawalInternally is running.
     */
    private static boolean internalRemoval = false;

    private static void removeWithdrawalInternally(ServerPlayer player,
            DeferredHolder<MobEffect, MobEffect> withdrawal) {
        internalRemoval = true;
        // The finally block resets the flag even if removeEffect throws, so the flag cannot stay
        // true and let every later removal through.
        try {
            player.removeEffect(withdrawal);
        } finally {
            internalRemoval = false;
        }
    }

     @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        String drug = drugFor(event.getEffectInstance());
        if (drug == null) return;

        AddictionData data = player.getData(ModAttachments.ADDICTION_DATA);
        long now = player.level().getGameTime();

        // Addiction is checked before this dose is recorded. For heroin, a level of 0.54 plus 0.18
        // reaches 0.72, which is over the 0.70 threshold, but gives no bonus until the next dose.
        boolean wasAddicted = data.isAddicted(drug, now);
        data = data.recordDose(drug, now);
        // recordDose returns a new object, so it must be written back or the dose is lost.
        player.setData(ModAttachments.ADDICTION_DATA, data);

        var withdrawal = ModEffects.forDrug(drug);
        if (withdrawal != null && player.hasEffect(withdrawal)) {
            removeWithdrawalInternally(player, withdrawal);
        }

        if (wasAddicted) {
            var bonus = ModEffects.bonusForDrug(drug);
            if (bonus != null) {
                // The bonus copies the high's duration as it was when the high was added, at
                // amplifier 0.
                int highDuration = event.getEffectInstance().getDuration();
                player.addEffect(new MobEffectInstance(bonus, highDuration, 0, false, true, true));
            }
        }
    }

    @SubscribeEvent
    public static void onEffectExpired(MobEffectEvent.Expired event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        String drug = drugFor(event.getEffectInstance());
        if (drug == null || !DrugConstants.hasWithdrawal(drug)) return;

        long now = player.level().getGameTime();

        // onNarcanUse stores a grace tick. If a heroin or fentanyl high expires before that tick,
        // no withdrawal follows. A missing key reads as 0, so the check fails and the code
        // continues.
        if (drug.equals("heroin") || drug.equals("fentanyl")) {
            long narcanGrace = player.getPersistentData().getLong("addictives_plus_narcan_grace");
            if (narcanGrace > now) return;
        }

        AddictionData data = player.getData(ModAttachments.ADDICTION_DATA);
        // Uses the decayed level at the moment of expiry, so a dose taken long ago may no longer
        // cause withdrawal.
        if (!data.isAddicted(drug, now)) return;

        var withdrawal = ModEffects.forDrug(drug);
        if (withdrawal == null) return;

        int duration = DrugConstants.withdrawalDurationTicks(drug);
        player.addEffect(new MobEffectInstance(withdrawal, duration, 0, false, true, true));
    }

    @SubscribeEvent
    public static void onEffectRemove(MobEffectEvent.Remove event) {
        // Checked first so that removals made by this class skip every rule below.
        if (internalRemoval) return;
        if (!(event.getEntity() instanceof ServerPlayer)) return;

        MobEffectInstance instance = event.getEffectInstance();
        if (instance == null) return;

        boolean isWithdrawal = false;
        for (var holder : ModEffects.allWithdrawalHolders()) {
            if (instance.is(holder)) {
                isWithdrawal = true;
                break;
            }
        }

        if (!isWithdrawal) return;

        // This cancels any removal of a withdrawal effect that does not go through
        // removeWithdrawalInternally, milk included.
        if (!AddictivesPlusConfig.milkClearsWithdrawal()) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onFallDamage(LivingFallEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Any active heroin bonus cancels the whole fall event, so no fall damage is taken at any
        // height.
        if (!player.hasEffect(ModEffects.HEROIN_BONUS)) return;
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onNarcanUse(PlayerInteractEvent.RightClickItem event) {
        if (event.getEntity().level().isClientSide()) return;
        // Compares against the narcan item registered under the net.addictives package, and stops
        // early for any other item.
        if (event.getItemStack().getItem() != net.addictives.items.narcan.get()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        long now = player.level().getGameTime();
        boolean hadWithdrawal = false;

        if (player.hasEffect(ModEffects.HEROIN_SICKNESS)) {
            removeWithdrawalInternally(player, ModEffects.HEROIN_SICKNESS);
            hadWithdrawal = true;
        }
        if (player.hasEffect(ModEffects.FENTANYL_SICKNESS)) {
            removeWithdrawalInternally(player, ModEffects.FENTANYL_SICKNESS);
            hadWithdrawal = true;
        }

        // The grace window is set to 100 ticks even when no withdrawal was removed, so heroin or
        // fentanyl highs that end within those ticks cause no withdrawal.
        player.getPersistentData().putLong("addictives_plus_narcan_grace", now + 100L);

        if (hadWithdrawal) {
            player.sendSystemMessage(Component.literal(
                    "The Narcan clears the sickness along with the high."));
        }
    }

    @SubscribeEvent
    public static void onEnergyDrinkFinish(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity().level().isClientSide()) return;
        if (event.getItem().getItem() != net.addictives.items.energydrink.get()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Finishing the drink gives 600 ticks of energy rush at amplifier 1.
        player.addEffect(new MobEffectInstance(ModEffects.ENERGY_RUSH, 600, 1, false, true, true));
    }
}
