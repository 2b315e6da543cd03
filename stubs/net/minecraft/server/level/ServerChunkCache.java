// Stand-in for Minecraft's ServerChunkCache: m_8481_ is getGenerator.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerChunkCache {
    public ChunkGenerator m_8481_() { return new ChunkGenerator(); }
}
