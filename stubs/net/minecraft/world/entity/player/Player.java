// Stand-in for Minecraft's Player (the game is not served): a sprinting flag and food.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final FoodData foodData = new FoodData();
    private boolean sprinting;

    public Player(Level level) {
        super(level);
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void causeFoodExhaustion(float exhaustion) {
        // Unlike Minecraft, this adds exhaustion client-side and for invulnerable players too.
        foodData.addExhaustion(exhaustion);
    }

    public FoodData getFoodData() {
        return foodData;
    }
}
