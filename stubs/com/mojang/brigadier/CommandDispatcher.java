package com.mojang.brigadier;

// Stand-in for Brigadier's CommandDispatcher: holds the command tree, runs a typed line, lists its tab completions.
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>(null, null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs a line without its slash. */
    public int execute(String line, S source) {
        Map<String, String> arguments = new HashMap<>();
        ArgumentBuilder<S> node = root.find(List.of(line.split(" ")), arguments);
        // Brigadier throws CommandSyntaxException for this case, not IllegalArgumentException.
        if (node == null || node.command == null) {
            throw new IllegalArgumentException("Unbekannter oder unvollständiger Befehl: " + line);
        }
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }

    /** The suggestions for the last word of a partial line. */
    public List<String> complete(String line, S source) {
        List<String> words = List.of(line.split(" ", -1));
        Map<String, String> arguments = new HashMap<>();
        ArgumentBuilder<S> node = root.find(words.subList(0, words.size() - 1), arguments);
        SuggestionsBuilder builder = new SuggestionsBuilder();
        // Only suggestion providers are asked, so literal children are never suggested, unlike in
        // Brigadier.
        for (ArgumentBuilder<S> child : node == null ? List.<ArgumentBuilder<S>>of() : node.children.values()) {
            if (child.suggestions != null) {
                child.suggestions.getSuggestions(new CommandContext<>(source, arguments), builder);
            }
        }
        return builder.buildFuture().join();
    }
}
