package com.mojang.brigadier.context;

// Stand-in for Brigadier's CommandContext: the source and the parsed arguments of one command.
import java.util.Map;

public record CommandContext<S>(S source, Map<String, String> arguments) {
    public S getSource() {
        return source;
    }

    public <V> V getArgument(String name, Class<V> type) {
        // A missing argument gives null here, where Brigadier throws.
        return type.cast(arguments.get(name));
    }
}
