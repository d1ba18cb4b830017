/*
 * Builds the /levelup command tree with Brigadier and turns each subcommand into a call on
 * LevelUpApi or into a packet sent to the running player's client. onRegisterCommands passes the
 * event's dispatcher to register, which builds one literal root whose branches carry permission
 * checks and argument bounds, so input outside those bounds is rejected before any handler runs.
 * Each handler applies its change to every target player, reports through sendSuccess with a
 * translation key, and returns an int that Brigadier hands back as the command result. The
 * max-level and pause commands pass no player to LevelUpApi, so they change a setting for the
 * whole server rather than for a target.
 */
package com.telbenex.levelup.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.telbenex.levelup.api.LevelChangeResult;
import com.telbenex.levelup.api.LevelUpApi;
import com.telbenex.levelup.api.LevelUpSources;
import com.telbenex.levelup.network.LevelUpNetwork;
import com.telbenex.levelup.network.S2CClientActionPacket;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class LevelUpCommands {
    private LevelUpCommands() {
    }

    /**
     * Hands the event's dispatcher to register, so the whole tree is registered in one call each
     * time the event fires.
     */
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Amount comes before targets, as in /levelup add points 50 @a. The root, hud, gui and the
        // no-argument form of query have no permission check, so any player can run them. Every
        // other branch needs isAdmin. Bounds differ per branch: add level takes negative amounts,
        // set level and multiplier need at least 0, max needs at least 1, and both debug branches
        // need at least 1. debug drop_points reuses addPoints, so it acts like add points with a
        // minimum of 1.
        dispatcher.register(Commands.literal("levelup")
                .executes(context -> showHelp(context.getSource()))
                .then(Commands.literal("multiplier")
                        .requires(LevelUpCommands::isAdmin)
                        .then(Commands.argument("amount", IntegerArgumentType.integer(0))
                                .then(Commands.argument("targets", EntityArgument.players())
                                        .executes(context -> setMultiplier(
                                                context.getSource(),
                                                EntityArgument.getPlayers(context, "targets"),
                                                IntegerArgumentType.getInteger(context, "amount"))))))
                .then(Commands.literal("add")
                        .requires(LevelUpCommands::isAdmin)
                        .then(Commands.literal("level")
                                .then(Commands.argument("amount", IntegerArgumentType.integer())
                                        .then(Commands.argument("targets", EntityArgument.players())
                                                .executes(context -> addLevel(
                                                        context.getSource(),
                                                        EntityArgument.getPlayers(context, "targets"),
                                                        IntegerArgumentType.getInteger(context, "amount"))))))
                        .then(Commands.literal("points")
                                .then(Commands.argument("amount", LongArgumentType.longArg(0L))
                                        .then(Commands.argument("targets", EntityArgument.players())
                                                .executes(context -> addPoints(
                                                        context.getSource(),
                                                        EntityArgument.getPlayers(context, "targets"),
                                                        LongArgumentType.getLong(context, "amount")))))))
                .then(Commands.literal("set")
                        .requires(LevelUpCommands::isAdmin)
                        .then(Commands.literal("level")
                                .then(Commands.argument("amount", IntegerArgumentType.integer(0))
                                        .then(Commands.argument("targets", EntityArgument.players())
                                                .executes(context -> setLevel(
                                                        context.getSource(),
                                                        EntityArgument.getPlayers(context, "targets"),
                                                        IntegerArgumentType.getInteger(context, "amount"))))))
                        .then(Commands.literal("points")
                                .then(Commands.argument("amount", LongArgumentType.longArg(0L))
                                        .then(Commands.argument("targets", EntityArgument.players())
                                                .executes(context -> setPoints(
                                                        context.getSource(),
                                                        EntityArgument.getPlayers(context, "targets"),
                                                        LongArgumentType.getLong(context, "amount"))))))
                        .then(Commands.literal("max")
                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                        .executes(context -> setMaxLevel(
                                                context.getSource(),
                                                IntegerArgumentType.getInteger(context, "amount"))))))
                .then(Commands.literal("hud")
                        .then(Commands.literal("top")
                                .executes(context -> sendClientAction(
                                        context.getSource(),
                                        S2CClientActionPacket.Action.HUD_TOP)))
                        .then(Commands.literal("bottom")
                                .executes(context -> sendClientAction(
                                        context.getSource(),
                                        S2CClientActionPacket.Action.HUD_BOTTOM))))
                .then(Commands.literal("gui")
                        .then(Commands.literal("inventory")
                                .executes(context -> sendClientAction(
                                        context.getSource(),
                                        S2CClientActionPacket.Action.GUI_INVENTORY)))
                        .then(Commands.literal("hud")
                                .executes(context -> sendClientAction(
                                        context.getSource(),
                                        S2CClientActionPacket.Action.GUI_HUD))))
                .then(Commands.literal("query")
                        .executes(context -> query(context.getSource(), List.of(context.getSource().getPlayerOrException())))
                        .then(Commands.argument("targets", EntityArgument.players())
                                .requires(LevelUpCommands::isAdmin)
                                .executes(context -> query(
                                        context.getSource(),
                                        EntityArgument.getPlayers(context, "targets")))))
                .then(Commands.literal("debug")
                        .requires(LevelUpCommands::isAdmin)
                        .then(Commands.literal("spawn_orbs")
                                .then(Commands.argument("points", IntegerArgumentType.integer(1))
                                        .executes(context -> spawnOrbs(
                                                context.getSource(),
                                                IntegerArgumentType.getInteger(context, "points")))))
                        .then(Commands.literal("drop_points")
                                .then(Commands.argument("points", LongArgumentType.longArg(1L))
                                        .then(Commands.argument("targets", EntityArgument.players())
                                                .executes(context -> addPoints(
                                                        context.getSource(),
                                                        EntityArgument.getPlayers(context, "targets"),
                                                        LongArgumentType.getLong(context, "points")))))))
                .then(Commands.literal("pause")
                        .requires(LevelUpCommands::isAdmin)
                        .then(Commands.argument("value", BoolArgumentType.bool())
                                .executes(context -> setPaused(
                                        context.getSource(),
                                        BoolArgumentType.getBool(context, "value"))))));
    }

    /**
     * All admin branches share this single check at permission level 2, the vanilla operator level
     * that cheat commands use.
     */
    private static boolean isAdmin(CommandSourceStack source) {
        return source.hasPermission(2);
    }

    /**
     * Not broadcast to other operators, and it returns 1 so the command counts as a success.
     */
    private static int showHelp(CommandSourceStack source) {
        source.sendSuccess(() -> Component.translatable("levelup.command.help"), false);
        return 1;
    }

    /**
     * Totals the experience each player actually gained, taken as newExperience minus
     * previousExperience rather than the requested amount, so any limit applied by the API shows
     * up in the report. A negative difference counts as 0. Example: amount 100 on two players who
     * gain 100 and 40 reports 140.
     */
    private static int addPoints(CommandSourceStack source, Collection<ServerPlayer> players, long amount) {
        long applied = 0L;
        for (ServerPlayer player : players) {
            LevelChangeResult result = LevelUpApi.addPoints(player, amount, LevelUpSources.COMMAND);
            applied = saturatingAdd(applied, Math.max(0L, result.newExperience() - result.previousExperience()));
        }
        // The lambda below needs an effectively final value, and applied is reassigned inside the
        // loop.
        long totalApplied = applied;
        source.sendSuccess(() -> Component.translatable("levelup.command.add_points", totalApplied, describeTargets(players)), true);
        // Brigadier results are int, so a long total above Integer.MAX_VALUE is clamped instead of
        // wrapping to a negative number.
        return totalApplied > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) totalApplied;
    }

    /**
     * Reads each player's current level, adds amount and floors the result at 0. Example: level 3
     * with amount -5 sets level 0. The message shows the requested amount, not each player's
     * actual change, and the result is the number of targets.
     */
    private static int addLevel(CommandSourceStack source, Collection<ServerPlayer> players, int amount) {
        for (ServerPlayer player : players) {
            LevelUpApi.setLevel(player, Math.max(0, LevelUpApi.getLevel(player) + amount), LevelUpSources.COMMAND);
        }
        source.sendSuccess(() -> Component.translatable("levelup.command.add_level", amount, describeTargets(players)), true);
        return players.size();
    }

    /**
     * Every target gets the same exact point total, and the result is the number of targets. The
     * message passes targets before amount, the reverse of the add messages, to match this key's
     * placeholders.
     */
    private static int setPoints(CommandSourceStack source, Collection<ServerPlayer> players, long amount) {
        for (ServerPlayer player : players) {
            LevelUpApi.setPoints(player, amount, LevelUpSources.COMMAND);
        }
        source.sendSuccess(() -> Component.translatable("levelup.command.set_points", describeTargets(players), amount), true);
        return players.size();
    }

    /**
     * Sets an absolute level for every target. The register method already rules out negative
     * values, and the result is the number of targets.
     */
    private static int setLevel(CommandSourceStack source, Collection<ServerPlayer> players, int amount) {
        for (ServerPlayer player : players) {
            LevelUpApi.setLevel(player, amount, LevelUpSources.COMMAND);
        }
        source.sendSuccess(() -> Component.translatable("levelup.command.set_level", describeTargets(players), amount), true);
        return players.size();
    }

    /**
     * Each target gets the same multiplier. Zero is accepted because the argument's lower bound is
     * 0.
     */
    private static int setMultiplier(CommandSourceStack source, Collection<ServerPlayer> players, int amount) {
        for (ServerPlayer player : players) {
            LevelUpApi.setPointMultiplier(player, amount);
        }
        source.sendSuccess(() -> Component.translatable("levelup.command.set_multiplier", describeTargets(players), amount), true);
        return players.size();
    }

    /**
     * After the override is set, both the message and the result read getMaxLevel again rather
     * than echoing amount. So they report whatever value the API now holds.
     */
    private static int setMaxLevel(CommandSourceStack source, int amount) {
        LevelUpApi.setMaxLevelOverride(amount);
        source.sendSuccess(() -> Component.translatable("levelup.command.max_level", LevelUpApi.getMaxLevel()), true);
        return LevelUpApi.getMaxLevel();
    }

    /**
     * Only a player source can run this. getPlayerOrException throws CommandSyntaxException for
     * the console or other non-player sources, and Brigadier reports that as a failure. The packet
     * is sent first, and the feedback uses the action's own translation key, shown only to the
     * sender.
     */
    private static int sendClientAction(CommandSourceStack source, S2CClientActionPacket.Action action) throws CommandSyntaxException {
        LevelUpNetwork.sendClientAction(source.getPlayerOrException(), action);
        source.sendSuccess(() -> Component.translatable(action.translationKey()), false);
        return 1;
    }

    /**
     * Sends one message per player, only to the sender. Max level and pause state come from
     * server-wide getters, so they are the same on every line. The result is the number of players
     * queried.
     */
    private static int query(CommandSourceStack source, Collection<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            // The supplier captures the loop variable player, which Java allows because the
            // enhanced-for variable is effectively final on each pass.
            source.sendSuccess(() -> Component.translatable(
                    "levelup.command.query",
                    player.getGameProfile().getName(),
                    LevelUpApi.getLevel(player),
                    LevelUpApi.getPoints(player),
                    LevelUpApi.getPointMultiplier(player),
                    LevelUpApi.getMaxLevel(),
                    Component.translatable(LevelUpApi.isPaused() ? "levelup.command.state.paused" : "levelup.command.state.active")
            ), false);
        }
        return players.size();
    }

    /**
     * The orb appears at the command source's own position and level. For a player, that is where
     * the player stands.
     */
    private static int spawnOrbs(CommandSourceStack source, int points) {
        LevelUpApi.spawnLevelPointOrb(source.getLevel(), source.getPosition(), points);
        source.sendSuccess(() -> Component.translatable("levelup.command.spawn_orbs", points), true);
        return 1;
    }

    /**
     * The message wraps a nested translated state component, so the paused or active word is
     * localized on its own.
     */
    private static int setPaused(CommandSourceStack source, boolean value) {
        LevelUpApi.setPaused(value);
        source.sendSuccess(() -> Component.translatable(
                "levelup.command.point_gains",
                Component.translatable(value ? "levelup.command.state.paused" : "levelup.command.state.active")
        ), true);
        // Returns 1 when paused and 0 when resumed, so the command result shows the new state.
        return value ? 1 : 0;
    }

    /**
     * A single target is named by its display name. Any other count falls back to a count message.
     * Example: three players give the targets key with argument 3.
     */
    private static Component describeTargets(Collection<ServerPlayer> players) {
        return players.size() == 1 ? players.iterator().next().getDisplayName() : Component.translatable("levelup.command.targets", players.size());
    }

    // Adds without overflowing past Long.MAX_VALUE
    private static long saturatingAdd(long left, long right) {
        // Example: left = Long.MAX_VALUE - 10 with right = 20 fails the guard's subtraction test
        // and returns Long.MAX_VALUE. Only a positive right is guarded, and addPoints always
        // passes a value clamped to at least 0.
        return right > 0L && left > Long.MAX_VALUE - right ? Long.MAX_VALUE : left + right;
    }
}
