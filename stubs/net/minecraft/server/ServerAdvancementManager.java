// Stand-in for Minecraft 1.20.1's net.minecraft.server.ServerAdvancementManager, not the real class: reads
// data/<ns>/advancements/<path>.json from the classpath.
package net.minecraft.server;

import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

/**
 * Loads each advancement lazily from the classpath and keeps only its criteria names; the real
 * manager looks them up among data-pack advancements.
 */
public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> loaded = new HashMap<>();

    public Advancement m_136041_(ResourceLocation id) {
        return loaded.computeIfAbsent(id, key -> {
            InputStream in = getClass().getResourceAsStream("/data/" + key.m_135827_() + "/advancements/" + key.m_135815_() + ".json");
            if (in == null) return null;
            var criteria = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("criteria");
            return new Advancement(key, criteria.keySet());
        });
    }
}
