package net.minecraft.network.chat;

// Stand-in for Minecraft's Component: m_237113_ makes literal text.
public record Component(String text) {
    public static Component m_237113_(String text) {
        return new Component(text);
    }

    public String getString() {
        return text;
    }
}
