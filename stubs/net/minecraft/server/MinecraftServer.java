// Stand-in for Minecraft's dedicated server: loads the mod named by its argument, ticks, runs console commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    public final long[] f_129748_ = new long[100];
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private int ticks;

    public MinecraftServer(String modClass) throws ReflectiveOperationException {
        // Constructs the named mod class itself, then posts command registration and server start.
        Class.forName(modClass).getConstructor().newInstance();
        ServerLifecycleHooks.currentServer = this;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    /**
     * Always queues the task until the next tick, whereas Minecraft runs it at once when called on
     * the server thread.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void tick() throws ReflectiveOperationException {
        long start = System.nanoTime();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        while (!tasks.isEmpty()) tasks.poll().run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        f_129748_[ticks++ % 100] = System.nanoTime() - start;
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(args[0]);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = ""; line != null && !line.equals("stop"); line = console.ready() ? console.readLine() : "") {
            try {
                if (!line.isEmpty()) server.dispatcher.execute(line, new CommandSourceStack());
            } catch (RuntimeException e) {
                System.out.println(e);
            }
            server.tick();
            Thread.sleep(50);
        }
    }
}
