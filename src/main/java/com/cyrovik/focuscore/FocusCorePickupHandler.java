/*
 * Holds two checks built on client classes: whether the current screen is the creative-mode
 * inventory, and whether a given stack is in a player's inventory. The inventory check compares by
 * identity (==), so an equal but separate stack is not found.
 */
package com.cyrovik.focuscore;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "cyrovik")
public class FocusCorePickupHandler {
    
    /**
     * 检查当前是否打开了创造模式物品栏
     */
    private static boolean isInCreativeInventory() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91080_ instanceof CreativeModeInventoryScreen;
    }
    
    /**
     * 检查物品是否在玩家物品栏中
     */
    private static boolean isInPlayerInventory(Player player, ItemStack targetStack) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (player.m_150109_().m_8020_(i) == targetStack) {
                return true;
            }
        }
        return false;
    }
}
