// Stand-in for the NeoForge loader and the Minecraft client with its integrated server: starts the mod and runs console lines.
package standin;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.HolderLookup;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * One JVM holds the client and its integrated server. Steve, the first player, is the local
 * player and an operator; packets to him are handled on his client.
 */
public final class StandInHost {
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() { };
    private static StandInHost instance;

    private final Map<String, ModContainer> containers = new HashMap<>();
    private final MinecraftServer server = new MinecraftServer();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Minecraft minecraft = Minecraft.getInstance();
    private final Map<ResourceLocation, LayeredDraw.Layer> layers;
    private int mouseX;
    private int mouseY;

    /**
     * Loads the mods found on the class path, as the loader does, and joins Steve.
     */
    private StandInHost() throws IOException, ReflectiveOperationException {
        FMLEnvironment.dist = Dist.CLIENT;
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> classes = modClasses();
        for (Class<?> type : classes.stream().filter(type -> type.isAnnotationPresent(Mod.class))
                .sorted(Comparator.comparingInt(type -> -type.getAnnotation(Mod.class).dist().length)).toList()) {
            Mod mod = type.getAnnotation(Mod.class);
            if (List.of(mod.dist()).contains(FMLEnvironment.dist)) {
                Language.getInstance().load(mod.value());
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, containers.computeIfAbsent(mod.value(), ModContainer::new));
            }
        }
        classes.stream().filter(type -> type.isAnnotationPresent(EventBusSubscriber.class)).forEach(NeoForge.EVENT_BUS::register);
        modBus.post(new RegisterPayloadHandlersEvent());
        layers = modBus.post(new RegisterGuiLayersEvent()).getLayers();

