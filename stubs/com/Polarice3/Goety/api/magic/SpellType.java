// Stand-in for Goety's SpellType.
package com.Polarice3.Goety.api.magic;

public enum SpellType {
    NONE,
    VOID,
    NETHER,
    NECROMANCY,
    ABYSS,
    STORM,
    FROST,
    WILD,
    WIND,
    ILL,
    GEOMANCY
}
