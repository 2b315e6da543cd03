/*
 * Defines the server-side settings under a Performance section and builds them into a Forge config
 * spec once, in a static block. Because of this, SERVER_SPEC, which is registered with the mod
 * loader, and SERVER, which the other classes read, come from the same build. Each numeric setting
 * declares a default and an allowed range.
 */
package com.example.chunkopt.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ChunkOptConfig {
    public static final ForgeConfigSpec SERVER_SPEC;
    public static final ServerConfig SERVER;

    static {
        // configure passes the builder to the ServerConfig constructor and returns both the filled
        // object and the finished spec as one pair.
        final Pair<ServerConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(ServerConfig::new);
        SERVER_SPEC = specPair.getRight();
        SERVER = specPair.getLeft();
    }

    public static class ServerConfig {
        public final ForgeConfigSpec.IntValue maxThreads;
        public final ForgeConfigSpec.IntValue maxTasksPerTick;
        public final ForgeConfigSpec.IntValue maxQueuedPlans;
	public final ForgeConfigSpec.BooleanValue adaptiveBudget;
	public final ForgeConfigSpec.DoubleValue tpsTarget;
	/**
	 * tpsLow and tpsTarget share the range 1 to 20, and nothing here requires tpsLow to be at most
	 * tpsTarget.
	 */
	public final ForgeConfigSpec.DoubleValue tpsLow;

        ServerConfig(ForgeConfigSpec.Builder builder) {
            builder.push("Performance");
            tpsTarget = builder
                .comment("Target TPS (usually 20.0)")
                .defineInRange("tpsTarget", 20.0, 1.0, 20.0);

            tpsLow = builder
                .comment("Low TPS threshold to reduce budget")
                .defineInRange("tpsLow", 18.0, 1.0, 20.0);
            maxThreads = builder
                .comment("Maximum worker threads for async chunk generation")
                .defineInRange("maxThreads", Math.max(2, Runtime.getRuntime().availableProcessors() - 2), 1, 64);
            maxTasksPerTick = builder
                .comment("Maximum deferred decoration tasks per tick")
                .defineInRange("maxTasksPerTick", 64, 1, 1024);
            maxQueuedPlans = builder
                .comment("Maximum queued chunk generation plans")
                .defineInRange("maxQueuedPlans", 1024, 64, 8192);
            adaptiveBudget = builder
                .comment("Enable adaptive tick budget based on server TPS")
                .define("adaptiveBudget", true);
            // pop closes the section opened by push, so every value defined between them sits
            // under Performance.
            builder.pop();
        }
    }
}
