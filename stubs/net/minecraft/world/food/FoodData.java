// Stand-in for Minecraft 1.20.1's FoodData.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0f;

    public int m_38702_() {
        return foodLevel;
    }

    public void m_38705_(int level) {
        foodLevel = level;
    }

    public void m_38717_(float level) {
        saturationLevel = level;
    }
}
