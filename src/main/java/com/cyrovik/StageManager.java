/*
 * The active focus slot is the int under "ActiveFocusSlot"; missing reads 0.
 */
package com.cyrovik;

import net.minecraft.world.entity.player.Player;

public class StageManager {
    public static int getActiveFocusSlot(Player player) {
        return player.getPersistentData().m_128451_("ActiveFocusSlot");
    }
}
