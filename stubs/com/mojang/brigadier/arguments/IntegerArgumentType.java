// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class IntegerArgumentType {
    private IntegerArgumentType() {
    }

    public static ArgumentType<Integer> integer() {
        return integer(Integer.MIN_VALUE);
    }

    public static ArgumentType<Integer> integer(int min) {
        return word -> (int) ArgumentType.parseBounded(word, min, Integer.MAX_VALUE, "Integer");
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }
}
