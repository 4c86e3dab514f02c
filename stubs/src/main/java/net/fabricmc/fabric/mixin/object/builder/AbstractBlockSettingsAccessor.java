package net.fabricmc.fabric.mixin.object.builder;

import java.util.Optional;

import net.minecraft.class_4970;

/** Stand-in for Fabric API's accessor on block settings (AbstractBlockSettingsAccessor); FabricBlockSettings implements it. */
public interface AbstractBlockSettingsAccessor {
    void setOffsetter(Optional<class_4970.Offsetter> offsetter);
}
