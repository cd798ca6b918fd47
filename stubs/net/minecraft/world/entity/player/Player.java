// Stand-in for Minecraft 1.20.1's Player: a name, an inventory, abilities, food and item cooldowns.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public Component m_7755_() {
        return () -> name;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public void m_6885_() {
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /**
     * Always slot 0 here; Minecraft uses the selected hotbar slot.
     */
    public ItemStack m_21205_() {
        return inventory.m_8020_(0);
    }

    public ItemStack m_21206_() {
        return inventory.f_35976_.get(0);
    }
}
