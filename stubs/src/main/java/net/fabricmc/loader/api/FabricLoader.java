package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;

/** Stand-in for Fabric Loader (FabricLoader): config folder, environment, and which mods are present. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /** Mods that are always present: this mod, the game, Fabric API and the loader. */
    private static final Set<String> ALWAYS = Set.of("resurgence-core", "minecraft", "fabric", "fabricloader");

    /** Other mods: present when their stand-in's marker class is on the class path. */
    private static final Map<String, String> MARKERS = Map.ofEntries(
            Map.entry("fwaystones", "wraith.fwaystones.registry.BlockRegistry"),
            Map.entry("resurgence-affinities", "net.elrano.resurgenceaffinities.data.AffinityData"),
            Map.entry("spell_engine", "net.spell_engine.internals.SpellHelper"),
            Map.entry("spell_power", "net.spell_power.api.SpellPowerMechanics"),
            Map.entry("legendarytooltips", "com.anthonyhilyard.legendarytooltips.config.LegendaryTooltipsConfig"),
            Map.entry("prism", "com.anthonyhilyard.prism.util.ColorUtil"),
            Map.entry("puffish_skills", "net.puffish.skillsmod.SkillsMod"),
            Map.entry("geckolib", "software.bernie.geckolib.util.GeckoLibUtil"),
            Map.entry("trinkets", "dev.emi.trinkets.api.TrinketsApi"),
            Map.entry("seasons", "io.github.lucaargolo.seasons.FabricSeasons"),
            Map.entry("minecells", "com.github.mim1q.minecells.registry.MineCellsBlocks"),
            Map.entry("more_rpg_classes", "net.more_rpg_classes.client.particle.MoreParticles"),
            Map.entry("customentitydata", "com.faux.customentitydata.api.CustomDataHelper"));

    /**
     * Relative to the working directory and settable by the launcher, whereas Fabric Loader gives
     * the config folder under the game directory.
     */
    private static Path configDir = Path.of("run", "config");
    private static EnvType environment = EnvType.CLIENT;

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** Launcher: where the mod's config files live (default run/config). */
    public static void setConfigDir(Path dir) {
        configDir = dir;
    }

    /** Launcher: CLIENT for single player, SERVER for a dedicated server. */
    public static void setEnvironmentType(EnvType type) {
        environment = type;
    }

    public Path getConfigDir() {
        return configDir;
    }

    /**
     * Answered from a fixed list and from whether a marker class can be found, whereas Fabric
     * Loader answers from the mods it actually loaded.
     */
    public boolean isModLoaded(String id) {
        if (ALWAYS.contains(id)) return true;
        String marker = MARKERS.get(id);
        if (marker == null) return false;
        try {
            Class.forName(marker, false, FabricLoader.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
