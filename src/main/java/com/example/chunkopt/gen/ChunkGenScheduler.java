/*
 * Builds a plan for a chunk on the shared executor's threads, then passes its integration to the
 * executor returned by level.m_7654_(). Integration queues the plan's deferred positions with
 * LazyDecorator.
 */
package com.example.chunkopt.gen;

import com.example.chunkopt.ChunkOptMod;
import com.example.chunkopt.decorate.LazyDecorator;
import com.example.chunkopt.model.ChunkGenPlan;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

public class ChunkGenScheduler {
    public static void requestPlan(ServerLevel level, ChunkPos pos) {
        ChunkOptMod.EXECUTOR.submit(() -> {
            ChunkGenPlan plan = buildPlan(pos);
            level.m_7654_().execute(() -> integratePlan(level, plan));
        });
    }

    private static ChunkGenPlan buildPlan(ChunkPos pos) {
        // One entry per column of a 16×16 chunk, 256 ints, all left at zero.
        int[] heightmap = new int[16 * 16];
        return new ChunkGenPlan(pos.f_45578_, pos.f_45579_, heightmap, List.of(), List.of());
    }

    private static void integratePlan(ServerLevel level, ChunkGenPlan plan) {
        LazyDecorator.enqueue(level, plan);
    }
}
