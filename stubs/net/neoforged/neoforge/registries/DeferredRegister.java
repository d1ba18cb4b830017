// Stand-in for NeoForge's DeferredRegister: entries are made once it is handed the mod bus.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Map<String, Supplier<? extends T>> factories = new LinkedHashMap<>();
    private final Map<String, T> values = new LinkedHashMap<>();

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        // Ignores both arguments.
        return new DeferredRegister<>();
    }

    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
        factories.put(name, factory);
        // Gives null until register(modBus) runs, where NeoForge's DeferredHolder throws.
        return () -> (I) values.get(name);
    }

    public void register(IEventBus modBus) {
        factories.forEach((name, factory) -> values.put(name, factory.get()));
    }
}
