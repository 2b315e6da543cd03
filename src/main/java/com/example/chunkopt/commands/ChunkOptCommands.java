/*
 * Registers itself on the Forge event bus so that, when commands are registered, it adds a
 * chunkopt command with a status branch. That branch reads the current TPS, the decorator's budget
 * and queue size, and the configured thread count, then sends them to the caller as one colored
 * chat message.
 */
package com.example.chunkopt.commands;

import com.example.chunkopt.config.ChunkOptConfig;
import com.example.chunkopt.decorate.LazyDecorator;
import com.example.chunkopt.util.TpsMonitor;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ChunkOptCommands {
    public ChunkOptCommands() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        dispatcher.register(
            Commands.m_82127_("chunkopt")
                .then(Commands.m_82127_("status")
                    .executes(ctx -> showStatus(ctx.getSource())))
        );
    }

    private int showStatus(CommandSourceStack source) {
        double tps = TpsMonitor.getCurrentTps();
        int budget = LazyDecorator.getCurrentBudget();
        int queueSize = LazyDecorator.getQueueSize();
        int threads = ChunkOptConfig.SERVER.maxThreads.get();

        // TPS is shown green by default, red below tpsLow and yellow below tpsTarget. With the
        // defaults 20.0 and 18.0, a TPS of 19.5 shows yellow and 17.0 shows red. The low check
        // comes first so that a value under both thresholds gets red.
        String tpsColor = "§a";
        if (tps < ChunkOptConfig.SERVER.tpsLow.get()) {
            tpsColor = "§c";
        } else if (tps < ChunkOptConfig.SERVER.tpsTarget.get()) {
            tpsColor = "§e";
        }

        Component msg = Component.m_237113_(
            "§b[ChunkOpt Status]\n" +
            tpsColor + "TPS: " + String.format("%.2f", tps) + "§r\n" +
            "§aBudget (tasks/tick): §f" + budget + "\n" +
            "§aDeferred queue size: §f" + queueSize + "\n" +
            "§aWorker threads: §f" + threads
        );
        source.m_243053_(msg);
        // Brigadier takes the returned int as the command's result, and 1 reports a single
        // success.
        return 1;
    }
}
