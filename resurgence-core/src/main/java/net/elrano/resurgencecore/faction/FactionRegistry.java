/*
 * Static insertion-ordered registry of factions keyed by id, rebuilt from FactionsConfig each time
 * init runs. Lookups return Optional, throw for unknown ids, or give unmodifiable views of the
 * shared map. After loading, each faction's ally, enemy and mortal-enemy ids are checked against
 * the registered ids. Dangling references are only logged.
 */
package net.elrano.resurgencecore.faction;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.elrano.resurgencecore.config.faction.FactionsConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 注册表：在运行时从 FactionsConfig 加载所有派系。
 * 通过 FactionRegistry.get(id) 访问任意派系。
 */
public class FactionRegistry {

    private static final Logger LOGGER =
        LoggerFactory.getLogger("FactionRegistry");

    /**
     * LinkedHashMap keeps config order, so values(), ids() and getByAlliedGod follow that order.
     */
    private static final Map<String, Faction> FACTIONS = new LinkedHashMap<>();
    private static boolean initialized = false;

    // ── 初始化 ──

    /**
     * 在 FactionsConfig 加载之后调用。
     */
    public static void init() {
        // Clearing first means a reload drops factions removed from the config. If the config is
        // null the map stays empty, and initialized keeps its previous value.
        FACTIONS.clear();
        FactionsConfig config = FactionsConfig.INSTANCE;
        if (config == null) {
            LOGGER.warn("FactionsConfig is null, skipping faction registration.");
            return;
        }

        for (var entry : config.factions.entrySet()) {
            // Config keys are unique, so the overwrite warning in register only fires for calls
            // made outside this loop.
            register(entry.getKey(), new Faction(entry.getKey(), entry.getValue()));
        }

        // ── 验证关系完整性 ──
        validateRelationships();

        // Set only after validation, which never stops loading.
        initialized = true;
        LOGGER.info("Loaded {} factions.", FACTIONS.size());
    }

    // ── 注册 API ──

    public static void register(String id, Faction faction) {
        if (FACTIONS.containsKey(id)) {
            LOGGER.warn("Faction '{}' is already registered, overwriting.", id);
        }
        FACTIONS.put(id, faction);
        LOGGER.info("Registered faction: {} ({})", faction.displayName(), id);
    }

    // ── 查询 API ──

    public static Optional<Faction> get(String id) {
        // Unknown ids, and null, give an empty Optional.
        return Optional.ofNullable(FACTIONS.get(id));
    }

    public static Faction getOrThrow(String id) {
        Faction f = FACTIONS.get(id);
        if (f == null) throw new IllegalArgumentException("Unknown faction: " + id);
        return f;
    }

    /**
     * The view is live, so later register or init calls show through it.
     */
    public static Map<String, Faction> getAll() {
        return Collections.unmodifiableMap(FACTIONS);
    }

    public static Collection<Faction> values() {
        return Collections.unmodifiableCollection(FACTIONS.values());
    }

    public static Set<String> ids() {
        return Collections.unmodifiableSet(FACTIONS.keySet());
    }

    public static boolean exists(String id) {
        return FACTIONS.containsKey(id);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** 根据 allied_god 查找对应的派系。 */
    public static Optional<Faction> getByAlliedGod(String godId) {
        // Returns the first faction, in registration order, whose allied god equals godId.
        for (Faction f : FACTIONS.values()) {
            if (f.alliedGod().equals(godId)) return Optional.of(f);
        }
        return Optional.empty();
    }

    // ── 内部验证 ──

    private static void validateRelationships() {
        for (var entry : FACTIONS.entrySet()) {
            Faction f = entry.getValue();
            for (String ally : f.allies()) {
                if (!FACTIONS.containsKey(ally)) {
                    LOGGER.warn("Faction '{}' lists ally '{}' which does not exist.",
                        entry.getKey(), ally);
                }
            }
            for (String enemy : f.enemies()) {
                if (!FACTIONS.containsKey(enemy)) {
                    LOGGER.warn("Faction '{}' lists enemy '{}' which does not exist.",
                        entry.getKey(), enemy);
                }
            }
            for (String mortal : f.mortalEnemies()) {
                if (!FACTIONS.containsKey(mortal)) {
                    LOGGER.warn("Faction '{}' lists mortal enemy '{}' which does not exist.",
                        entry.getKey(), mortal);
                }
            }
        }
    }
}
