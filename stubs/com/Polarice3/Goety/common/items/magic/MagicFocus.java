// Stand-in for Goety's MagicFocus: a focus item that holds its Spell.
package com.Polarice3.Goety.common.items.magic;

import com.Polarice3.Goety.api.items.magic.IFocus;
import com.Polarice3.Goety.common.magic.Spell;

import net.minecraft.world.item.Item;

public class MagicFocus extends Item implements IFocus {
    private final Spell spell;

    public MagicFocus(Spell spell) {
        this.spell = spell;
    }

    public Spell getSpell() {
        return spell;
    }
}
