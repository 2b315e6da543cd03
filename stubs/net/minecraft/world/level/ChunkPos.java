// Stand-in for Minecraft's ChunkPos: f_45578_ is x, f_45579_ is z.
package net.minecraft.world.level;

public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;
    public ChunkPos(int x, int z) { f_45578_ = x; f_45579_ = z; }
}
