// Stand-in for Goety's Spell: it knows its SpellType.
package com.Polarice3.Goety.common.magic;

import com.Polarice3.Goety.api.magic.SpellType;

public class Spell {
    private final SpellType spellType;

    public Spell(SpellType spellType) {
        this.spellType = spellType;
    }

    public SpellType getSpellType() {
        return spellType;
    }
}
