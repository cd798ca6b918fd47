/*
 * Static helpers that read a player's focus core setup. Each call builds a new FocusCoreInventory,
 * maps its stacks to FocusCoreType values, and merges these with types found on held weapons into
 * a FocusCoreCombination.
 */
package com.cyrovik.focuscore;

import com.cyrovik.StageManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FocusCoreData {

    public static FocusCoreInventory getInventory(Player player) {
        return new FocusCoreInventory(player);
    }

    /**
     * The list has one entry per slot; empty slots stay as null so positions match slot indices,
     * and a null from fromItem is added the same way.
     */
    public static List<FocusCoreType> getSlots(Player player) {
        List<FocusCoreType> types = new ArrayList<>();
        FocusCoreInventory inv = getInventory(player);

        for (int i = 0; i < inv.getSlots(); i++) {
            ItemStack stack = inv.getStackInSlot(i);
            if (stack.m_41619_()) {
                types.add(null);
            } else {
                FocusCoreType type = FocusCoreType.fromItem(stack.m_41720_());
                types.add(type);
            }
        }

        return types;
    }

    public static FocusCoreCombination getCombination(Player player) {
        return new FocusCoreCombination(getSlots(player), player);
    }

    public static List<FocusCoreType> getWeaponFocusTypes(Player player) {
        List<FocusCoreType> types = new ArrayList<>();

        ItemStack mainHand = player.m_21205_();
        if (!mainHand.m_41619_()) {
            FocusCoreType type = getFocusTypeFromWeapon(mainHand);
            if (type != null) types.add(type);
        }

        ItemStack offHand = player.m_21206_();
        // The off hand is skipped when ItemStack.m_150942_(mainHand, offHand) is true.
        if (!offHand.m_41619_() && !ItemStack.m_150942_(mainHand, offHand)) {
            FocusCoreType type = getFocusTypeFromWeapon(offHand);
            if (type != null) types.add(type);
        }

        return types;
    }

    /**
     * Follows the tag path "tetra_module" then "focus" to a stored stack; a missing tag or an
     * empty layer at any step returns null.
     */
    private static FocusCoreType getFocusTypeFromWeapon(ItemStack weaponStack) {
        if (weaponStack.m_41619_()) return null;

        CompoundTag tag = weaponStack.m_41783_();
        if (tag == null) return null;

        CompoundTag moduleTag = tag.m_128469_("tetra_module");
        if (moduleTag.m_128456_()) return null;

        CompoundTag focusTag = moduleTag.m_128469_("focus");
        if (focusTag.m_128456_()) return null;

        ItemStack focusStack = ItemStack.m_41712_(focusTag);
        if (focusStack.m_41619_()) return null;

        return FocusCoreType.fromItem(focusStack.m_41720_());
    }

    /**
     * Delegates to StageManager.
     */
    public static int getActiveFocusSlot(Player player) {
        return StageManager.getActiveFocusSlot(player);
    }
}
