package com.caldalia.addictivesplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.addictives.Addictives;
import net.addictives.items;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Plays the mod as the stand-in loader loads it once, into a temporary game folder. */
class AddictivesPlusTest {
    /**
     * Game folder shared by all tests; the milk-setting test registers config in it again to stand
     * for a server restart.
     */
    private static final Path GAME_DIR;

    static {
        // A static block runs once per class load, so the mods load a single time for every test;
        // the failure is wrapped because a static initializer cannot throw checked exceptions.
        try {
            GAME_DIR = Files.createTempDirectory("game");
            ModLoader.loadMods(GAME_DIR);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * JUnit makes a new instance per test, so each test starts with its own player and level.
     */
    private final ServerPlayer player = player(false);

    private static ServerPlayer player(boolean clientSide) {
        Level level = new Level(clientSide);
        ServerPlayer player = new ServerPlayer(level);
        // Adding the player to its level is what lets level ticks advance it and its effects.
        level.addFreshEntity(player);
        return player;
    }

    /** Doses of a 50-tick high, all at once. */
    private static void take(ServerPlayer player, String high, int doses) {
        // Each added high counts as one dose even while the same high is active, so n calls raise
        // the level n times, 0.18 each.
        for (int i = 0; i < doses; i++) {
            player.addEffect(new MobEffectInstance(Addictives.high(high), 50, 0, false, true, true));
        }
    }

    private static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) player.level().tick();
    }

    /** Addicted, the high ended 100 ticks ago. */
    private static ServerPlayer sickFrom(String drug) {
        ServerPlayer player = player(false);
        take(player, drug, 10);
        // The 50-tick high ends at tick 50, so the player has been sick for 100 ticks. Ten doses
        // put the level at the 1.5 cap (10 × 0.18 = 1.8).
        tick(player, 150);
        return player;
    }

