// Stand-in for Brigadier's CommandContext: the source and the arguments read; see README.
package com.mojang.brigadier.context;

import java.util.Map;

/**
 * A record with a raw argument map; Brigadier's CommandContext offers getSource and a typed
 * getArgument.
 */
public record CommandContext<S>(S source, Map<String, Object> arguments) {}
