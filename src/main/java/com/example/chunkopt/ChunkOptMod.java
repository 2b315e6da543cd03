/*
 * Registers the server config spec and hooks this instance and a command handler onto the Forge
 * event bus when constructed. When the server starts, it creates the shared worker executor, sized
 * from the maxThreads setting, and the deferred decorator. At the end of each server tick it runs
 * the decorator's budgeted batch.
 */
package com.example.chunkopt;

import com.example.chunkopt.commands.ChunkOptCommands;
import com.example.chunkopt.config.ChunkOptConfig;
import com.example.chunkopt.decorate.LazyDecorator;
import com.example.chunkopt.exec.ChunkGenExecutor;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(ChunkOptMod.MODID)
public class ChunkOptMod {
    public static final String MODID = "chunkopt";
    /**
     * ChunkGenScheduler submits its work to this executor; it stays null until onServerStarting
     * has run.
     */
    public static ChunkGenExecutor EXECUTOR;
    public static LazyDecorator DECORATOR;

    public ChunkOptMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ChunkOptConfig.SERVER_SPEC);
        MinecraftForge.EVENT_BUS.register(this);
        new ChunkOptCommands();
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        EXECUTOR = new ChunkGenExecutor(ChunkOptConfig.SERVER.maxThreads.get());
        DECORATOR = new LazyDecorator();
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // The null check skips any tick that fires before onServerStarting has set the decorator.
        // Matching only the END phase runs the batch once per tick rather than twice.
        if (event.phase == TickEvent.Phase.END && DECORATOR != null) {
            DECORATOR.runBudgeted();
        }
    }
}
