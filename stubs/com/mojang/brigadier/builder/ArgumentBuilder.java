// Stand-in for Brigadier's ArgumentBuilder; see README. It is itself the node it builds.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.tree.CommandNode;

import java.util.function.Predicate;

public class ArgumentBuilder<S> extends CommandNode<S> {

    public ArgumentBuilder(String name, StringArgumentType type) {
        super(name, type);
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> argument) {
        addChild(argument.build());
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> redirect(CommandNode<S> target) {
        this.redirect = target;
        return this;
    }

    public ArgumentBuilder<S> suggests(SuggestionProvider<S> provider) {
        this.suggestions = provider;
        return this;
    }

    /**
     * Returns the builder itself, not a new node as Brigadier builds, so later builder changes
     * alter the node.
     */
    public CommandNode<S> build() {
        return this;
    }

}
