// Stand-in for Minecraft's ClientPacketListener; see README. The server is standard output. Lines
// marked "Mixin" are what Mixin injects there from ClientPacketListenerMixin.
package net.minecraft.client.multiplayer;

import com.mojang.brigadier.CommandDispatcher;

import io.github.melverio.relib.client.command.ClientCommandRegistry;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.protocol.game.ClientboundCommandsPacket;

public class ClientPacketListener {

    private final ClientSuggestionProvider suggestionsProvider;

    private CommandDispatcher<ClientSuggestionProvider> commands = new CommandDispatcher<>();

    public ClientPacketListener(ClientSuggestionProvider suggestionsProvider) {
        this.suggestionsProvider = suggestionsProvider;
    }

    public CommandDispatcher<ClientSuggestionProvider> getCommands() {
        return commands;
    }

    public void sendCommand(String command) {
        if (ClientCommandRegistry.executeClientCommand(command, suggestionsProvider)) return; // Mixin
        System.out.println("[server] /" + command);
    }

    /**
     * screenAfterCommand is ignored in this stub, unlike Minecraft's own method, which checks the
     * command first and may open a confirmation screen instead of sending it.
     */
    public void sendUnattendedCommand(String command, Screen screenAfterCommand) {
        if (ClientCommandRegistry.executeClientCommand(command, suggestionsProvider)) return; // Mixin
        System.out.println("[server] /" + command);
    }

    public void handleCommands(ClientboundCommandsPacket packet) {
        commands = new CommandDispatcher<>(packet.root());
        ClientCommandRegistry.mergeCommandsIntoVanilla((CommandDispatcher<SharedSuggestionProvider>) (Object) commands, suggestionsProvider); // Mixin
    }

}
