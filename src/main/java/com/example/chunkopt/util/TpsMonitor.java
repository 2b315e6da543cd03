package com.example.chunkopt.util;

import java.util.Arrays;

import net.minecraftforge.server.ServerLifecycleHooks;

public class TpsMonitor {
    /**
     * 1000 over the mean of the server's last 100 tick times in milliseconds, at most 20.
     */
    public static double getCurrentTps() {
        double meanMs = Arrays.stream(ServerLifecycleHooks.getCurrentServer().f_129748_).average().orElse(0) / 1.0E6;
        return Math.min(20.0, 1000.0 / meanMs);
    }
}
