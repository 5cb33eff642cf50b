// Stand-in for Brigadier's LiteralArgumentBuilder; see README.
package com.mojang.brigadier.builder;

public final class LiteralArgumentBuilder {

    /**
     * Returns a plain ArgumentBuilder; Brigadier's literal returns a LiteralArgumentBuilder.
     */
    public static <S> ArgumentBuilder<S> literal(String name) {
        return new ArgumentBuilder<>(name, null);
    }

}
