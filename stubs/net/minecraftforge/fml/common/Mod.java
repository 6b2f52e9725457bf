package net.minecraftforge.fml.common;

// Stand-in for Forge's @Mod: marks the class Forge constructs, with the modId from META-INF/mods.toml.
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();
}
