package com.mojang.brigadier.builder;

// Stand-in for Brigadier's literal and argument builders: a node of the command tree, a literal if type is null.
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {
    public final String name;
    public final StringArgumentType type;
    public final Map<String, ArgumentBuilder<S>> children = new LinkedHashMap<>();
    public ToIntFunction<CommandContext<S>> command;
    public SuggestionProvider<S> suggestions;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        // A same-named child replaces the old one here, where Brigadier merges the two.
        children.put(child.name, child);
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> suggests(SuggestionProvider<S> suggestions) {
        this.suggestions = suggestions;
        return this;
    }

    /** The node the words lead to, or null; argument words go into arguments. */
    public ArgumentBuilder<S> find(List<String> words, Map<String, String> arguments) {
        ArgumentBuilder<S> node = this;
        for (String word : words) {
            // Unmatched words go to the first argument child without checks, whereas Brigadier's
            // word() rejects characters outside unquoted strings.
            ArgumentBuilder<S> next = node.children.getOrDefault(word,
                node.children.values().stream().filter(child -> child.type != null).findFirst().orElse(null));
            if (next == null) {
                return null;
            } else if (next.type != null) {
                arguments.put(next.name, word);
            }
            node = next;
        }
        return node;
    }
}
