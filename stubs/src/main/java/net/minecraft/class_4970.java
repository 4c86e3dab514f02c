package net.minecraft;

import java.util.Optional;
import java.util.function.ToIntFunction;

/** Stand-in for the game's common block behaviour (AbstractBlock): only what the mod uses, doing the plain thing its name says. */
public abstract class class_4970 {
    /** The settings this block was made with (read by copies such as FabricBlockSettings.copyOf). */
    public final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    /** onUse: nothing happens by default. */
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** getRenderType */
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /** neighborUpdate: called when a block next to this one changes. */
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
    }

    /** onStateReplaced: drops the block entity when the block itself is replaced. */
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_26204() instanceof class_2237 && !state.method_27852(newState.method_26204())) {
            world.removeBlockEntity(pos);
        }
    }

    /** calcBlockBreakingDelta: share of the block mined per tick; 0 for unbreakable blocks. */
    public float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        float hardness = state.method_26214(world, pos);
        if (hardness == -1.0f) return 0.0f;
        if (hardness == 0.0f) return 1.0f;
        int divisor = player.method_7305(state) ? 30 : 100;
        // The player's breaking speed is left out, taken as 1, unlike the game, which divides it
        // by hardness and divisor. For example, hardness 1.5 with a tool that can harvest gives 1
        // / 1.5 / 30 ≈ 0.022 per tick, so about 45 ticks.
        return 1.0f / hardness / divisor;
    }

    /** Position offset of a block's model (AbstractBlock.Offsetter). */
    @FunctionalInterface
    public interface Offsetter {
        class_243 evaluate(class_2680 state, class_1922 world, class_2338 pos);
    }

    /** Block settings (AbstractBlock.Settings): plain fields with chainable setters. */
    public static class class_2251 {
        public float hardness;
        public float resistance;
        public ToIntFunction<class_2680> luminance = state -> 0;
        public boolean ticksRandomly;
        public boolean collidable = true;
        public boolean opaque = true;
        public boolean dropsNothing;
        public boolean toolRequired;
        public boolean replaceable;
        public boolean air;
        public class_3620 mapColor = class_3620.field_16023;
        public class_2766 instrument;
        public class_2498 soundGroup = class_2498.field_11544;
        public Optional<Offsetter> offsetter = Optional.empty();

        public class_2251() {
        }

        /** Copy of another block's settings. */
        public class_2251(class_2251 o) {
            hardness = o.hardness;
            resistance = o.resistance;
            luminance = o.luminance;
            ticksRandomly = o.ticksRandomly;
            collidable = o.collidable;
            opaque = o.opaque;
            dropsNothing = o.dropsNothing;
            toolRequired = o.toolRequired;
            replaceable = o.replaceable;
            air = o.air;
            mapColor = o.mapColor;
            instrument = o.instrument;
            soundGroup = o.soundGroup;
            offsetter = o.offsetter;
        }

        public class_2251 strength(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0f, resistance);
            return this;
        }

        public class_2251 strength(float strength) {
            return strength(strength, strength);
        }

        public class_2251 luminance(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        public class_2251 ticksRandomly() {
            this.ticksRandomly = true;
            return this;
        }

        public class_2251 noCollision() {
            this.collidable = false;
            this.opaque = false;
            return this;
        }

        public class_2251 nonOpaque() {
            this.opaque = false;
            return this;
        }

        public class_2251 dropsNothing() {
            this.dropsNothing = true;
            return this;
        }

        public class_2251 requiresTool() {
            this.toolRequired = true;
            return this;
        }

        public class_2251 replaceable() {
            this.replaceable = true;
            return this;
        }

        public class_2251 air() {
            this.air = true;
            return this;
        }

        public class_2251 sounds(class_2498 soundGroup) {
            this.soundGroup = soundGroup;
            return this;
        }

        public class_2251 mapColor(class_3620 mapColor) {
            this.mapColor = mapColor;
            return this;
        }

        public class_2251 instrument(class_2766 instrument) {
            this.instrument = instrument;
            return this;
        }
    }
}
