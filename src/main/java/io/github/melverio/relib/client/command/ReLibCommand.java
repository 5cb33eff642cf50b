/*
 * Builds the client-side /relib reload command tree and runs reloads through ConfigManager.
 * Results are reported as colored chat messages to the local player. A bare reload reloads every
 * config. Reload with a config argument looks that name up and reloads just that one, and its
 * suggestions come from the registered config names.
 */
package io.github.melverio.relib.client.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import io.github.melverio.relib.api.ConfigApi;
import io.github.melverio.relib.config.ConfigManager;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientSuggestionProvider;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

/**
 * Registers the `/relib` command on the client. This command only allows for reloading configs.
 */
public class ReLibCommand {

    /**
     * Tree: relib, then reload (runs reloadAllConfigs), then a config string argument (runs
     * reloadSingleConfig). StringArgumentType.string() takes one word or a quoted string, so a
     * name with spaces must be quoted.
     */
    public void register(CommandDispatcher<ClientSuggestionProvider> dispatcher) {
        dispatcher.register(
                LiteralArgumentBuilder.<ClientSuggestionProvider>literal("relib")
                        .then(LiteralArgumentBuilder.<ClientSuggestionProvider>literal("reload")
                                .executes(this::reloadAllConfigs)
                                .then(RequiredArgumentBuilder.<ClientSuggestionProvider, String>argument("config", StringArgumentType.string())
                                        .suggests((ctx, cb) -> SharedSuggestionProvider.suggest(ConfigManager.getRegisteredConfigNames(), cb))
                                        .executes(this::reloadSingleConfig)
                                )
                        )
        );
    }

    private int reloadAllConfigs(CommandContext<ClientSuggestionProvider> context) {
        ConfigManager.reloadAll();
        sendFeedback("All configurations reloaded successfully!");

        return 1;
    }

    private int reloadSingleConfig(CommandContext<ClientSuggestionProvider> context) {
        String targetName = StringArgumentType.getString(context, "config");
        // An unknown name, e.g. /relib reload foo with no config called foo, gives an empty
        // Optional and leads to the red error message rather than an exception.
        Optional<ConfigApi> configOpt = ConfigManager.getByName(targetName);

        if (configOpt.isPresent()) {
            ConfigManager.reloadConfig(configOpt.get());
            sendFeedback("Config '" + targetName + "' reloaded successfully!");
        } else {
            sendError("No configuration found with name: " + targetName);
        }

        // Returns 1 even when no config matched, so Brigadier treats the command as run in both
        // branches.
        return 1;
    }

    /**
     * Nothing is shown when no player exists, e.g. before joining a world; the same holds for
     * sendError.
     */
    private static void sendFeedback(String text) {
        Minecraft client = Minecraft.getInstance();
        if (client.player != null) {
            client.player.sendSystemMessage(Component.literal(text).withStyle(ChatFormatting.GREEN));
        }
    }

    private static void sendError(String text) {
        Minecraft client = Minecraft.getInstance();
        if (client.player != null) {
            client.player.sendSystemMessage(Component.literal(text).withStyle(ChatFormatting.RED));
        }
    }

}
