package io.github.melverio.relib.client.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import io.github.melverio.relib.Constants;
import io.github.melverio.relib.client.mixin.ClientSuggestionProviderAccessor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientSuggestionProvider;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public class ClientCommandRegistry {

    /**
     * Kept separate from the connection's dispatcher. Its nodes are copied there only for
     * auto-completion, and execution always goes through this dispatcher.
     */
    public static final CommandDispatcher<ClientSuggestionProvider> DISPATCHER = new CommandDispatcher<>();

    public static void init() {
        new ReLibCommand().register(DISPATCHER);
    }

    /**
     * Executes a client-side command if this command is known to ReLib
     *
     * @param command The command string to execute
     * @param source The suggestion provider to use for the command execution
     * @return True if the command was handled, false if the command was not known to ReLib
     */
    public static boolean executeClientCommand(String command, ClientSuggestionProvider source) {
        try {
            DISPATCHER.execute(command, source);
            return true;
        } catch (CommandSyntaxException e) {
            // Unknown or unparsable input is not a ReLib command, so returning false lets vanilla
            // handle it normally.
            if (e.getType() == CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand()
                    || e.getType() == CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherParseException()) {
                return false;
            }
            // Any other syntax error comes from a matched ReLib command. The error is shown in red
            // chat and the command is still consumed.
            Minecraft client = ((ClientSuggestionProviderAccessor) source).getMinecraft();
            if (client.player != null) {
                client.player.sendSystemMessage(Component.literal(e.getMessage()).withStyle(ChatFormatting.RED));
            }
            return true;
        } catch (Exception e) {
            Constants.LOGGER.error("Error while executing client command: {}", e.getMessage(), e);
            return true; // Consume the command to prevent vanilla handling
        }
    }

    /**
     * Merges the client-side ReLib commands into the vanilla command dispatcher to allow for auto-completing.
     *
     * @param target The vanilla command dispatcher to merge the commands into
     * @param source The suggestion provider used to check which commands are usable
     */
    public static void mergeCommandsIntoVanilla(CommandDispatcher<SharedSuggestionProvider> target, ClientSuggestionProvider source) {
        // Maps each ReLib node to its copy so redirects can be resolved to copied nodes. It is
        // seeded with the two roots.
        Map<CommandNode<ClientSuggestionProvider>, CommandNode<SharedSuggestionProvider>> nodes = new HashMap<>();
        nodes.put(DISPATCHER.getRoot(), target.getRoot());
        copyChildren(DISPATCHER.getRoot(), target.getRoot(), source, nodes);
    }

    private static void copyChildren(CommandNode<ClientSuggestionProvider> root, CommandNode<SharedSuggestionProvider> newRoot, ClientSuggestionProvider source, Map<CommandNode<ClientSuggestionProvider>, CommandNode<SharedSuggestionProvider>> nodes) {
        for (CommandNode<ClientSuggestionProvider> child : root.getChildren()) {
            // Nodes the source cannot use are skipped together with their whole subtree.
            if (!child.canUse(source)) continue;

            ArgumentBuilder builder = child.createBuilder();
            // The usability check was already done by canUse above, so the copy accepts any
            // vanilla source.
            builder.requires(s -> true);
            if (builder.getCommand() != null) {
                // A placeholder executor keeps the node marked as executable for vanilla parsing.
                // Real execution still happens in DISPATCHER through the sendCommand hook.
                builder.executes(context -> 0);
            }
            if (builder.getRedirect() != null) {
                // This only resolves to a copy if the redirect target was visited earlier in this
                // walk.
                builder.redirect(nodes.get(builder.getRedirect()));
            }

            CommandNode<SharedSuggestionProvider> result = builder.build();
            nodes.put(child, result);

            // If the target already has a child with this name, Brigadier merges into that
            // existing node.
            newRoot.addChild(result);
            if (!child.getChildren().isEmpty()) {
                copyChildren(child, result, source, nodes);
            }
        }
    }
}
