// Stand-in for NeoForge's DeferredRegister: entries made once the register is handed the mod bus.
package net.neoforged.neoforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final String namespace;
    private final Map<String, Supplier<? extends T>> factories = new LinkedHashMap<>();
    private final Map<String, T> values = new HashMap<>();

    private DeferredRegister(String namespace) {
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(namespace);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
        factories.put(name, factory);
        return () -> {
            if (!values.containsKey(name)) {
                throw new IllegalStateException("Registry entry not present: " + namespace + ":" + name);
            }
            return (I) values.get(name);
        };
    }

    public void register(IEventBus modBus) {
        factories.forEach((name, factory) -> values.put(name, factory.get()));
    }
}
