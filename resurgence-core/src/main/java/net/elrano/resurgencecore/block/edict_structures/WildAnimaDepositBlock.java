/*
 * Defines a block whose state holds a charge from 0 to 8 and a depleted flag, with a ticking block
 * entity that tracks pulse suppression and a linked conduit position. Right-clicks are handled
 * only on the server. A rune refills the charge, a resonator asks the block entity to suppress
 * pulses for 6000 ticks, and an empty hand gets a status report. On the client, random display
 * ticks draw rising particles around a charged deposit that is not depleted, plus an occasional
 * particle toward the linked conduit when one is set.
 */
package net.elrano.resurgencecore.block.edict_structures;

import net.elrano.resurgencecore.block.entity.WildAnimaDepositBlockEntity;
import net.elrano.resurgencecore.registry.BlockRegistry;
import net.elrano.resurgencecore.registry.ItemRegistry;
import net.elrano.resurgencecore.registry.SoundRegistry;
import net.elrano.resurgencecore.util.AnimaNetworkUtil;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class WildAnimaDepositBlock extends class_2237 {

    /**
     * Charge runs from 0 to 8 inclusive, which matches MAX_CHARGE, so a full deposit sits at the
     * top of the property's range.
     */
    public static final class_2758 CHARGE = class_2758.method_11867("charge", 0, 8);
    public static final class_2746 DEPLETED = class_2746.method_11825("depleted");

    public static final int MAX_CHARGE = 8;

    public WildAnimaDepositBlock(class_4970.class_2251 settings) {
        super(settings);
        // A newly placed deposit starts full and not depleted. Both properties must also be
        // registered in method_9515 below for these values to be valid.
        this.method_9590(this.method_9595().method_11664()
                .method_11657(CHARGE, MAX_CHARGE)
                .method_11657(DEPLETED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(CHARGE, DEPLETED);
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new WildAnimaDepositBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public @Nullable <T extends class_2586> class_5558<T> method_31645(
            class_1937 world, class_2680 state, class_2591<T> type) {
        // method_31618 hands back the lambda only when the requested type is the deposit's
        // registered entity type, which is why the cast to WildAnimaDepositBlockEntity inside the
        // lambda holds.
        return method_31618(type,
                BlockRegistry.WILD_ANIMA_DEPOSIT_BLOCK_ENTITY_TYPE,
                (lvl, blockPos, blockState, blockEntity) ->
                        WildAnimaDepositBlockEntity.tick(lvl, blockPos, blockState, (WildAnimaDepositBlockEntity) blockEntity));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 stack = player.method_5998(hand);

        // The client passes so that the state change, item use and messages all happen once, on
        // the server.
        if (world.field_9236) {
            return class_1269.field_5811;
        }

        // Right-click with Anima Rune to recharge
        if (stack.method_31574(ItemRegistry.ANIMA_RUNE)) {
            // Recharging writes both properties together, so a depleted deposit becomes active
            // again at 8/8 whatever its previous charge was.
            world.method_8501(pos, state.method_11657(CHARGE, MAX_CHARGE).method_11657(DEPLETED, false));

            // Creative players keep the rune. Everyone else loses one item from the held stack.
            if (!player.method_7337()) {
                stack.method_7934(1);
            }

            world.method_8396(null, pos,
                    SoundRegistry.ANIMA_DEPOSIT_RECHARGE,
                    class_3419.field_15245, 1.0f, 1.0f);

            // The true flag sends the message to the action bar instead of chat.
            player.method_7353(class_2561.method_43470("Wild deposit fully recharged!").method_27692(class_124.field_1060), true);
            return class_1269.field_5812;
        }

        // Right-click with Anima Resonator to suppress pulses for 5 minutes
        if (stack.method_31574(ItemRegistry.ANIMA_RESONATOR)) {
            // If no deposit block entity is found, control falls past this branch. Because the
            // held stack is not empty, the call then ends in the final pass.
            class_2586 be = world.method_8321(pos);
            if (be instanceof WildAnimaDepositBlockEntity wildBe) {
                // At 20 ticks per second, 6000 ticks is 300 seconds.
                wildBe.suppressPulses(6000); // 5 minutes = 6000 ticks

                if (!player.method_7337()) {
                    // The resonator takes one point of durability, and the callback reports a
                    // break for this hand if the item runs out.
                    stack.method_7956(1, player, p -> p.method_20236(hand));
                }

                world.method_8396(null, pos,
                        SoundRegistry.WILD_DEPOSIT_SUPPRESS,
                        class_3419.field_15245, 1.0f, 1.0f);

                player.method_7353(class_2561.method_43470("Wild pulses suppressed for 5 minutes").method_27692(class_124.field_1075), true);
                return class_1269.field_5812;
            }
        }

        // Show info when using bare hand
        if (stack.method_7960()) {
            int charge = state.method_11654(CHARGE);
            boolean depleted = state.method_11654(DEPLETED);
            // The § codes colour the text directly inside the string, red for depleted and green
            // for active.
            String status = depleted ? "§cDEPLETED" : "§aActive";

            player.method_7353(class_2561.method_43470("Wild Anima Deposit — " + status + " §7Charge: " + charge + "/" + MAX_CHARGE), true);

            class_2586 be = world.method_8321(pos);
            if (be instanceof WildAnimaDepositBlockEntity wildBe) {
                if (wildBe.getSuppressionTicks() > 0) {
                    // Integer division rounds down, so 1219 remaining ticks shows as 60s.
                    int seconds = wildBe.getSuppressionTicks() / 20;
                    // Unlike the status line, this message goes to chat because the overlay flag
                    // is false.
                    player.method_7353(class_2561.method_43470("Pulses suppressed: " + seconds + "s remaining").method_27692(class_124.field_1075), false);
                }
            }
            return class_1269.field_5812;
        }

        // Any other held item passes, which lets the item's own use behaviour run.
        return class_1269.field_5811;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Neither ring particles nor link particles appear while the deposit is depleted or its
        // charge is 0.
        if (state.method_11654(DEPLETED)) return;

        int charge = state.method_11654(CHARGE);
        if (charge <= 0) return;

        // Passive particles scattered in a ring around the block
        if (random.method_43048(3) == 0) {
            double angle = random.method_43058() * Math.PI * 2;
            // The radius falls between 0.3 and 0.7 from the block centre. For example, an angle of
            // 0 with a radius of 0.5 gives x = pos.x + 1.0 and z = pos.z + 0.5.
            double radius = 0.3 + random.method_43058() * 0.4;
            double x = pos.method_10263() + 0.5 + Math.cos(angle) * radius;
            // Height ranges from 0.5 to 1.5 above the block's base, and the particle drifts upward
            // at 0.05.
            double y = pos.method_10264() + 0.5 + random.method_43058();
            double z = pos.method_10260() + 0.5 + Math.sin(angle) * radius;

            world.method_8406(class_2398.field_11215, x, y, z, 0, 0.05, 0);
        }

        // Occasional particle toward the linked Anima Conduit
        class_2586 be = world.method_8321(pos);
        if (be instanceof WildAnimaDepositBlockEntity wildBe) {
            class_2338 linked = wildBe.getLinkedConduitPos();
            // The link particle is rolled separately at 1 in 3, so a tick can draw a ring
            // particle, a link particle, both or neither.
            if (linked != null && random.method_43048(3) == 0) {
                AnimaNetworkUtil.spawnConnectionParticle(world, pos, linked, class_2398.field_11215, random);
            }
        }
    }
}
