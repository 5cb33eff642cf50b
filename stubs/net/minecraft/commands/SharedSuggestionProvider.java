// Stand-in for Minecraft's SharedSuggestionProvider; see README.
package net.minecraft.commands;

import java.util.List;
import java.util.stream.StreamSupport;

public interface SharedSuggestionProvider {

    static List<String> suggest(Iterable<String> candidates, String typed) {
        // A case-sensitive prefix match returning a list; Minecraft's takes a SuggestionsBuilder,
        // ignores case and also matches after underscores.
        return StreamSupport.stream(candidates.spliterator(), false).filter(candidate -> candidate.startsWith(typed)).toList();
    }

}
