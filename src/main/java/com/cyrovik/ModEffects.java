/*
 * Holds the mob effect register and its echo_strike entry, a beneficial effect with colour
 * 0x7FD4FF whose empty anonymous subclass adds no behaviour beyond MobEffect's own.
 */
package com.cyrovik;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, CyroVikMod.MODID);

    public static final RegistryObject<MobEffect> ECHO_STRIKE = MOB_EFFECTS.register("echo_strike",
            () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x7FD4FF) {});
}
