// Stand-in for Forge 47's mod loader (net.minecraftforge.fml.ModLoader), not the real class. It finds the mod named by
// META-INF/mods.toml among the classes beside it, loads its language file, constructs its @Mod class, registers the
// @Mod.EventBusSubscriber classes on their bus, then fires the registry, key mapping and creative tab events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.KeyMapping;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The whole load runs on the first call and caches the mod id, so later calls return at once
 * without posting the events again; unlike Forge, only the one mod named in mods.toml is loaded.
 */
public final class ModLoader {
    public static final EventBus MOD_BUS = new EventBus();
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TAB_CONTENTS = new LinkedHashMap<>();
    public static final List<Class<?>> SUBSCRIBERS = new ArrayList<>();
    private static String modId;

    public static synchronized String loadMods() throws IOException, ReflectiveOperationException, URISyntaxException {
        if (modId != null) return modId;
        URL toml = ModLoader.class.getResource("/META-INF/mods.toml");
        Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes()));
        if (!m.find()) throw new IllegalStateException("no modId in mods.toml");
        modId = m.group(1);
        Language.getInstance().load(modId);

        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
                // Classes are loaded without initializing them, and net.minecraft and com.mojang
                // classes are skipped, so only the mod's own annotations are scanned.
                if (!name.startsWith("net.minecraft") && !name.startsWith("com.mojang")) classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            }
        }
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) c.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(MOD_BUS));
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !sub.modid().equals(modId)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(c);
            SUBSCRIBERS.add(c);
        }

        MOD_BUS.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        MOD_BUS.post(new RegisterEvent(ForgeRegistries.ITEMS));
        MOD_BUS.post(new RegisterEvent(ForgeRegistries.FEATURES));
        MOD_BUS.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.allTabs()) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            MOD_BUS.post(event);
            TAB_CONTENTS.put(tab, event.getEntries());
        }
        return modId;
    }
}
