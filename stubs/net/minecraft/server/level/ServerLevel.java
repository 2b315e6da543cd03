// Stand-in for Minecraft's ServerLevel: chunks near the origin are loaded; grown trees are listed.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel {
    public final RandomSource f_46441_ = new RandomSource();
    public final List<BlockPos> trees = new ArrayList<>();
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { this.server = server; }
    public MinecraftServer m_7654_() { return server; }
    public ServerChunkCache m_7726_() { return new ServerChunkCache(); }
    public BlockState m_8055_(BlockPos pos) { return new BlockState(); }

    /**
     * A fixed box stands in for loaded chunks; for example, y 400 or x 160 counts as not loaded.
     */
    public boolean m_46805_(BlockPos pos) { return Math.abs(pos.x()) < 160 && Math.abs(pos.z()) < 160 && pos.y() >= -64 && pos.y() < 320; }
}
