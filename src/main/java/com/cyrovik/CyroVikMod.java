/*
 * Mod entry point: its constructor takes the mod event bus from Forge's loading context and
 * registers the effect and menu registers on it, which binds their entries; MODID also names the
 * logger.
 */
package com.cyrovik;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(CyroVikMod.MODID)
public class CyroVikMod {
    public static final String MODID = "cyrovik";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public CyroVikMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEffects.MOB_EFFECTS.register(modEventBus);
        ModContainers.MENU_TYPES.register(modEventBus);
    }
}
