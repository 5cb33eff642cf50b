/*
 * Routes every command the client sends through ReLib first, and keeps ReLib's commands in each
 * command tree the server sends. Both send hooks give the command text and the listener's
 * suggestionsProvider to ClientCommandRegistry.executeClientCommand. A true result cancels the
 * vanilla send, and a false one lets the command go to the server unchanged. The tree hook hands
 * the listener's current dispatcher and the same provider to mergeCommandsIntoVanilla. Shadow
 * binds both fields to the listener's own fields rather than to copies.
 */
package io.github.melverio.relib.client.mixin;

import com.mojang.brigadier.CommandDispatcher;

import io.github.melverio.relib.client.command.ClientCommandRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ClientSuggestionProvider;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.protocol.game.ClientboundCommandsPacket;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A Mixin Class into {@link ClientPacketListener} to handle client-side commands.
 *
 * @see ClientCommandRegistry#executeClientCommand(String, ClientSuggestionProvider)
 */
@Environment(EnvType.CLIENT)
@Mixin(ClientPacketListener.class)
public abstract class ClientPacketListenerMixin {

    /**
     * The same provider object goes to execution and to merging, so both work with one command
     * source.
     */
    @Shadow @Final private ClientSuggestionProvider suggestionsProvider;

    /**
     * Not final, because handleCommands swaps in a new dispatcher for each tree; reading it at
     * RETURN gets the one just built.
     */
    @Shadow private CommandDispatcher<ClientSuggestionProvider> commands;

    /**
     * Injected at HEAD so ReLib gets the command before vanilla sends it. Cancelling keeps a
     * handled command off the network.
     */
    @Inject(method = "sendCommand", at = @At("HEAD"), cancellable = true)
    private void handleClientSideCommand(String command, CallbackInfo ci) {
        if (ClientCommandRegistry.executeClientCommand(command, suggestionsProvider)) {
            ci.cancel();
        }
    }

    /**
     * Injected at RETURN, so it runs after each server command tree is applied and ReLib's nodes
     * are re-added every time.
     */
    @Inject(method = "handleCommands", at = @At("RETURN"))
    private void mergeCommands(ClientboundCommandsPacket packet, CallbackInfo ci) {
        // The cast goes through Object because the generic source types differ. The dispatcher is
        // used only for auto-completion.
        ClientCommandRegistry.mergeCommandsIntoVanilla((CommandDispatcher<SharedSuggestionProvider>) (Object) commands, suggestionsProvider);
    }

    /**
     * Applies the same interception to the unattended send path, so ReLib commands reach the
     * server by neither route.
     */
    @Inject(method = "sendUnattendedCommand", at = @At("HEAD"), cancellable = true)
    private void onSendUnattendedCommand(String command, Screen screenAfterCommand, CallbackInfo ci) {
        if (ClientCommandRegistry.executeClientCommand(command, suggestionsProvider)) {
            ci.cancel();
        }
    }

}
