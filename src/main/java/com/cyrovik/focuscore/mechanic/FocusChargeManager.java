/*
 * A player counts as charging exactly when m_6117_ reports true.
 */
package com.cyrovik.focuscore.mechanic;

import net.minecraft.world.entity.player.Player;

public class FocusChargeManager {
    public static boolean isCharging(Player player) {
        return player.m_6117_();
    }
}
