/*
 * Calls a public getSpell method on the stack's item by reflection; only a Spell result is
 * returned, and empty stacks, other results or reflection failures give null.
 */
package com.cyrovik.focuscore.util;

import com.Polarice3.Goety.common.magic.Spell;

import net.minecraft.world.item.ItemStack;

public class SpellReflector {
    public static Spell getSpellFromFocus(ItemStack stack) {
        if (stack.m_41619_()) return null;
        try {
            Object spell = stack.m_41720_().getClass().getMethod("getSpell").invoke(stack.m_41720_());
            return spell instanceof Spell found ? found : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
