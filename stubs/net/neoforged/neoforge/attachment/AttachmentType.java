// Stand-in for NeoForge's AttachmentType; it is its own builder.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public record AttachmentType<T>(Supplier<T> defaultValue, boolean copiedOnDeath) {
    public static <S extends INBTSerializable<CompoundTag>> AttachmentType<S> serializable(Supplier<S> defaultValue) {
        return new AttachmentType<>(defaultValue, false);
    }

    public AttachmentType<T> copyOnDeath() {
        return new AttachmentType<>(defaultValue, true);
    }

    public AttachmentType<T> build() {
        return this;
    }

    public T createDefault() {
        return defaultValue.get();
    }
}
