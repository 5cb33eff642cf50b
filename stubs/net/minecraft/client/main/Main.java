// Stand-in for the Minecraft client start; see README. It starts the client entrypoints of each
// fabric.mod.json on the classpath, as Fabric Loader does, joins a server and reads chat lines.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ClientSuggestionProvider;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundCommandsPacket;

public class Main {

    /**
     * Ignores its arguments and opens no game, unlike Minecraft's launch entry point.
     */
    public static void main(String[] args) throws Exception {
        for (URL mod : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            // Each client entrypoint must be a plain class name with a public no-argument
            // constructor; Fabric Loader also accepts method and field references.
            for (JsonElement entrypoint : JsonParser.parseString(new String(mod.openStream().readAllBytes()))
                    .getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        }

        Minecraft.getInstance().player = new LocalPlayer();
        ClientSuggestionProvider source = new ClientSuggestionProvider(Minecraft.getInstance());
        ClientPacketListener connection = new ClientPacketListener(source);
        CommandNode<ClientSuggestionProvider> server = new CommandNode<>("", null);
        for (String command : List.of("help", "list")) {
            server.addChild(LiteralArgumentBuilder.<ClientSuggestionProvider>literal(command).executes(context -> 1));
        }
        connection.handleCommands(new ClientboundCommandsPacket(server));

        Scanner chat = new Scanner(System.in);
        while (chat.hasNextLine()) {
            String line = chat.nextLine();
            if (line.endsWith("\t")) {
                String typed = line.substring(line.startsWith("/") ? 1 : 0, line.length() - 1);
                System.out.println(connection.getCommands().getCompletionSuggestions(typed, source));
            } else if (line.startsWith("/")) {
                connection.sendCommand(line.substring(1));
            } else {
                System.out.println("<Player> " + line);
            }
        }
    }

}
