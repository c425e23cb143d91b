// One session of the mod in the stand-in game: loads it through the loader, then does the host's
// part (a level, a player, an operator) while a player takes heroin until the sickness starts.
import java.nio.file.Path;

import com.caldalia.addictivesplus.ModAttachments;

import net.addictives.Addictives;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;

/**
 * Runs one play session against the loaded mods: five heroin highs 20 ticks apart, ticks until the
 * high is gone, then turns the milk setting off through the command dispatcher, printing the
 * addiction level and effects along the way.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Loads the mods with run as the game folder before any level or player exists, so the
        // add-on's effects, attachment and listeners are in place.
        ModLoader.loadMods(Path.of("run"));
        Level level = new Level(false);
        ServerPlayer player = new ServerPlayer(level);
        // The player must be in the level, since level.tick() is what advances it and its effects.
        level.addFreshEntity(player);
        Commands commands = new Commands();
        // Permission level 4 passes the command's requirement; the test suite shows level 2 passes
        // and level 1 is refused.
        CommandSourceStack operator = new CommandSourceStack(4);

        for (int dose = 1; dose <= 5; dose++) {
            // Each added high counts as one dose toward heroin's level, even while the same high
            // is still active.
            player.addEffect(new MobEffectInstance(Addictives.high("heroin"), 200, 0, false, true, true));
            print(level, player, "heroin dose " + dose);
            for (int i = 0; i < 20; i++) level.tick();
        }
        while (player.hasEffect(Addictives.high("heroin"))) level.tick();
        print(level, player, "the high ran out");

        String line = "addictivesplus milkwithdrawal false";
        // No leading slash: the dispatcher matches the line word by word as typed.
        commands.getDispatcher().execute(line, operator);
        System.out.println("/" + line + " -> " + operator.messages.get(0).getString());
    }

    private static void print(Level level, ServerPlayer player, String step) {
        // The level is read at the current game time because it decays with time.
        float addiction = player.getData(ModAttachments.ADDICTION_DATA).currentLevel("heroin", level.getGameTime());
        System.out.printf("tick %d, %s: heroin addiction %.3f, effects %s%n", level.getGameTime(), step, addiction,
                player.getActiveEffects());
    }
}
