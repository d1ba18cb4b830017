// Stand-in for Minecraft's EntityArgument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public final class EntityArgument {
    private EntityArgument() {
    }

    // Players are looked up when the command runs.
    public static ArgumentType<String> players() {
        return word -> word;
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> online = source.getServer().getPlayerList().getPlayers();
        List<ServerPlayer> found = switch (selector) {
            case "@a" -> online;
            case "@s" -> Stream.ofNullable(source.getPlayer()).toList();
            case "@p" -> online.stream().min(Comparator.comparingDouble(player -> player.position().distanceToSqr(source.getPosition()))).stream().toList();
            // Any other word is taken as an exact player name; selectors such as @r or @a[...] are
            // not understood, unlike in Minecraft.
            default -> Stream.ofNullable(source.getServer().getPlayerList().getPlayerByName(selector)).toList();
        };
        if (found.isEmpty()) {
            throw new CommandSyntaxException("No player was found");
        }
        return found;
    }
}
