/*
 * A record carrying one chunk's coordinates, column heights, and its essential and deferred
 * decoration positions.
 */
package com.example.chunkopt.model;

import java.util.List;

import net.minecraft.core.BlockPos;

public record ChunkGenPlan(int chunkX, int chunkZ, int[] heightmap, List<BlockPos> essentialDecor, List<BlockPos> deferredDecor) {}
