/*
 * Holds a static FIFO of tree placements built from each plan's deferredDecor positions and drains
 * a limited number of them per tick. The limit shrinks when TPS falls under the low threshold. The
 * queue is a plain ArrayDeque with no locking, so enqueue and runBudgeted must not run on
 * different threads at the same time.
 */
package com.example.chunkopt.decorate;

import com.example.chunkopt.config.ChunkOptConfig;
import com.example.chunkopt.model.ChunkGenPlan;
import com.example.chunkopt.util.TpsMonitor;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.grower.OakTreeGrower;

public class LazyDecorator {
    private static final Queue<Runnable> deferredQueue = new ArrayDeque<>();
    public static int getQueueSize() { return deferredQueue.size(); }
    public static int getCurrentBudget() { return getBudget(); }

private static int getBudget() {
    int base = ChunkOptConfig.SERVER.maxTasksPerTick.get();
    if (ChunkOptConfig.SERVER.adaptiveBudget.get()) {
        double tps = TpsMonitor.getCurrentTps();
        double target = ChunkOptConfig.SERVER.tpsTarget.get();
        double low = ChunkOptConfig.SERVER.tpsLow.get();
        // Below tpsLow the budget scales by tps/target: with base 64, target 20 and TPS 15, it is
        // (int)(64 × 0.75) = 48. The floor of 1 keeps the queue moving. Between tpsLow and target
        // the full base is used.
        if (tps < low) {
            double factor = tps / target;
            return Math.max(1, (int)(base * factor));
        }
    }
    return base;
}


    public static void enqueue(ServerLevel level, ChunkGenPlan plan) {
        for (BlockPos pos : plan.deferredDecor()) {
            deferredQueue.add(() -> placeTree(level, pos));
        }
    }

    public void runBudgeted() {
        int budget = getBudget();
        // The post-decrement means a budget of 3 runs at most three tasks. The loop stops early
        // once the queue is empty.
        while (budget-- > 0 && !deferredQueue.isEmpty()) {
            deferredQueue.poll().run();
        }
    }

    private static void placeTree(ServerLevel level, BlockPos pos) {
        if (!level.m_46805_(pos)) return;
        new OakTreeGrower().m_213817_(level, level.m_7726_().m_8481_(), pos, level.m_8055_(pos), level.f_46441_);
    }
}
