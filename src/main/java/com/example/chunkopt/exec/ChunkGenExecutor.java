package com.example.chunkopt.exec;

import com.example.chunkopt.config.ChunkOptConfig;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ChunkGenExecutor {
    private final ThreadPoolExecutor pool;

    /**
     * Daemon workers, as nothing shuts a replaced executor down. Past maxQueuedPlans waiting tasks,
     * a task runs on the submitting thread.
     */
    public ChunkGenExecutor(int threads) {
        pool = new ThreadPoolExecutor(threads, threads, 0, TimeUnit.SECONDS,
            new ArrayBlockingQueue<>(ChunkOptConfig.SERVER.maxQueuedPlans.get()), task -> {
                Thread worker = new Thread(task, "ChunkOpt-Worker");
                worker.setDaemon(true);
                return worker;
            }, new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public void submit(Runnable task) {
        pool.execute(task);
    }
}
