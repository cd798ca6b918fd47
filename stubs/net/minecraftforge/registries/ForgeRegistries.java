// Stand-in for Forge 1.20.1's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.inventory.MenuType;

public class ForgeRegistries {
    /**
     * Unlike Forge's, these registries are empty markers with no entries.
     */
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new IForgeRegistry<>() {};
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new IForgeRegistry<>() {};
}
