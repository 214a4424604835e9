// Stand-in for Forge 47's net.minecraftforge.registries.DeferredRegister, not the real class: on the registry event it builds
// each entry in order and binds its RegistryObject.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Suppliers run only when a RegisterEvent for this same registry instance is posted to the bus, in
 * registration order.
 */
public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry, modid); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(ResourceLocation.fromNamespaceAndPath(modid, name));
        entries.put(object, supplier);
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (event.getForgeRegistry() != registry) return;
            entries.forEach((object, supplier) -> bind(object, supplier));
        });
    }

    @SuppressWarnings("unchecked")
    private <I extends T> void bind(RegistryObject<I> object, Supplier<? extends T> supplier) {
        object.bind((I) registry.register(modid, object.getId().m_135815_(), supplier.get()));
    }
}
