package net.spell_engine.internals;

import com.google.gson.Gson;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.spell_engine.api.enchantment.Enchantments_SpellEngine;
import net.spell_engine.api.event.CombatEvents;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.SpellInfo;
import net.spell_engine.internals.casting.SpellCast;

/**
 * Stand-in for Spell Engine's casting helper. Spells are read at first use from the class path file
 * {@code data/<namespace>/spells/<path>.json} (Gson into Spell, e.g. {"cost": {"item_id": "minecraft:arrow"}});
 * no file = no such spell. performCast (launcher-facing) = attemptCasting, take one ammo, apply the impacts, fire SPELL_CAST.
 * Compile with -g: mixins modify the local "ignoreAmmo" in ammoForSpell by name.
 */
public class SpellHelper {
    private static final Map<class_2960, Optional<Spell>> SPELLS = new HashMap<>();

    /** satisfied: the cast may go ahead; ammo: the stack one item is taken from (empty when ammo is ignored). */
    public record AmmoResult(boolean satisfied, class_1799 ammo) {}

    public static AmmoResult ammoForSpell(class_1657 player, Spell spell, class_1799 itemStack) {
        boolean ignoreAmmo = spell.cost == null || spell.cost.item_id == null || spell.cost.item_id.isEmpty()
                || class_1890.method_8225(Enchantments_SpellEngine.INFINITY, itemStack) > 0;
        if (ignoreAmmo) return new AmmoResult(true, class_1799.field_8037);
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960() && class_7923.field_41178.method_10221(stack.method_7909()).toString().equals(spell.cost.item_id)) {
                return new AmmoResult(true, stack);
            }
        }
        return new AmmoResult(false, class_1799.field_8037);
    }

    public static SpellCast.Attempt attemptCasting(class_1657 player, class_1799 itemStack, class_2960 spellId) {
        Spell spell = getSpell(spellId);
        if (spell == null) return SpellCast.Attempt.none();
        AmmoResult ammo = ammoForSpell(player, spell, itemStack);
        return ammo.satisfied()
                ? new SpellCast.Attempt(SpellCast.Attempt.Result.SUCCESS, ammo.ammo())
                : new SpellCast.Attempt(SpellCast.Attempt.Result.MISSING_ITEM, class_1799.field_8037);
    }

    /**
     * Casts the spell with the item: on success takes one ammo item (if any), applies each status-effect impact to
     * the caster (spells here target their caster) and fires CombatEvents.SPELL_CAST.
     */
    public static SpellCast.Attempt performCast(class_1657 player, class_1799 itemStack, class_2960 spellId) {
        SpellCast.Attempt attempt = attemptCasting(player, itemStack, spellId);
        if (attempt.isSuccess()) {
            if (!attempt.ammo().method_7960()) attempt.ammo().method_7934(1);
            Spell spell = getSpell(spellId);
            for (Spell.Impact impact : spell.impact) {
                Spell.Impact.Action.StatusEffect effect = impact.action.status_effect;
                if (!impact.action.type.equals("STATUS_EFFECT") || effect == null) continue;
                class_1291 type = class_7923.field_41174.method_10223(new class_2960(effect.effect_id));
                if (type != null) player.method_6092(new class_1293(type, Math.round(effect.duration * 20), effect.amplifier));
            }
            SpellInfo info = new SpellInfo(spell, spellId);
            CombatEvents.SPELL_CAST.invoke(l -> l.onSpellCast(new CombatEvents.SpellCast.Args(player, info)));
        }
        return attempt;
    }

    /** The spell with that id (from its data file), or null. */
    public static Spell getSpell(class_2960 id) {
        return SPELLS.computeIfAbsent(id, SpellHelper::load).orElse(null);
    }

    private static Optional<Spell> load(class_2960 id) {
        String[] parts = id.toString().split(":", 2);
        String path = "data/" + parts[0] + "/spells/" + parts[1] + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader != null ? loader.getResourceAsStream(path) : null;
        if (in == null) in = SpellHelper.class.getClassLoader().getResourceAsStream(path);
        if (in == null) return Optional.empty();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return Optional.ofNullable(new Gson().fromJson(reader, Spell.class));
        } catch (Exception e) {
            throw new IllegalStateException("Bad spell file " + path + ": " + e, e);
        }
    }
}
