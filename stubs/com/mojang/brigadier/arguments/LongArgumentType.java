// Stand-in for Brigadier's LongArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class LongArgumentType {
    private LongArgumentType() {
    }

    public static ArgumentType<Long> longArg(long min) {
        return word -> ArgumentType.parseBounded(word, min, Long.MAX_VALUE, "Long");
    }

    public static long getLong(CommandContext<?> context, String name) {
        return context.getArgument(name, Long.class);
    }
}
