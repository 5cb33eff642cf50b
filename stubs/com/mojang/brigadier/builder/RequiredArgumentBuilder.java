// Stand-in for Brigadier's RequiredArgumentBuilder; see README.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.StringArgumentType;

public final class RequiredArgumentBuilder {

    /**
     * Accepts only StringArgumentType; Brigadier's argument takes any ArgumentType<T>.
     */
    public static <S, T> ArgumentBuilder<S> argument(String name, StringArgumentType type) {
        return new ArgumentBuilder<>(name, type);
    }

}
