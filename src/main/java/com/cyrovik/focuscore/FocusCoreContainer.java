/*
 * Builds the menu for a player's focus cores: a centred row of core slots backed by a
 * FocusCoreInventory, then 27 main-inventory slots and 9 hotbar slots. Core slots take only IFocus
 * items, and never the same item twice across slots. Shift-moves run between the cores and the
 * player's slots, and closing the menu saves the inventory. A cache of per-item cooldown display
 * values is refilled whenever a core slot's m_142406_ runs.
 */
package com.cyrovik.focuscore;

import com.Polarice3.Goety.api.items.magic.IFocus;
import com.cyrovik.CyroVikMod;
import com.cyrovik.ModContainers;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class FocusCoreContainer extends AbstractContainerMenu {
    public static final int IMAGE_WIDTH = 176;

    private final FocusCoreInventory inventory;
    public final Player player;
    /**
     * Empty until updateCooldowns first runs.
     */
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public FocusCoreContainer(int id, Player player) {
        super(ModContainers.FOCUS_CORE.get(), id);
        this.player = player;
        CyroVikMod.LOGGER.info("[FocusCoreContainer] Creating container for player: {}", player.m_7755_().getString());
        this.inventory = FocusCoreData.getInventory(player);
        CyroVikMod.LOGGER.info("[FocusCoreContainer] Inventory obtained, slotCount={}", inventory.getSlotCount());

        int slotCount = inventory.getSlotCount();
        int totalWidth = slotCount * 18;
        // Centres the row: 4 slots give width 72 and startX (176 - 72) / 2 = 52, putting slots at
        // x 52, 70, 88 and 106.
        int startX = (IMAGE_WIDTH - totalWidth) / 2;

        CyroVikMod.LOGGER.info("[FocusCoreContainer] Adding {} slots, startX={}", slotCount, startX);

        for (int i = 0; i < slotCount; i++) {
            final int slotIndex = i;
            this.m_38897_(new SlotItemHandler(inventory, i, startX + i * 18, 35) {
                @Override
                public boolean m_5857_(@Nonnull ItemStack stack) {
                    // The item is compared with every other core slot while its own index is
                    // skipped, so putting the same item back into its own slot is still allowed.
                    if (!(stack.m_41720_() instanceof IFocus)) return false;
                    for (int j = 0; j < inventory.getSlots(); j++) {
                        if (j != slotIndex) {
                            ItemStack other = inventory.getStackInSlot(j);
                            if (other.m_41720_() == stack.m_41720_()) return false;
                        }
                    }
                    return true;
                }

                @Override
                public void m_142406_(Player player, ItemStack stack) {
                    updateCooldowns();
                }
            });
        }

        int invStartY = 84;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9 to 35 fill the three main rows; the hotbar row below uses
                // indices 0 to 8 at y 142.
                this.m_38897_(new Slot(player.m_150109_(), col + row * 9 + 9,
                        8 + col * 18, invStartY + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(player.m_150109_(), col, 8 + col * 18, invStartY + 58));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Menu indices run core slots first, then the 27 main slots, then the 9 hotbar slots.
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stack = slot.m_7993_();
        int coreSlots = inventory.getSlotCount();

        // Stacks from a core go to the player slots, searching from the end; from the player
        // slots, only IFocus stacks may go into the cores.
        if (index < coreSlots) {
            if (!m_38903_(stack, coreSlots, this.f_38839_.size(), true)) return ItemStack.f_41583_;
        } else {
            if (!(stack.m_41720_() instanceof IFocus)) return ItemStack.f_41583_;
            if (!m_38903_(stack, 0, coreSlots, false)) return ItemStack.f_41583_;
        }

        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    @Override
    public void m_6877_(Player player) {
        // getInventory builds a new FocusCoreInventory per call, so edits made through these slots
        // are kept only if this instance is saved here.
        super.m_6877_(player);
        inventory.save();
    }

    public FocusCoreCombination getCombination() {
        // Builds a new combination from a freshly built inventory on each call.
        return FocusCoreData.getCombination(player);
    }

    public void updateCooldowns() {
        cooldowns.clear();
        for (int i = 0; i < inventory.getSlots(); i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (!stack.m_41619_() && stack.m_41720_() instanceof IFocus) {
                Item item = stack.m_41720_();
                if (player.m_36335_().m_41519_(item)) {
                    float percent = player.m_36335_().m_41521_(item, 0.0f);
                    // Display ticks are (1 - percent) * 200, so a percent of 0.25 gives 150; a
                    // percent at or below 0 while the item is still flagged gives 200, and
                    // Math.max stops a percent above 1 from going negative.
                    int displayTicks = (percent <= 0.0f) ? 200 : (int)((1.0f - percent) * 200);
                    cooldowns.put(item, Math.max(0, displayTicks));
                } else {
                    cooldowns.put(item, 0);
                }
            }
        }
    }

    /**
     * Items with no cached entry report 0.
     */
    public int getCooldown(Item item) {
        return cooldowns.getOrDefault(item, 0);
    }

    public FocusCoreInventory getInventory() {
        return inventory;
    }

    public void toggleFocusEnabled() {
        inventory.toggleEnabled();
    }

    public boolean isFocusEnabled() {
        return inventory.isEnabled();
    }
}
