// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.*;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    // Walks the words through the tree, a matching literal before any argument, skipping nodes
    // whose requirement fails, and runs the command of the node the last word reaches.
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = root;
        // Words are split on runs of spaces, so unlike Brigadier no quoted or greedy string
        // argument can hold a space.
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S> next = node.getArguments().stream()
                    .filter(child -> child.getType() == null && child.getName().equals(word) && child.getRequirement().test(source))
                    .findFirst().orElse(null);
            CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
            for (ArgumentBuilder<S> child : node.getArguments()) {
                // The first argument child that parses wins, whereas Brigadier parses every
                // relevant child and keeps the best result.
                if (next == null && child.getType() != null && child.getRequirement().test(source)) {
                    try {
                        arguments.put(child.getName(), child.getType().parse(word));
                        next = child;
                    } catch (CommandSyntaxException e) {
                        error = e;
                    }
                }
            }
            if (next == null) {
                throw error;
            }
            node = next;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
