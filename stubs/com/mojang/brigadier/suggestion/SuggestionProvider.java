package com.mojang.brigadier.suggestion;

// Stand-in for Brigadier's SuggestionProvider: adds an argument's tab completions to the builder.
import com.mojang.brigadier.context.CommandContext;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface SuggestionProvider<S> {
    CompletableFuture<List<String>> getSuggestions(CommandContext<S> context, SuggestionsBuilder builder);
}
