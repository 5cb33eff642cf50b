// Stand-in for Brigadier's CommandNode; see README. Nodes with a type are string arguments.
package com.mojang.brigadier.tree;

import static com.mojang.brigadier.exceptions.CommandSyntaxException.BUILT_IN_EXCEPTIONS;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * One class serves literals and arguments here; Brigadier's CommandNode is abstract, with literal,
 * argument and root subclasses.
 */
public class CommandNode<S> {

    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    protected final String name;
    protected final StringArgumentType type;
    protected SuggestionProvider<S> suggestions;
    protected Predicate<S> requirement = source -> true;
    protected CommandNode<S> redirect;
    protected Command<S> command;

    public CommandNode(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public Collection<CommandNode<S>> getChildren() {
        return children.values();
    }

    public Command<S> getCommand() {
        return command;
    }

    public CommandNode<S> getRedirect() {
        return redirect;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    /**
     * A node whose name is taken is merged into that child: its command and its children.
     */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.putIfAbsent(node.name, node);
        if (existing != null) {
            existing.command = node.command != null ? node.command : existing.command;
            node.getChildren().forEach(existing::addChild);
        }
    }

    /**
     * A builder for a copy of this node without its children.
     */
    public ArgumentBuilder<S> createBuilder() {
        return new ArgumentBuilder<S>(name, type).requires(requirement).redirect(redirect).suggests(suggestions).executes(command);
    }

    /**
     * Reads this node's word (for an argument, a word or a "quoted string") at {@code start}: returns
     * where it ends, or -1 when it doesn't match.
     */
    public int parse(String input, int start, CommandContext<S> context) throws CommandSyntaxException {
        if (start == input.length() || input.charAt(start) == ' ') {
            return -1;
        }
        boolean quoted = type != null && input.charAt(start) == '"';
        // No backslash escapes are read inside quotes, and an unquoted argument may hold any
        // non-space character; Brigadier's string() handles escapes and allows only letters,
        // digits and _ - . + unquoted.
        int end = input.indexOf(quoted ? '"' : ' ', start + 1);
        if (end < 0 && quoted) {
            throw new CommandSyntaxException(BUILT_IN_EXCEPTIONS.readerExpectedEndOfQuote(), input.length());
        }
        end = end < 0 ? input.length() : end;
        String word = input.substring(quoted ? start + 1 : start, end);
        if (type == null) {
            return word.equals(name) ? end : -1;
        }
        context.arguments().put(name, word);
        return quoted ? end + 1 : end;
    }

    public List<String> listSuggestions(CommandContext<S> context, String typed) {
        if (type != null) {
            return suggestions != null ? suggestions.getSuggestions(context, typed) : List.of();
        }
        return name.startsWith(typed) ? List.of(name) : List.of();
    }

}
