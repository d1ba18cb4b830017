// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    protected UUID uuid = UUID.randomUUID();
    private final Vec3 position;
    private boolean removed;

    public Entity(EntityType<?> type, Level level, Vec3 position) {
        this.type = type;
        this.level = level;
        this.position = position;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void discard() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    /**
     * Gives the type's registry key as a literal, where Minecraft gives the custom name or else
     * the type's translated description.
     */
    public Component getName() {
        return Component.literal(EntityType.getKey(type).toString());
    }

    /**
     * Minecraft also adds team formatting and a hover event; here it is the plain name.
     */
    public Component getDisplayName() {
        return getName();
    }

    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), AttachmentType::createDefault);
    }

    public <T> boolean hasData(Supplier<AttachmentType<T>> type) {
        return attachments.containsKey(type.get());
    }

    public void copyAttachmentsFrom(Entity other, HolderLookup.Provider provider, boolean death) {
        other.attachments.forEach((type, value) -> {
            if (value instanceof INBTSerializable saved && (!death || type.copiedOnDeath())) {
                INBTSerializable loaded = (INBTSerializable) type.createDefault();
                loaded.deserializeNBT(provider, saved.serializeNBT(provider));
                attachments.put(type, loaded);
            }
        });
    }
}
