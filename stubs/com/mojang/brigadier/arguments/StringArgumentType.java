// Stand-in for Brigadier's StringArgumentType: one word or a "quoted string"; see README.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType {

    public static StringArgumentType string() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        // A name that was never read gives null here; Brigadier's getArgument throws
        // IllegalArgumentException.
        return (String) context.arguments().get(name);
    }

}
