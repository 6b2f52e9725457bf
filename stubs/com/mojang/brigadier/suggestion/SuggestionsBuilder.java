package com.mojang.brigadier.suggestion;

// Stand-in for Brigadier's SuggestionsBuilder: collects suggestions in order.
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final List<String> suggestions = new ArrayList<>();

    public void suggest(String text) {
        suggestions.add(text);
    }

    /**
     * Returns plain strings, not Brigadier's Suggestions with text ranges.
     */
    public CompletableFuture<List<String>> buildFuture() {
        return CompletableFuture.completedFuture(suggestions);
    }
}
