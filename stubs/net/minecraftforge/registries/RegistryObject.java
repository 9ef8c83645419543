// Stand-in for Forge's RegistryObject: a registered value, there once its register has fired.
package net.minecraftforge.registries;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    void bind(T value) {
        this.value = value;
    }

    public T get() {
        if (value == null) throw new IllegalStateException("Registry object not present: " + id);
        return value;
    }

    public ResourceLocation getId() { return id; }

    public ResourceKey<T> getKey() {
        return new ResourceKey<>(id);
    }

    /** Empty until the register has fired. */
    public Optional<Holder<T>> getHolder() {
        // A direct holder; Forge gives a registry reference holder.
        return Optional.ofNullable(value).map(Holder::direct);
    }
}
