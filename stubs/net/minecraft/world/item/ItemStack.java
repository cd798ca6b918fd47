// Stand-in for Minecraft 1.20.1's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    private ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /**
     * An empty stack gives null here, where Minecraft gives air.
     */
    public Item m_41720_() {
        return m_41619_() ? null : item;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public int m_41613_() {
        return count;
    }

    public ItemStack m_41620_(int amount) {
        ItemStack part = new ItemStack(item, Math.min(amount, count));
        part.tag = tag;
        count -= part.count;
        return part;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /**
     * Saves an index id and count but drops the tag, unlike Minecraft, which saves it.
     */
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128405_("id", Item.REGISTRY.indexOf(item));
        out.m_128405_("Count", count);
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) {
        if (!in.m_128441_("id")) return f_41583_;
        return new ItemStack(Item.REGISTRY.get(in.m_128451_("id")), in.m_128451_("Count"));
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }
}
