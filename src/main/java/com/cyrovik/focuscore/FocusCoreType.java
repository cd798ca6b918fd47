/*
 * Lists the focus core kinds, each with a display name, and maps a focus item to one of them.
 * fromItem wraps the item in a new ItemStack, reads its spell through SpellReflector and maps the
 * spell's type. Most types map to the core of the same name, ILL maps to DOOM, GEOMANCY to
 * DIVINATION, and any other type to MAGIC. A null item, spell or type gives null.
 */
package com.cyrovik.focuscore;

import com.Polarice3.Goety.api.magic.SpellType;
import com.Polarice3.Goety.common.magic.Spell;
import com.cyrovik.focuscore.util.SpellReflector;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public enum FocusCoreType {
    VOID("虚空"),
    NETHER("下界"),
    MAGIC("魔法"),
    NECROMANCY("死灵"),
    ABYSS("深渊"),
    STORM("风暴"),
    FROST("霜冻"),
    DOOM("灾厄"),
    WILD("荒野"),
    WIND("烈风"),
    DIVINATION("占卜"),
    GEOMANCY("大地");
    
    public final String chineseName;
    
    FocusCoreType(String chineseName) {
        this.chineseName = chineseName;
    }
    
    // 通过物品获取对应的focus核心类型
    public static FocusCoreType fromItem(Item item) {
        if (item == null) {
            return null;
        }
        
        // 使用SpellReflector从焦点中获取咒语
        ItemStack focusStack = new ItemStack(item);
        // The stack is newly built from the item alone, so data on the player's actual stack plays
        // no part in the lookup.
        Spell spell = SpellReflector.getSpellFromFocus(focusStack);
        if (spell == null) {
            return null;
        }
        
        // 获取咒语类型
        SpellType spellType = spell.getSpellType();
        if (spellType == null) {
            return null;
        }
        
        // 映射咒语类型到焦点核心类型
        return switch (spellType) {
            case VOID -> VOID;
            case NETHER -> NETHER;
            case NECROMANCY -> NECROMANCY;
            case ABYSS -> ABYSS;
            case STORM -> STORM;
            case FROST -> FROST;
            case WILD -> WILD;
            case WIND -> WIND;
            case ILL -> DOOM;
            case GEOMANCY -> DIVINATION;
            default -> MAGIC; // 默认为魔法焦点
        };
    }
}
