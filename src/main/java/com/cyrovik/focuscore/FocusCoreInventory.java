/*
 * Holds one player's focus items in up to eight slots, accepting only items whose m_41720_ is an
 * IFocus, and stores them with an Enabled flag in the player's persistent data under
 * FocusCoreInventory. The constructor loads that tag at once. Every content change and every
 * toggle writes the whole inventory back through save, so the stored tag follows each edit.
 */
package com.cyrovik.focuscore;

import com.Polarice3.Goety.api.items.magic.IFocus;

import javax.annotation.Nonnull;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

public class FocusCoreInventory extends ItemStackHandler {
    private static final int MAX_SLOTS = 8;
    private final Player player;
    private boolean enabled = true;
    
    public FocusCoreInventory(Player player) {
        super(MAX_SLOTS);
        this.player = player;
        load();
    }
    
    /**
     * stage is fixed at 5, so the first branch is taken and the count is always MAX_SLOTS.
     */
    public int getSlotCount() {
        // 临时方案：总是允许8个核心位置
        int stage = 5; // 临时设为5，允许所有8个核心位置
        
        if (stage >= 5) {
            return MAX_SLOTS; // 阶段5+：8位
        } else {
            return Math.min(4 + stage, MAX_SLOTS); // 按阶段增加槽位
        }
    }
    
    @Override
    public int getSlots() {
        return getSlotCount();
    }
    
    @Override
    public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
        // Slots at or past getSlotCount reject items: isItemValid returns false, and insertItem
        // hands the whole stack back unchanged.
        if (slot >= getSlotCount()) return false;
        return stack.m_41720_() instanceof IFocus;
    }
    
    @Override
    @Nonnull
    public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
        if (slot >= getSlotCount()) return stack;
        return super.insertItem(slot, stack, simulate);
    }
    
    @Override
    protected void onContentsChanged(int slot) {
        super.onContentsChanged(slot);
        save();
    }
    
    public void save() {
        CompoundTag tag = serializeNBT();
        // Enabled goes into the same tag as the serialized slots, so one persistent-data key holds
        // both.
        tag.m_128379_("Enabled", enabled);
        player.getPersistentData().m_128365_("FocusCoreInventory", tag);
    }
    
    private void load() {
        CompoundTag tag = player.getPersistentData().m_128469_("FocusCoreInventory");
        try {
            deserializeNBT(tag);
        } catch (Exception e) {
            // 如果加载失败，保持默认值
        }
        // A missing Enabled key defaults to true, and a failed deserialize leaves the slots as
        // constructed.
        enabled = tag.m_128441_("Enabled") ? tag.m_128471_("Enabled") : true;
        
        // 确保内部列表有足够的槽位
        while (stacks.size() < MAX_SLOTS) {
            stacks.add(ItemStack.f_41583_);
        }
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    
    public void toggleEnabled() {
        enabled = !enabled;
        save();
    }
}
