// Stand-in for Brigadier's SuggestionProvider; see README.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.CommandContext;

import java.util.List;

public interface SuggestionProvider<S> {

    /**
     * Returns a list directly; Brigadier's takes a SuggestionsBuilder and returns a
     * CompletableFuture of Suggestions.
     */
    List<String> getSuggestions(CommandContext<S> context, String typed);

}
