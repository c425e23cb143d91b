// Stand-in for Minecraft's FoodData (the game is not served): each 4.0 of exhaustion takes one
// saturation point, or one food point when saturation is 0.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturation = 5.0F;
    private float exhaustion;

    public void addExhaustion(float amount) {
        exhaustion += amount;
        // Minecraft drains this per tick, capped at 40.
        while (exhaustion >= 4.0F) {
            exhaustion -= 4.0F;
            if (saturation > 0) {
                saturation = Math.max(saturation - 1.0F, 0.0F);
            } else {
                foodLevel = Math.max(foodLevel - 1, 0);
            }
        }
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturationLevel() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }
}
