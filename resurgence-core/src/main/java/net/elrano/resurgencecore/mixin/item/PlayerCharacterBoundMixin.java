/*
 * At the end of method_5773, every 20 ticks of the class_3218 world's method_8510 counter, scans
 * each inventory slot of the class_3222 for CharacterBound stacks. An unbound stack is bound to
 * this player with a green notice, and one bound to someone else brings a red notice plus damage.
 * Players for whom method_7337 is true are skipped.
 */
package net.elrano.resurgencecore.mixin.item;

import net.elrano.resurgencecore.item.core.CharacterBound;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class PlayerCharacterBoundMixin {

    @Inject(method = "method_5773", at = @At("TAIL"))
    public void tickDamage(CallbackInfo ci) {
        class_3222 player = (class_3222)(Object)this;
        class_1937 world = player.method_37908();

        if (!(world instanceof class_3218)) return;
        // With Java's %, counter 40 passes while 41 through 59 are skipped.
        if (world.method_8510() % 20 != 0) return;
        if (player.method_7337()) return;

        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);

            if (!(stack.method_7909() instanceof CharacterBound)) continue;

            if (CharacterBound.isBound(stack)) {
                if (!CharacterBound.isBoundToPlayer(stack, player)) {
                    player.method_7353(class_2561.method_43473()
                            .method_10852(stack.method_7964())
                            .method_10852(class_2561.method_43470(" §cis bound to another.")), true);
                    // Damage is 0.2 times the method_6063 value, e.g. 20.0 gives 4.0, dealt once
                    // per foreign stack per pass, so two such stacks deal it twice.
                    player.method_5643(player.method_48923().method_48831(), player.method_6063() * 0.2f);
                }
            } else {
                // Binding happens on the first pass that sees the stack, so an unbound
                // CharacterBound item left in this inventory becomes this player's within 20
                // ticks.
                CharacterBound.bindToPlayer(stack, player);
                player.method_7353(class_2561.method_43473()
                        .method_10852(stack.method_7964())
                        .method_10852(class_2561.method_43470(" §ais now bound to you permanently.")), true);
            }
        }
    }
}
