// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    /**
     * Unknown or incomplete commands throw IllegalArgumentException here, whereas Brigadier throws
     * CommandSyntaxException.
     */
    public int execute(String line, S source) {
        LiteralArgumentBuilder<S> node = root;
        for (String word : line.trim().split(" +")) {
            node = node.children.stream().filter(child -> child.literal.equals(word)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown command: " + line));
        }
        if (node.command == null) throw new IllegalArgumentException("Incomplete command: " + line);
        return node.command.applyAsInt(new CommandContext<>(source));
    }
}
