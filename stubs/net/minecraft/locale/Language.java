// Stand-in for Minecraft 1.20.1's net.minecraft.locale.Language, not the real class: the loaded en_us.json files.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    public void load(String namespace) {
        InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        // A missing file adds nothing. The real game loads every namespace for the chosen
        // language, not just en_us.
        if (in == null) return;
        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                .entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
