// Stand-in for NeoForge's DeferredRegister (not served): entries named in one namespace, created
// and bound when the register is registered with the mod bus, and kept per registry.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private static final Map<ResourceKey<?>, Map<ResourceLocation, Object>> REGISTRIES = new HashMap<>();

    private final ResourceKey<T> registry;
    private final String namespace;
    private final List<DeferredHolder<T, ? extends T>> holders = new ArrayList<>();

    private DeferredRegister(ResourceKey<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        // A repeated name is accepted here; NeoForge throws on duplicate registration.
        DeferredHolder<T, I> holder = new DeferredHolder<>(
                ResourceKey.create(registry, ResourceLocation.fromNamespaceAndPath(namespace, name)), factory);
        holders.add(holder);
        return holder;
    }

    public void register(IEventBus modEventBus) {
        // The bus is ignored and entries are bound at once; NeoForge binds them when the bus fires
        // RegisterEvent.
        Map<ResourceLocation, Object> entries = REGISTRIES.computeIfAbsent(registry, key -> new LinkedHashMap<>());
        holders.forEach(holder -> entries.put(holder.unwrapKey().orElseThrow().location(), holder.bind()));
    }

    /** Every bound entry of a registry, by name. */
    @SuppressWarnings("unchecked")
    public static <T> Map<ResourceLocation, T> entries(ResourceKey<T> registry) {
        return (Map<ResourceLocation, T>) REGISTRIES.getOrDefault(registry, Map.of());
    }
}
