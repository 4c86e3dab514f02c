/*
 * Creates one instance of each spell class and registers it under resurgence-core:<id> during
 * class initialization, keeping the instances as typed constants. The empty register() is there to
 * be called at startup, which forces that initialization; all nine registrations then happen in
 * field order.
 */
package net.elrano.resurgencecore.registry;

import net.elrano.resurgencecore.spell.relic.GenesisPulseEffect;
import net.elrano.resurgencecore.spell.relic.HeartflameEffect;
import net.elrano.resurgencecore.spell.relic.MemoryPrismEffect;
import net.elrano.resurgencecore.spell.relic.ShadowLockEffect;
import net.elrano.resurgencecore.spell.relic.StoneOathEffect;
import net.elrano.resurgencecore.spell.relic.TideMirrorEffect;
import net.elrano.resurgencecore.spell.relic.VoiceOfStarsEffect;
import net.elrano.resurgencecore.spell.utility.DimensionalShift;
import net.elrano.resurgencecore.spell.utility.HomeTeleport;
import net.elrano.resurgencecore.util.Spell;
import net.elrano.slimesapi.api.ResourceIdentifier;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class SpellRegistry {

        /**
         * Each constant is the very instance handed to the registry, so code using these fields
         * works with the registered object.
         */
        public static final HomeTeleport HOME_TELEPORT = reg(new HomeTeleport(), "home_teleport");
        public static final DimensionalShift DIMENSIONAL_SHIFT = reg(new DimensionalShift(), "dimensional_shift");
        public static final HeartflameEffect HEARTFLAME = reg(new HeartflameEffect(), "heartflame");
        public static final MemoryPrismEffect MEMORY_PRISM = reg(new MemoryPrismEffect(), "memory_prism");
        public static final ShadowLockEffect SHADOW_LOCK = reg(new ShadowLockEffect(), "shadow_lock");
        public static final StoneOathEffect STONE_OATH = reg(new StoneOathEffect(), "stone_oath");
        public static final TideMirrorEffect TIDE_MIRROR = reg(new TideMirrorEffect(), "tide_mirror");
        public static final GenesisPulseEffect GENESIS_PULSE = reg(new GenesisPulseEffect(), "genesis_pulse");
        public static final VoiceOfStarsEffect VOICE_OF_STARS = reg(new VoiceOfStarsEffect(), "voice_of_stars");

        public static void register() {
        }

        /**
         * The generic return type S lets each field keep its concrete class instead of Spell. Ids
         * such as "home_teleport" become resurgence-core:home_teleport in class_7923.field_41174,
         * the same registry the status effect helpers write to.
         */
        public static <S extends Spell> S reg(S spell, String id) {
                class_2378.method_10230(class_7923.field_41174, ResourceIdentifier.get("resurgence-core", id), spell);
                return spell;
        }
}