    private static void use(ServerPlayer player, net.minecraft.world.item.Item item) {
        // Posts the right-click event directly, as the game would when the player uses the item.
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, new ItemStack(item)));
    }

    @Test
    void loadingRegistersEffectsAttachmentAndListeners() {
        // Only ids in the add-on's namespace count, which leaves out the base mod's 16 highs
        // registered through the same DeferredRegister table.
        assertEquals(22, DeferredRegister.entries(Registries.MOB_EFFECT).keySet().stream()
                .filter(id -> id.namespace().equals(AddictivesPlus.MOD_ID)).count());
        assertTrue(DeferredRegister.entries(NeoForgeRegistries.Keys.ATTACHMENT_TYPES)
                .containsKey(ResourceLocation.fromNamespaceAndPath(AddictivesPlus.MOD_ID, "addiction_data")));
        take(player, "heroin", 1);
        // One dose at game time 0, read at time 0, so nothing has decayed yet.
        assertEquals(0.18f, player.getData(ModAttachments.ADDICTION_DATA).currentLevel("heroin", 0));
    }

    @Test
    void highsOfOneDrugShareItsLevelWhichIsSavedWithThePlayer() {
        take(player, "heroin", 1);
        take(player, "lean", 1);
        // The lean high counts toward heroin's level, so two doses give 2 × 0.18 = 0.36.
        assertEquals(0.36f, player.getData(ModAttachments.ADDICTION_DATA).currentLevel("heroin", 0));
        ServerPlayer reloaded = player(false);
        // Save and reload into a fresh player; the equality check covers the whole data, not just
        // heroin.
        reloaded.loadAttachments(player.saveAttachments());
        assertEquals(player.getData(ModAttachments.ADDICTION_DATA), reloaded.getData(ModAttachments.ADDICTION_DATA));
    }

    @Test
    void levelsDecayWithTimeAndAreCappedAtOneAndAHalf() {
        AddictionData data = AddictionData.empty();
        for (int i = 0; i < 5; i++) data = data.recordDose("heroin", 0);
        // Five doses give 0.9, which decays to 0.55 after 24000 ticks; float arithmetic needs the
        // tolerance.
        assertEquals(0.55f, data.currentLevel("heroin", 24000), 1e-4);
        // Decay stops at zero rather than going negative.
        assertEquals(0f, data.currentLevel("heroin", 100000));
        for (int i = 0; i < 20; i++) data = data.recordDose("heroin", 0);
        // 25 doses would be 4.5, but the level is capped at 1.5.
        assertEquals(1.5f, data.currentLevel("heroin", 0));
    }

    @Test
    void aDoseWhileAddictedGrantsTheBonusButTheDoseCrossingTheThresholdDoesNot() {
        take(player, "heroin", 4);
        // Four doses make the player addicted, yet the dose that crossed the threshold gave no
        // bonus.
        assertTrue(player.getData(ModAttachments.ADDICTION_DATA).isAddicted("heroin", 0));
        assertFalse(player.hasEffect(ModEffects.HEROIN_BONUS));
        take(player, "heroin", 1);
        // The fifth dose, taken while addicted, grants a bonus as long as the 50-tick high.
        assertEquals(50, player.getEffect(ModEffects.HEROIN_BONUS).getDuration());
        assertEquals(14.0, player.getAttributeValue(Attributes.ARMOR));
        player.setSprinting(true);
        tick(player, 1);
        // The bonus stops sprinting within one tick.
        assertFalse(player.isSprinting());
    }

    @Test
    void bonusesMakeOthersNearbyGlowAndDrainFood() {
        LivingEntity near = new LivingEntity(player.level());
        LivingEntity far = new LivingEntity(player.level());
        // The glow reaches the entity 10 blocks away but not the one at 40, and not the player
        // itself.
        near.setPos(10, 0, 0);
        far.setPos(40, 0, 0);
        player.level().addFreshEntity(near);
        player.level().addFreshEntity(far);
        player.addEffect(new MobEffectInstance(ModEffects.PSYCHEDELIC_BONUS, 100, 0, false, true, true));
        player.addEffect(new MobEffectInstance(ModEffects.COCAINE_BONUS, 100, 0, false, true, true));
        // 60 ticks give the bonuses time to act on the player and those around it.
        tick(player, 60);
        assertTrue(near.hasEffect(MobEffects.GLOWING));
        assertFalse(far.hasEffect(MobEffects.GLOWING));
        assertFalse(player.hasEffect(MobEffects.GLOWING));
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
        assertEquals(4.0f, player.getFoodData().getSaturationLevel());
    }

    @Test
    void anEndingHighStartsItsDrugsSicknessWithItsSideEffects() {
        // Each drug brings its own side effects: heroin strong confusion and mining fatigue
        // without hunger, cocaine weaker ones with hunger, MDMA confusion without mining fatigue.
        ServerPlayer heroin = sickFrom("heroin");
        // Heroin sickness starts at 72000 ticks, and 100 have passed since the high ended.
        assertEquals(72000 - 100, heroin.getEffect(ModEffects.HEROIN_SICKNESS).getDuration());
        // Movement speed drops to 0.07 while sick.
        assertEquals(0.07, heroin.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(1, heroin.getEffect(MobEffects.CONFUSION).getAmplifier());
        assertEquals(1, heroin.getEffect(MobEffects.DIG_SLOWDOWN).getAmplifier());
        assertFalse(heroin.hasEffect(MobEffects.HUNGER));
        ServerPlayer cocaine = sickFrom("cocaine");
        assertEquals(0, cocaine.getEffect(MobEffects.CONFUSION).getAmplifier());
        assertEquals(0, cocaine.getEffect(MobEffects.DIG_SLOWDOWN).getAmplifier());
        assertTrue(cocaine.hasEffect(MobEffects.HUNGER));
        ServerPlayer mdma = sickFrom("mdma");
        assertTrue(mdma.hasEffect(MobEffects.CONFUSION));
        assertFalse(mdma.hasEffect(MobEffects.DIG_SLOWDOWN));
    }

    @Test
    void noSicknessForADrugWithoutWithdrawalOrWithoutAddiction() {
        ServerPlayer weed = sickFrom("weed");
        // Weed is dosed to the cap yet gets no withdrawal effect at all.
        assertTrue(ModEffects.allWithdrawalHolders().stream().noneMatch(weed::hasEffect));
        take(player, "heroin", 1);
        // One dose (0.18) is below the addiction threshold, so the high ends with no sickness.
        tick(player, 50);
        assertFalse(player.hasEffect(ModEffects.HEROIN_SICKNESS));
    }

    @Test
    void aFreshDoseEndsTheSicknessEvenWhenMilkMayNot() {
        // The setting is set to false first to show that a dose ends the sickness regardless of
        // milk.
        AddictivesPlusConfig.setMilkClearsWithdrawal(false);
        ServerPlayer sick = sickFrom("heroin");
        // A lean dose ends heroin sickness because lean counts toward heroin.
        take(sick, "lean", 1);
        assertFalse(sick.hasEffect(ModEffects.HEROIN_SICKNESS));
    }

    @Test
    void milkKeepsTheSicknessUnlessTheSettingLetsItClear() {
        ServerPlayer sick = sickFrom("heroin");
        AddictivesPlusConfig.setMilkClearsWithdrawal(false);
        // removeAllEffects is what drinking milk does; with the setting false the sickness stays
        // but its side effect is cleared.
        sick.removeAllEffects();
        assertTrue(sick.hasEffect(ModEffects.HEROIN_SICKNESS));
        assertFalse(sick.hasEffect(MobEffects.CONFUSION));
        AddictivesPlusConfig.setMilkClearsWithdrawal(true);
        sick.removeAllEffects();
        assertFalse(sick.hasEffect(ModEffects.HEROIN_SICKNESS));
    }

    @Test
    void operatorsSetTheMilkSettingWhichSurvivesARestart() throws CommandSyntaxException {
        CommandDispatcher<CommandSourceStack> dispatcher = new Commands().getDispatcher();
        CommandSourceStack operator = new CommandSourceStack(2);
        dispatcher.execute("addictivesplus milkwithdrawal false", operator);
        // Registering the config again from the same game folder stands for a restart; the query
        // below must still report false.
        new ModContainer(AddictivesPlus.MOD_ID, GAME_DIR).registerConfig(ModConfig.Type.SERVER, AddictivesPlusConfig.SPEC);
        dispatcher.execute("addictivesplus milkwithdrawal", operator);
        // Message 1 is the query's reply; message 0 came from the set command.
        assertEquals("Milk currently does NOT clear withdrawal sickness.", operator.messages.get(1).getString());
        assertThrows(CommandSyntaxException.class,
                () -> dispatcher.execute("addictivesplus milkwithdrawal true", new CommandSourceStack(1)));
        // maybe is not a bool, so parsing throws.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("addictivesplus milkwithdrawal maybe", operator));
        assertFalse(AddictivesPlusConfig.milkClearsWithdrawal());
    }

    @Test
    void narcanClearsOpioidSicknessAndGivesOpioidsAHundredTicksOfGrace() {
        ServerPlayer sick = sickFrom("heroin");
        // Narcan clears the opioid sickness and sends one chat message.
        use(sick, items.narcan.get());
        assertFalse(sick.hasEffect(ModEffects.HEROIN_SICKNESS));
        assertEquals(1, sick.chat.size());
        take(sick, "heroin", 1);
        take(sick, "cocaine", 10);
        tick(sick, 50);
        assertFalse(sick.hasEffect(ModEffects.HEROIN_SICKNESS));
        // The heroin high that ends 50 ticks after narcan starts no sickness, but cocaine, not an
        // opioid, gets no grace.
        assertTrue(sick.hasEffect(ModEffects.COCAINE_SICKNESS));
        take(sick, "heroin", 1);
        tick(sick, 50);
        // The second heroin high ends 100 ticks after narcan, when the grace is over, so the
        // sickness returns.
        assertTrue(sick.hasEffect(ModEffects.HEROIN_SICKNESS));
        use(player, items.narcan.get());
        // Narcan on a player who is not sick sends nothing.
        assertTrue(player.chat.isEmpty());
    }

    @Test
    void theEnergyDrinkGivesEnergyRush() {
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, new ItemStack(items.energydrink.get())));
        // Finishing the energy drink gives energy rush at amplifier 1 for 600 ticks.
        assertEquals(1, player.getEffect(ModEffects.ENERGY_RUSH).getAmplifier());
        assertEquals(600, player.getEffect(ModEffects.ENERGY_RUSH).getDuration());
    }

    @Test
    void theHeroinBonusCancelsFallDamage() {
        // Without the heroin bonus the fall event goes through; with it the event is canceled.
        assertFalse(NeoForge.EVENT_BUS.post(new LivingFallEvent(player)).isCanceled());
        player.addEffect(new MobEffectInstance(ModEffects.HEROIN_BONUS, 100, 0, false, true, true));
        assertTrue(NeoForge.EVENT_BUS.post(new LivingFallEvent(player)).isCanceled());
    }

    @Test
    void itemsUsedOnAClientSideLevelAreIgnored() {
        ServerPlayer client = player(true);
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(client, new ItemStack(items.energydrink.get())));
        use(client, items.narcan.get());
        assertFalse(client.hasEffect(ModEffects.ENERGY_RUSH));
        // The narcan grace is kept under this key in the player's persistent data, which reads 0
        // when nothing was stored.
        assertEquals(0, client.getPersistentData().getLong("addictives_plus_narcan_grace"));
    }
}
