// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.MutableComponent, not the real class: literal or translated text.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public record MutableComponent(String text, String key, Object[] args) implements Component {
    @Override
    public String getString() {
        if (key == null) return text;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        return String.format(Language.getInstance().getOrDefault(key), shown);
    }

    @Override
    public String toString() { return getString(); }
}
