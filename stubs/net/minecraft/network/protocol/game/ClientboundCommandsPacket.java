// Stand-in for Minecraft's ClientboundCommandsPacket, the server's command tree; see README.
package net.minecraft.network.protocol.game;

import com.mojang.brigadier.tree.CommandNode;

import net.minecraft.client.multiplayer.ClientSuggestionProvider;

/**
 * Holds a live node tree; Minecraft's packet carries serialized node entries that the client
 * rebuilds.
 */
public record ClientboundCommandsPacket(CommandNode<ClientSuggestionProvider> root) {}
