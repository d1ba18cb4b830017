// Stand-in for NeoForge's AttachmentType; it is its own builder.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private boolean copyOnDeath;

    private AttachmentType(Supplier<T> defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static <S extends INBTSerializable<CompoundTag>> AttachmentType<S> serializable(Supplier<S> defaultValue) {
        return new AttachmentType<>(defaultValue);
    }

    public AttachmentType<T> copyOnDeath() {
        copyOnDeath = true;
        return this;
    }

    public AttachmentType<T> build() {
        return this;
    }

    public T createDefault() {
        return defaultValue.get();
    }

    public boolean isCopiedOnDeath() {
        return copyOnDeath;
    }
}
