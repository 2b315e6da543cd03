/*
 * Drives the mod through the stub server, which is built once and shared by every test, and which
 * constructs the mod class by name when it starts. Before each test, the budget is reset to 64
 * tasks per tick with adaptive budget on, since tests change these shared config values. Status
 * tests fill the server's tick-time history with a chosen value, run "chunkopt status" through the
 * dispatcher and read back the printed text. Other tests queue plans, trees or executor tasks, and
 * call tick() to let queued work run.
 */
package com.example.chunkopt;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.example.chunkopt.config.ChunkOptConfig;
import com.example.chunkopt.decorate.LazyDecorator;
import com.example.chunkopt.exec.ChunkGenExecutor;
import com.example.chunkopt.gen.ChunkGenScheduler;
import com.example.chunkopt.model.ChunkGenPlan;

import java.util.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import org.junit.jupiter.api.*;
import org.mockito.MockedStatic;

class ChunkOptModTest {
    static final ChunkOptConfig.ServerConfig config = ChunkOptConfig.SERVER;
    static MinecraftServer server;

    @BeforeEach
    void start() throws Exception {
        if (server == null) server = new MinecraftServer(ChunkOptMod.class.getName());
        // Tests overwrite these shared values, so each test starts again from a budget of 64 with
        // adaptation on.
        config.maxTasksPerTick.set(64);
        config.adaptiveBudget.set(true);
    }

    static String status(long tickNanos) {
        // Every one of the 100 slots gets the same time, so the mean tick time equals tickNanos.
        // For 0, TpsMonitor divides 1000 by a mean of 0 ms, and the resulting infinity is capped
        // to 20.
        Arrays.fill(server.f_129748_, tickNanos);
        StringBuilder console = new StringBuilder();
        // The anonymous source collects messages instead of printing them, so the assertions see
        // the whole status text.
        server.dispatcher.execute("chunkopt status", new CommandSourceStack() {
            public void m_243053_(Component message) { console.append(message.getString()); }
        });
        return console.toString();
    }

    @Test
    void statusShowsBudgetAndThreads() {
        String status = status(0);
        assertTrue(status.contains("§aTPS: 20.00§r\n§aBudget (tasks/tick): §f64\n"), status);
        assertTrue(status.endsWith("Worker threads: §f" + config.maxThreads.get()), status);
    }

    @Test
    void budgetAndColourFollowTickTimes() {
        // At 100 ms per tick, TPS is 1000 / 100 = 10 (red), and the budget is halved to 32. At
        // 52.6 ms, TPS is 1000 / 52.6 ≈ 19.01 (yellow), yet the budget stays 64. At 10 s per tick,
        // TPS is 0.1, and the budget falls to 1.
        assertTrue(status(100_000_000).contains("§cTPS: 10.00§r\n§aBudget (tasks/tick): §f32\n"));
        assertTrue(status(52_600_000).contains("§eTPS: 19.01§r\n§aBudget (tasks/tick): §f64\n"));
        assertTrue(status(10_000_000_000L).contains("§f1\n"));
        // With adaptation off, the budget stays at the configured 64 even at 10 TPS.
        config.adaptiveBudget.set(false);
        assertTrue(status(100_000_000).contains("§f64\n"));
    }

    @Test
    void requestPlanIntegratesOnServerTick() throws Exception {
        ServerLevel level = new ServerLevel(server);
        // CALLS_REAL_METHODS keeps LazyDecorator working while recording its static calls.
        try (MockedStatic<LazyDecorator> decorator = mockStatic(LazyDecorator.class, CALLS_REAL_METHODS)) {
            ChunkGenScheduler.requestPlan(level, new ChunkPos(3, -2));
            // The wait gives background work time to finish before the tick. The verify then
            // checks that some step passed this level and a plan for chunk (3, -2) to enqueue.
            Thread.sleep(500);
            server.tick();
            decorator.verify(() -> LazyDecorator.enqueue(same(level), argThat(plan -> plan.chunkX() == 3 && plan.chunkZ() == -2)));
        }
    }

    @Test
    void fullQueueRunsOnSubmittingThread() {
        ChunkGenExecutor executor = new ChunkGenExecutor(1);
        List<Thread> ran = new ArrayList<>();
        synchronized (ran) {
            // The one worker waits for this lock while the queue fills.
            executor.submit(() -> { synchronized (ran) {} });
            // The loop runs maxQueuedPlans + 1 times. The first maxQueuedPlans tasks fill the
            // queue, and CallerRunsPolicy runs the last one here. That works because the test
            // thread already holds the lock, which it can take again.
            for (int i = 0; i <= config.maxQueuedPlans.get(); i++) executor.submit(() -> ran.add(Thread.currentThread()));
            assertEquals(List.of(Thread.currentThread()), ran);
        }
    }

    @Test
    void decoratorPlacesAtMostBudgetTreesPerTick() throws Exception {
        config.maxTasksPerTick.set(2);
        // A fixed budget of 2 per tick makes the queue sizes predictable.
        config.adaptiveBudget.set(false);
        ServerLevel level = new ServerLevel(server);
        BlockPos first = new BlockPos(1, 64, 2), second = new BlockPos(5, 70, 9), third = new BlockPos(15, 60, 0);
        // There are four positions but only three trees are expected, because y 400 lies outside
        // the stub level's loaded range.
        LazyDecorator.enqueue(level, new ChunkGenPlan(0, 0, new int[256], List.of(), List.of(first, new BlockPos(4, 400, 4), second, third)));
        assertEquals(4, LazyDecorator.getQueueSize());
        // Each tick takes two entries in order: first, first and the y 400 position; then second
        // and third. The y 400 entry leaves the queue without adding a tree.
        server.tick();
        assertEquals(2, LazyDecorator.getQueueSize());
        server.tick();
        assertEquals(0, LazyDecorator.getQueueSize());
        assertEquals(List.of(first, second, third), level.trees);
    }
}
