/*
 * Starts the client through Main with empty input, so each client entrypoint runs and main
 * returns, then checks ReLib end to end by reading standard output. A separate listener takes the
 * commands and completions, and joinServer gives it a fresh tree for ReLib to merge into. The
 * tests share static state: the listener, the example config file, CONFIG and the registry's
 * DISPATCHER. Commands a test registers, such as boom and hidden, therefore stay for later tests.
 */
package io.github.melverio.relib;

import static io.github.melverio.relib.example.ExampleMod.CONFIG;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.CommandNode;

import io.github.melverio.relib.api.ConfigApi;
import io.github.melverio.relib.api.Event;
import io.github.melverio.relib.client.command.ClientCommandRegistry;
import io.github.melverio.relib.config.ConfigManager;
import io.github.melverio.relib.event.EventBus;
import io.github.melverio.relib.example.ExampleMod.Range;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ClientSuggestionProvider;
import net.minecraft.network.protocol.game.ClientboundCommandsPacket;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * Starts the client with ReLib and the example mod as a player does.
 */
class ReLibTest {

    /**
     * Built on the Minecraft singleton that Main later gives a player, so replies sent to that
     * player appear on standard output after start.
     */
    private static final ClientSuggestionProvider SOURCE = new ClientSuggestionProvider(Minecraft.getInstance());

    private static final ClientPacketListener CONNECTION = new ClientPacketListener(SOURCE);

    /**
     * A relative path, matching FabricLoader's config folder in the working directory.
     */
    private static final Path FILE = Path.of("config/example.json");

    private static String startOutput;

    @BeforeAll
    static void start() throws Throwable {
        System.setIn(new ByteArrayInputStream(new byte[0]));
        startOutput = capture(() -> Main.main(new String[0]));
        joinServer();
    }

    private static void joinServer() {
        // Each call rebuilds the listener's dispatcher from a new empty root, so ReLib merges in
        // whatever its registry holds at that moment.
        CONNECTION.handleCommands(new ClientboundCommandsPacket(new CommandNode<>("", null)));
    }

    private static String capture(Executable action) throws Throwable {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        System.setErr(System.out);
        try {
            action.execute();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString();
    }

    private static String send(String command) throws Throwable {
        return capture(() -> CONNECTION.sendCommand(command));
    }

    private static List<String> complete(String typed) throws Exception {
        return CONNECTION.getCommands().getCompletionSuggestions(typed, SOURCE);
    }

    // Client start and commands

    @Test
    void startInitializesReLib() {
        assertTrue(startOutput.contains("INFO relib - ReLib client initialized!"));
    }

    @Test
    void reloadAllRereadsConfigsThroughGsonAndSerializers() throws Throwable {
        // range is written as "5..6", so the reload must pass through the Range serializer; volume
        // is missing, so it keeps its value.
        Files.writeString(FILE, "{\"greeting\": \"Hi\", \"range\": \"5..6\"}");
        assertTrue(send("relib reload").matches("(?s).*greeting=Hi, .* range=Range\\[min=5, max=6].*"
                + "\\[GREEN] All configurations reloaded successfully!\n"));
    }

    @Test
    void reloadOneConfigByName() throws Throwable {
        assertTrue(send("relib reload example").endsWith("[GREEN] Config 'example' reloaded successfully!\n"));
        assertEquals("[RED] No configuration found with name: nothing\n", send("relib reload nothing"));
    }

    @Test
    void onlyCommandsReLibDoesNotKnowGoToTheServerAndFailuresAreConsumed() throws Throwable {
        assertEquals("[server] /help\n", send("help"));
        assertEquals("[server] /list\n", capture(() -> CONNECTION.sendUnattendedCommand("list", null)));
        // A failed parse still counts as handled: the red error is shown and nothing is forwarded.
        assertTrue(send("relib foo").matches("\\[RED] .*\n"));
        assertTrue(capture(() -> CONNECTION.sendUnattendedCommand("relib reload \"unclosed", null)).matches("\\[RED] .*\n"));
        // Registered straight into the registry dispatcher; its exception must end up in the log,
        // not escape from sendCommand.
        ClientCommandRegistry.DISPATCHER.register(LiteralArgumentBuilder.<ClientSuggestionProvider>literal("boom").executes(context -> {
            throw new IllegalStateException("exploded");
        }));
        assertTrue(send("boom").matches("(?s).* ERROR relib - Error while executing client command: exploded\n.*"));
    }

    @Test
    void tabCompletesUsableReLibCommandsAndConfigNamesThatStayExecutable() throws Exception {
        assertEquals(List.of("relib"), complete("rel"));
        assertEquals(List.of("example"), complete("relib reload "));
        // A requirement that always fails; after the next joinServer merge, hidden must not be
        // suggested.
        ClientCommandRegistry.DISPATCHER.register(LiteralArgumentBuilder.<ClientSuggestionProvider>literal("hidden").requires(source -> false));
        joinServer();
        assertEquals(List.of(), complete("hid"));
        // Runs through the listener's dispatcher, so the merged relib reload example node must
        // still carry ReLib's command; 0 is its expected result.
        assertEquals(0, CONNECTION.getCommands().execute("relib reload example", SOURCE));
    }

    // Configs

    @Test
    void registerWritesMissingFileLogsBadOneAndRefusesClassWithoutConfig() throws Throwable {
        CONFIG.greeting = "Yo";
        CONFIG.range = new Range(2, 4);
        Files.deleteIfExists(FILE);
        ConfigManager.register(CONFIG);
        assertEquals("{\n  \"greeting\": \"Yo\",\n  \"volume\": " + CONFIG.volume + ",\n  \"range\": \"2..4\"\n}", Files.readString(FILE));
        CONFIG.volume = 2;
        // Truncated JSON: the reload must log the failure and leave volume at 2, not 9.
        Files.writeString(FILE, "{\"volume\": 9,");
        assertTrue(capture(() -> ConfigManager.reloadConfig(CONFIG)).contains("ERROR relib - Could not load config 'example'"));
        assertEquals(2, CONFIG.volume);
        // An anonymous ConfigApi has no @Config annotation, and register must reject it.
        assertThrows(IllegalStateException.class, () -> ConfigManager.register(new ConfigApi() {}));
    }

    // Events

    record Ping() implements Event {}

    @Test
    void postRunsOnlyListenersOfTheExactClassInOrderWhileOneSubscribes() {
        List<String> calls = new ArrayList<>();
        EventBus.subscribe(Ping.class, event -> calls.add("first"));
        EventBus.subscribe(Event.class, event -> calls.add("supertype"));
        // Only exact-class listeners run, so the Event.class one never fires. The first post calls
        // first and this listener, which adds late without running it. The second post calls
        // first, this one and late, giving first, first, late.
        EventBus.subscribe(Ping.class, event -> EventBus.subscribe(Ping.class, late -> calls.add("late")));
        EventBus.post(new Ping());
        EventBus.post(new Ping());
        assertEquals(List.of("first", "first", "late"), calls);
    }

}
