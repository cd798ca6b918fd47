/*
 * Counts focus core types from the core slots, adds two for each type found on a held weapon, and
 * answers threshold checks on those counts. With two slots holding type T and a held weapon
 * carrying T, T counts 4, so hasFour(T) is true.
 */
package com.cyrovik.focuscore;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

public class FocusCoreCombination {
    private final Map<FocusCoreType, Integer> counts = new EnumMap<>(FocusCoreType.class);

    public FocusCoreCombination(List<FocusCoreType> slots) {
        this(slots, null);
    }

    /**
     * Null slot entries are skipped, and a null player skips the weapon bonus.
     */
    public FocusCoreCombination(List<FocusCoreType> slots, Player player) {
        for (FocusCoreType type : slots) {
            if (type != null) {
                counts.merge(type, 1, Integer::sum);
            }
        }

        if (player != null) {
            List<FocusCoreType> weaponTypes = FocusCoreData.getWeaponFocusTypes(player);
            for (FocusCoreType type : weaponTypes) {
                // One weapon alone is enough for hasTwo of its type.
                counts.merge(type, 2, Integer::sum);
            }
        }
    }

    public boolean hasFour(FocusCoreType type) {
        return counts.getOrDefault(type, 0) >= 4;
    }

    public boolean hasTwo(FocusCoreType type) {
        return counts.getOrDefault(type, 0) >= 2;
    }

    public boolean hasTwoAndTwo(FocusCoreType type1, FocusCoreType type2) {
        return counts.getOrDefault(type1, 0) >= 2 && counts.getOrDefault(type2, 0) >= 2;
    }

    public int getCount(FocusCoreType type) {
        return counts.getOrDefault(type, 0);
    }

    /**
     * The live map is returned, so changes made by a caller alter this combination.
     */
    public Map<FocusCoreType, Integer> getCounts() {
        return counts;
    }
}
