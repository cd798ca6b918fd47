// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: its slots.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();

    protected AbstractContainerMenu(MenuType<?> menuType, int id) {
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    public void m_6877_(Player player) {
    }

    /**
     * Moves the whole stack into the first empty accepting slot, skipping Minecraft's merging into
     * matching stacks.
     */
    protected boolean m_38903_(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        for (int i = 0; i < endIndex - startIndex; i++) {
            Slot slot = f_38839_.get(reverseDirection ? endIndex - 1 - i : startIndex + i);
            if (!slot.m_6657_() && slot.m_5857_(stack)) {
                slot.m_5852_(stack.m_41620_(stack.m_41613_()));
                return true;
            }
        }
        return false;
    }
}
