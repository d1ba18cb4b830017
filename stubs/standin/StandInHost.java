// Stand-in for the NeoForge loader and the Minecraft client with its integrated server.
package standin;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.telbenex.levelup.LevelUp;
import com.telbenex.levelup.client.LevelUpClient;
import com.telbenex.levelup.event.LevelUpGameplayEvents;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.HolderLookup;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class StandInHost {
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() { };
    private static StandInHost instance;

    private final ModContainer container = new ModContainer("levelup");
    private final MinecraftServer server = new MinecraftServer();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Minecraft minecraft = Minecraft.getInstance();
    private final RegisterGuiLayersEvent layers = new RegisterGuiLayersEvent();
    private int mouseX;
    private int mouseY;

    // As the loader does on a client: builds the common and the client @Mod class, registers the
    // @EventBusSubscriber class and posts the mod bus events; then the server starts.
    private void load() {
        // The event bus logs through log4j's API; its simple logger needs no log4j-core.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        FMLEnvironment.dist = Dist.CLIENT;
        IEventBus modBus = BusBuilder.builder().build();
        Language.getInstance().load("levelup");
        new LevelUp(modBus, container);
        new LevelUpClient(modBus, container);
        NeoForge.EVENT_BUS.register(LevelUpGameplayEvents.class);
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(layers);
        ServerLifecycleHooks.handleServerAboutToStart(server);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        renew("Steve", null, false);
    }

    public static synchronized StandInHost start() {
        if (instance == null) {
            instance = new StandInHost();
            instance.load();
        }
        return instance;
    }

    public static void main(String[] args) throws IOException {
        StandInHost host = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = ""; line != null; line = in.readLine()) {
            try {
                host.run(line).forEach(System.out::println);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    public List<String> run(String line) {
        String[] words = line.trim().split(" +");
        ServerPlayer steve = player("Steve");
        switch (words[0]) {
            case "", "console" -> command(null, line.replaceFirst("console", ""));
            case "as" -> command(player(words[1]), line.replaceFirst("as " + words[1], ""));
            case "join" -> renew(words[1], null, false);
            case "xp" -> {
                steve.giveExperiencePoints(Integer.parseInt(words[1]));
                server.log("Steve's vanilla experience: " + steve.totalExperience);
            }
            case "kill", "shoot" -> kill(steve, ResourceLocation.parse(words[1]), words[0].equals("shoot"), player(words.length > 2 ? words[2] : "Steve"));
            case "pickup" -> orbs().forEach(orb -> orb.playerTouch(steve));
            case "tick" -> {
                for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                    // Only ClientTickEvent.Post is posted per tick; NeoForge posts Pre before it.
                    NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                }
            }
            case "render" -> render();
            case "inventory" -> minecraft.setScreen(new InventoryScreen(minecraft.player));
            case "click", "drag", "release" -> mouse(words[0], Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "relog" -> renew(words.length > 1 ? words[1] : "Steve", player(words.length > 1 ? words[1] : "Steve"), false);
            case "respawn" -> renew("Steve", steve, true);
            case "dimension" -> {
                connectClient(steve);
                NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(steve));
            }
            case "tab" -> server.getPlayerList().getPlayers().forEach(player -> {
                PlayerEvent.TabListNameFormat event = NeoForge.EVENT_BUS.post(new PlayerEvent.TabListNameFormat(player));
                server.log("tab: " + Objects.requireNonNullElse(event.getDisplayName(), player.getName()).getString());
            });
            case "config" -> config(words[1], words.length > 2 ? words[2] : "");
            default -> command(steve, line);
        }
        return server.takeLog();
    }

    public ServerPlayer player(String name) {
        return Objects.requireNonNull(server.getPlayerList().getPlayerByName(name), name);
    }

    public ModContainer container() {
        return container;
    }

    // Joins a player, loading the attachments he was saved with on a relog, or respawns him with
    // those kept through death. Steve, the local player and an operator, gets a new client player.
    private void renew(String name, ServerPlayer old, boolean death) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(id, name), name.equals("Steve") ? 4 : 0);
        if (old != null) {
            player.copyAttachmentsFrom(old, REGISTRIES, death);
            server.getPlayerList().getPlayers().remove(old);
        }
        if (name.equals("Steve")) {
            connectClient(player);
        }
        server.getPlayerList().getPlayers().add(player);
        // A respawn here posts no PlayerEvent.Clone, which NeoForge posts while the new player
        // copies from the old one.
        NeoForge.EVENT_BUS.post(death ? new PlayerEvent.PlayerRespawnEvent(player) : new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void connectClient(ServerPlayer player) {
        Player client = new Player(new Level(), player.getGameProfile());
        minecraft.player = client;
        player.connection = new IPayloadContext() {
            @Override
            public void enqueueWork(Runnable task) {
                // Runs the task at once on the calling thread, where NeoForge's enqueueWork
                // schedules it on the main thread and returns a future.
                task.run();
            }

            @Override
            public Player player() {
                return client;
            }
        };
    }

    private void command(ServerPlayer player, String text) {
        CommandSourceStack source = player == null ? new CommandSourceStack(server, null, 4) : player.createCommandSourceStack();
        try {
            if (!text.isBlank()) {
                dispatcher.execute(text.trim().replaceFirst("^/", ""), source);
            }
        } catch (CommandSyntaxException e) {
            server.log((player == null ? "Server" : player.getGameProfile().getName()) + " <- error: " + e.getMessage());
        }
    }

    private List<ExperienceOrb> orbs() {
        return server.overworld().getAllEntities().stream().filter(ExperienceOrb.class::isInstance).map(ExperienceOrb.class::cast).toList();
    }

    // Steve kills a mob of that type in melee or with an arrow, after the player holding kill
    // credit hurt it; the orbs lying in the world are listed.
    private void kill(ServerPlayer steve, ResourceLocation type, boolean arrow, ServerPlayer credited) {
        Mob mob = new Mob(new EntityType<>(type), server.overworld(), new Vec3(4, 64, 4));
        mob.setLastHurtByMob(credited);
        Entity direct = arrow ? new Entity(EntityType.ARROW, server.overworld(), steve.position()) : steve;
        // Only the death event is posted; none of Minecraft's own death drops follow.
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(mob, new DamageSource(arrow ? DamageTypes.ARROW : DamageTypes.PLAYER_ATTACK, direct, steve)));
        orbs().forEach(orb -> server.log("orb worth " + orb.getValue() + " at " + orb.position()));
    }

    private void render() {
        GuiGraphics guiGraphics = new GuiGraphics(400, 240, new ArrayList<>());
        layers.getLayers().values().forEach(layer -> layer.accept(guiGraphics, new DeltaTracker() { }));
        if (minecraft.screen != null) {
            minecraft.screen.render(guiGraphics, mouseX, mouseY, 0);
            NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(minecraft.screen, guiGraphics));
        }
        guiGraphics.drawn().forEach(server::log);
    }

    private void mouse(String action, int x, int y) {
        switch (action) {
            case "click" -> minecraft.screen.mouseClicked(x, y, 0);
            case "drag" -> minecraft.screen.mouseDragged(x, y, 0, x - mouseX, y - mouseY);
            default -> minecraft.screen.mouseReleased(x, y, 0);
        }
        mouseX = x;
        mouseY = y;
    }

    // Sets a config value as an edit of its file would, read as the type it holds.
    private void config(String name, String text) {
        ModConfigSpec.ConfigValue<Object> value = (ModConfigSpec.ConfigValue<Object>) container.getConfigs().values().stream().map(spec -> spec.getValues().get(name)).filter(Objects::nonNull).findFirst().orElseThrow();
        Object old = value.get();
        // The value is set with no range or element check, where a reload of NeoForge's config
        // file would correct it against the spec.
        value.set(old instanceof Boolean ? Boolean.parseBoolean(text)
                : old instanceof Integer ? Integer.parseInt(text)
                : old instanceof List ? List.of(text.split(",")) : text);
        server.log(name + " = " + value.get());
    }
}
