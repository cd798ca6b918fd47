// Stand-in for Minecraft 1.20.1's BlockState: a block with its redstone signal, aged by each random tick.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;

public class BlockState {
    private final int signal;
    private int age;

    public BlockState(int signal) {
        this.signal = signal;
    }

    public boolean m_60803_() {
        return signal > 0;
    }

    public int m_60746_(BlockGetter level, BlockPos pos, Direction direction) {
        return signal;
    }

    /**
     * Counts calls; Minecraft runs the block's random tick.
     */
    public void m_222972_(ServerLevel level, BlockPos pos, RandomSource random) {
        age++;
    }

    public int getAge() {
        return age;
    }
}
