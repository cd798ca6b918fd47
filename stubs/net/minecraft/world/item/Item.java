// Stand-in for Minecraft 1.20.1's Item: each item is registered under its index when made.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    static final List<Item> REGISTRY = new ArrayList<>();

    public Item() {
        REGISTRY.add(this);
    }

    @Override
    public Item m_5456_() {
        return this;
    }
}
