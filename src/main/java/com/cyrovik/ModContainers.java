/*
 * Holds the mod's menu type register and its focus_core entry, whose factory builds a
 * FocusCoreContainer from the window id and the inventory's f_35978_ field.
 */
package com.cyrovik;

import com.cyrovik.focuscore.FocusCoreContainer;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModContainers {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, CyroVikMod.MODID);

    /**
     * The extra data buffer that IForgeMenuType passes to the factory is ignored, so nothing
     * beyond the id and inventory reaches the container.
     */
    public static final RegistryObject<MenuType<FocusCoreContainer>> FOCUS_CORE = MENU_TYPES.register("focus_core",
            () -> IForgeMenuType.create((id, inventory, data) -> new FocusCoreContainer(id, inventory.f_35978_)));
}
