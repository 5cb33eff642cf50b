// Stand-in for Brigadier's CommandDispatcher; see README.
package com.mojang.brigadier;

import static com.mojang.brigadier.exceptions.CommandSyntaxException.BUILT_IN_EXCEPTIONS;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.List;

public class CommandDispatcher<S> {

    private final CommandNode<S> root;

    public CommandDispatcher() {
        this(new CommandNode<>("", null));
    }

    public CommandDispatcher(CommandNode<S> root) {
        this.root = root;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    /**
     * Takes any builder and returns nothing; Brigadier's register takes a LiteralArgumentBuilder
     * and returns the node.
     */
    public void register(ArgumentBuilder<S> command) {
        root.addChild(command.build());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
        Command<S> command = parse(input, context).getCommand();
        if (command == null) {
            throw new CommandSyntaxException(BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand(), input.length());
        }
        return command.run(context);
    }

    /**
     * What completes the last word, as Tab shows it.
     */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        // Returns a plain list; Brigadier's takes ParseResults and returns a CompletableFuture.
        int start = input.lastIndexOf(' ') + 1;
        CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
        return parse(input.substring(0, Math.max(start - 1, 0)), context).getChildren().stream().filter(child -> child.canUse(source))
                .flatMap(child -> child.listSuggestions(context, input.substring(start)).stream()).toList();
    }

    /**
     * Each word is read by the first usable child that matches it.
     */
    private CommandNode<S> parse(String input, CommandContext<S> context) throws CommandSyntaxException {
        // Redirects are ignored here; Brigadier continues parsing at a node's redirect target.
        CommandNode<S> node = root;
        int cursor = 0;
        while (cursor < input.length()) {
            CommandNode<S> parent = node;
            boolean separated = node == root || input.charAt(cursor++) == ' ';
            for (CommandNode<S> child : parent.getChildren()) {
                int end = separated && child.canUse(context.source()) ? child.parse(input, cursor, context) : -1;
                if (end >= 0) {
                    node = child;
                    cursor = end;
                    break;
                }
            }
            if (node == parent) {
                throw new CommandSyntaxException(node == root ? BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand()
                        : BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument(), cursor);
            }
        }
        return node;
    }

}
