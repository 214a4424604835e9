// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Component, not the real interface.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }

    class Serializer {
        public static String m_130703_(Component component) {
            MutableComponent c = (MutableComponent) component;
            JsonObject json = new JsonObject();
            if (c.key() == null) {
                json.addProperty("text", c.text());
            } else {
                json.addProperty("translate", c.key());
                if (c.args().length > 0) {
                    JsonArray with = new JsonArray();
                    // Every argument becomes String.valueOf text here. The real serializer writes
                    // component arguments as nested JSON.
                    for (Object arg : c.args()) with.add(String.valueOf(arg));
                    json.add("with", with);
                }
            }
            return json.toString();
        }
    }
}
