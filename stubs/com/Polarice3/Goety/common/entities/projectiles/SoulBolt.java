// Stand-in for Goety's SoulBolt, a spell projectile.
package com.Polarice3.Goety.common.entities.projectiles;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class SoulBolt extends Entity {
    public SoulBolt(Level level) {
        super(level);
    }
}
