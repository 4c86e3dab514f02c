package net.fabricmc.fabric.api.object.builder.v1.block;

import java.util.Optional;
import java.util.function.ToIntFunction;

import net.fabricmc.fabric.mixin.object.builder.AbstractBlockSettingsAccessor;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

/** Stand-in for Fabric API's FabricBlockSettings: block settings whose setters return FabricBlockSettings. */
public class FabricBlockSettings extends class_4970.class_2251 implements AbstractBlockSettingsAccessor {
    protected FabricBlockSettings() {
    }

    protected FabricBlockSettings(class_4970.class_2251 settings) {
        super(settings);
    }

    public static FabricBlockSettings create() {
        return new FabricBlockSettings();
    }

    /** A copy of the settings the block was made with. */
    public static FabricBlockSettings copyOf(class_4970 block) {
        return new FabricBlockSettings(block.settings);
    }

    @Override
    public void setOffsetter(Optional<class_4970.Offsetter> offsetter) {
        this.offsetter = offsetter;
    }

    @Override
    public FabricBlockSettings strength(float hardness, float resistance) {
        super.strength(hardness, resistance);
        return this;
    }

    @Override
    public FabricBlockSettings luminance(ToIntFunction<class_2680> luminance) {
        super.luminance(luminance);
        return this;
    }

    @Override
    public FabricBlockSettings ticksRandomly() {
        super.ticksRandomly();
        return this;
    }

    @Override
    public FabricBlockSettings noCollision() {
        super.noCollision();
        return this;
    }

    @Override
    public FabricBlockSettings nonOpaque() {
        super.nonOpaque();
        return this;
    }

    @Override
    public FabricBlockSettings dropsNothing() {
        super.dropsNothing();
        return this;
    }

    @Override
    public FabricBlockSettings requiresTool() {
        super.requiresTool();
        return this;
    }

    @Override
    public FabricBlockSettings sounds(class_2498 soundGroup) {
        super.sounds(soundGroup);
        return this;
    }

    @Override
    public FabricBlockSettings mapColor(class_3620 mapColor) {
        super.mapColor(mapColor);
        return this;
    }

    @Override
    public FabricBlockSettings instrument(class_2766 instrument) {
        super.instrument(instrument);
        return this;
    }
}
