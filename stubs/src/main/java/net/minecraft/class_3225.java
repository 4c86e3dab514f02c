package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

/** Stand-in for the game's server player's block and item interaction (ServerPlayerInteractionManager): mining, using items and blocks, attacking. */
public class class_3225 {
    protected final class_3222 field_14008;
    protected class_3218 field_14007;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
        this.field_14007 = (class_3218) player.method_37908();
    }

    /** Launcher: the player mines the block at pos (left click held until it breaks); true when it broke. */
    public boolean mine(class_2338 pos) {
        field_14007 = (class_3218) field_14008.method_37908();
        if (AttackBlockCallback.EVENT.invoker().interact(field_14008, field_14007, class_1268.field_5808, pos, class_2350.field_11036) != class_1269.field_5811) return false;
        class_2680 state = field_14007.method_8320(pos);
        if (method_21716(state, pos, 0) <= 0.0f) return false;
        return method_14266(pos);
    }

    /** Mining progress of the block so far: 0 for air or an unbreakable block, else 1 (broken in one go). */
    public float method_21716(class_2680 state, class_2338 pos, int failedStartMiningTime) {
        if (state.method_26215() || state.method_26214(field_14007, pos) < 0.0f) return 0.0f;
        // Any breakable block breaks at once here. The game adds up progress each tick from the
        // block's hardness and the tool used.
        return 1.0f;
    }

    /** Breaks the block: BEFORE event, removal, harvest into the inventory (not in creative), AFTER event. */
    public boolean method_14266(class_2338 pos) {
        field_14007 = (class_3218) field_14008.method_37908();
        class_2680 state = field_14007.method_8320(pos);
        if (state.method_26215()) return false;
        if (!field_14008.method_7294() || field_14008.method_21701(field_14007, pos, field_14008.getGameMode())) return false;
        class_2586 blockEntity = field_14007.method_8321(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(field_14007, field_14008, pos, state, blockEntity)) return false;
        boolean removed = field_14007.method_8650(pos, false);
        if (removed && !field_14008.method_7337() && field_14008.method_7305(state)) {
            // The block's own item goes straight into the inventory here. The game drops the loot
            // table's items into the world instead.
            class_1799 drop = new class_1799(state.method_26204().method_8389());
            if (!drop.method_7960()) field_14008.method_31548().method_7394(drop);
        }
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(field_14007, field_14008, pos, state, blockEntity);
        return true;
    }

    /** Uses the held item: UseItemCallback, else the item's use; the resulting stack goes back into the hand. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(player, world, hand);
        // No spectator or item cooldown check comes first here. The game's interactItem returns
        // PASS in both of those cases.
        if (result.method_5467() == class_1269.field_5811) result = stack.method_7909().method_7836(world, player, hand);
        class_1799 after = result.method_5466();
        if (after != null && after != player.method_5998(hand)) player.method_6122(hand, after);
        return result.method_5467();
    }

    /** Uses a block: UseBlockCallback, then the block's onUse (skipped when sneaking with an item), then the item's useOnBlock. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult) {
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hitResult);
        if (result != class_1269.field_5811) return result;
        class_2338 pos = hitResult.method_17777();
        class_2680 state = world.method_8320(pos);
        // Only this hand's stack decides the sneak skip here. The game skips onUse when sneaking
        // with an item in either hand.
        if (!(player.method_5715() && !stack.method_7960())) {
            result = state.method_26204().method_9534(state, world, pos, player, hand, hitResult);
            if (result != class_1269.field_5811) return result;
        }
        if (stack.method_7960()) return class_1269.field_5811;
        return stack.method_7909().method_7884(new class_1838(player, hand, hitResult));
    }

    /** Launcher: the player attacks the entity: AttackEntityCallback, then the player's attack. */
    public class_1269 attack(class_1297 target) {
        class_1269 result = AttackEntityCallback.EVENT.invoker().interact(field_14008, field_14008.method_37908(), class_1268.field_5808, target, null);
        if (result != class_1269.field_5811) return result;
        field_14008.method_7324(target);
        return class_1269.field_5812;
    }
}
