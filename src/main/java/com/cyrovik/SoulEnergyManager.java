/*
 * Soul energy is the int under "SoulEnergy" in persistent data; missing reads as 0.
 */
package com.cyrovik;

import net.minecraft.world.entity.player.Player;

public class SoulEnergyManager {
    public static int getTotalSoulEnergy(Player player) {
        return player.getPersistentData().m_128451_("SoulEnergy");
    }
}
