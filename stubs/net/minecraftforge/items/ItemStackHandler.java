// Stand-in for Forge 1.20.1's ItemStackHandler: a list of stacks, saved to and loaded from a CompoundTag.
package net.minecraftforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) {
        stacks = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    /**
     * Only fills an empty slot with the whole stack; Forge also tops up matching stacks to the
     * slot limit.
     */
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !isItemValid(slot, stack) || !stacks.get(slot).m_41619_()) return stack;
        if (!simulate) setStackInSlot(slot, stack);
        return ItemStack.f_41583_;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    protected void onContentsChanged(int slot) {
    }

    /**
     * Saves slots keyed by index, not as Forge's list with Slot entries.
     */
    public CompoundTag serializeNBT() {
        CompoundTag items = new CompoundTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).m_41619_()) items.m_128365_(String.valueOf(i), stacks.get(i).m_41739_(new CompoundTag()));
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        tag.m_128405_("Size", stacks.size());
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        stacks = NonNullList.m_122780_(tag.m_128441_("Size") ? tag.m_128451_("Size") : stacks.size(), ItemStack.f_41583_);
        CompoundTag items = tag.m_128469_("Items");
        for (int i = 0; i < stacks.size(); i++) {
            stacks.set(i, ItemStack.m_41712_(items.m_128469_(String.valueOf(i))));
        }
    }
}
