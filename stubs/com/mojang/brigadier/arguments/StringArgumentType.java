package com.mojang.brigadier.arguments;

// Stand-in for Brigadier's StringArgumentType: word() is one unquoted word, as the dispatcher splits lines at spaces.
import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}
