// Stand-in for Brigadier's ArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * Takes a whole word, where Brigadier's parse reads from a StringReader.
     */
    T parse(String word) throws CommandSyntaxException;

    static long parseBounded(String word, long minimum, long maximum, String kind) throws CommandSyntaxException {
        long value;
        try {
            value = Long.parseLong(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid " + kind + " '" + word + "'");
        }
        if (value < minimum || value > maximum) {
            throw new CommandSyntaxException(kind + " must be from " + minimum + " to " + maximum + ", found " + value);
        }
        return value;
    }
}