        ServerLifecycleHooks.handleServerAboutToStart(server);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        join("Steve", null);
    }

    public static synchronized StandInHost start() {
        if (instance == null) {
            try {
                instance = new StandInHost();
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException("The stand-in host could not start", e);
            }
        }
        return instance;
    }

    public static void main(String[] args) throws IOException {
        StandInHost host = start();
        host.server.takeLog().forEach(System.out::println);
        System.out.println("Stand-in host ready; Steve has joined. Type /levelup, render, join NAME, ...");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                try {
                    host.run(line).forEach(System.out::println);
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
            }
        }
    }

    /**
     * Runs one console line and returns what it printed.
     */
    public List<String> run(String line) {
        String[] words = line.trim().split(" +");
        String rest = line.trim().substring(words[0].length()).trim();
        ServerPlayer steve = player("Steve");
        switch (words[0]) {
            case "console" -> command(null, rest);
            case "as" -> command(player(words[1]), rest.substring(words[1].length()).trim());
            case "join" -> join(words[1], null);
            case "xp" -> {
                steve.giveExperiencePoints(Integer.parseInt(words[1]));
                server.log("Steve's vanilla experience: " + steve.totalExperience);
            }
            case "kill", "shoot" -> kill(steve, ResourceLocation.parse(words[1]), words[0].equals("shoot"));
            case "pickup" -> server.overworld().getAllEntities().stream()
                    .filter(ExperienceOrb.class::isInstance).forEach(orb -> ((ExperienceOrb) orb).playerTouch(steve));
            case "tick" -> {
                for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                    NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                }
            }
            case "render" -> render();
            case "inventory" -> minecraft.setScreen(new InventoryScreen(minecraft.player));
            case "click", "drag", "release" -> mouse(words[0], Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "relog" -> {
                ServerPlayer old = player(words.length > 1 ? words[1] : "Steve");
                server.getPlayerList().getPlayers().remove(old);
                join(old.getGameProfile().getName(), old);
            }
            case "respawn" -> {
                ServerPlayer respawned = newPlayer("Steve");
                respawned.copyAttachmentsFrom(steve, REGISTRIES, true);
                server.getPlayerList().getPlayers().set(server.getPlayerList().getPlayers().indexOf(steve), respawned);
                NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
            }
            case "dimension" -> {
                connectClient(steve);
                NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(steve));
            }
            case "tab" -> server.getPlayerList().getPlayers().forEach(player -> {
                PlayerEvent.TabListNameFormat event = NeoForge.EVENT_BUS.post(new PlayerEvent.TabListNameFormat(player));
                server.log("tab: " + (event.getDisplayName() == null ? player.getName() : event.getDisplayName()).getString());
            });
            case "config" -> config(words[1], words.length > 2 ? words[2] : "");
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("Unknown line: " + line);
                }
                command(steve, line);
            }
        }
        return server.takeLog();
    }

    public ServerPlayer player(String name) {
        return Objects.requireNonNull(server.getPlayerList().getPlayerByName(name), "No player " + name);
    }

    public ModContainer container(String modId) {
        return containers.get(modId);
    }

    /**
     * A player who logged out before is loaded from his saved attachments.
     */
    private void join(String name, ServerPlayer saved) {
        ServerPlayer player = newPlayer(name);
        if (saved != null) {
            player.copyAttachmentsFrom(saved, REGISTRIES, false);
        }
        server.getPlayerList().getPlayers().add(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * Steve, the local player and an operator, gets a fresh client player each time his server
     * player is made anew, as a relog, respawn or dimension change does.
     */
    private ServerPlayer newPlayer(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        boolean local = name.equals("Steve");
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(id, name), local ? 4 : 0);
        if (local) {
            connectClient(player);
        }
        return player;
    }

    private void connectClient(ServerPlayer player) {
        LocalPlayer client = new LocalPlayer(new Level(), player.getGameProfile());
        minecraft.player = client;
        player.connection = new IPayloadContext() {
            @Override
            public void enqueueWork(Runnable task) {
                task.run();
            }

            @Override
            public Player player() {
                return client;
            }
        };
    }

    private void command(ServerPlayer player, String text) {
        CommandSourceStack source = player == null
                ? new CommandSourceStack(server, null, server.overworld(), new Vec3(0, 64, 0), 4)
                : player.createCommandSourceStack();
        try {
            dispatcher.execute(text.startsWith("/") ? text.substring(1) : text, source);
        } catch (CommandSyntaxException e) {
            server.log((player == null ? "Server" : player.getGameProfile().getName()) + " <- error: " + e.getMessage());
        }
    }

    /**
     * Steve kills a mob of that type, in melee or with an arrow, and the orbs then lying in the
     * world are listed.
     */
    private void kill(ServerPlayer steve, ResourceLocation type, boolean arrow) {
        Mob mob = new Mob(new EntityType<>(type), server.overworld(), new Vec3(4, 64, 4));
        server.overworld().addFreshEntity(mob);
        mob.setLastHurtByMob(steve);
        Entity direct = arrow ? new Entity(EntityType.ARROW, server.overworld(), steve.position()) : steve;
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(mob, new DamageSource(arrow ? DamageTypes.ARROW : DamageTypes.PLAYER_ATTACK, direct, steve)));
        mob.discard();
        server.overworld().getAllEntities().stream().filter(ExperienceOrb.class::isInstance)
                .forEach(orb -> server.log("orb worth " + ((ExperienceOrb) orb).getValue() + " at " + orb.position()));
    }

    /**
     * Draws the HUD layers, then the open screen; each fill and text drawn is printed.
     */
    private void render() {
        GuiGraphics guiGraphics = new GuiGraphics(400, 240);
        layers.values().forEach(layer -> layer.render(guiGraphics, new DeltaTracker() { }));
        if (minecraft.screen != null) {
            minecraft.screen.render(guiGraphics, mouseX, mouseY, 0);
            NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(minecraft.screen, guiGraphics));
        }
        guiGraphics.getDrawn().forEach(server::log);
    }

    private void mouse(String action, int x, int y) {
        if (minecraft.screen == null) {
            throw new IllegalStateException("No screen is open");
        }
        switch (action) {
            case "click" -> minecraft.screen.mouseClicked(x, y, 0);
            case "drag" -> minecraft.screen.mouseDragged(x, y, 0, x - mouseX, y - mouseY);
            default -> minecraft.screen.mouseReleased(x, y, 0);
        }
        mouseX = x;
        mouseY = y;
        server.log("screen: " + (minecraft.screen == null ? "none" : minecraft.screen.getClass().getSimpleName()));
    }

    /**
     * Sets a config value as an edit of its file would, read as the type of its default.
     */
    @SuppressWarnings("unchecked")
    private void config(String name, String text) {
        ModConfigSpec.ConfigValue<Object> value = (ModConfigSpec.ConfigValue<Object>) containers.values().stream()
                .flatMap(container -> container.getConfigs().values().stream())
                .map(spec -> spec.getValues().get(name)).filter(Objects::nonNull).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No config value " + name));
        Object standard = value.getDefault();
        value.set(standard instanceof Boolean ? Boolean.parseBoolean(text)
                : standard instanceof Integer ? Integer.parseInt(text)
                : standard instanceof List ? List.of(text.split(",")) : text);
        server.log(name + " = " + value.get());
    }

    /**
     * Every class below the class path root that holds the loader's descriptor.
     */
    private static List<Class<?>> modClasses() throws IOException, ReflectiveOperationException {
        Path root;
        try {
            root = Path.of(StandInHost.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, StandInHost.class.getClassLoader()));
            }
        }
        return classes;
    }
}
