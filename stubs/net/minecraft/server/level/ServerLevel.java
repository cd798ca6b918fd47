// Stand-in for Minecraft 1.20.1's ServerLevel; particles go to no client here.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
            double xSpread, double ySpread, double zSpread, double speed) {
        return 0;
    }
}
