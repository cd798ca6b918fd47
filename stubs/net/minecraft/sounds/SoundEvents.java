// Stand-in for Minecraft 1.20.1's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11862_ = new SoundEvent();
}
