/*
 * Categories and player progress live only in this process and are never saved, unlike the real
 * mod, which keeps player progress with the world and reloads categories along with data packs.
 */
package net.puffish.skillsmod;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.puffish.skillsmod.config.CategoryConfig;
import net.puffish.skillsmod.config.experience.ExperienceConfig;
import net.puffish.skillsmod.server.data.CategoryData;

/**
 * Stand-in for Pufferfish Skills' server side: per player UUID, per category id, the category's experience and
 * spent points, in memory. A category exists when the class path holds
 * {@code data/<namespace>/puffish_skills/categories/<path>.json}, read at first use, of the form
 * {@code {"unlocked_by_default": true, "experience": true}} (both keys optional, default true; "experience": false
 * makes a category without experience). Syncs go to the player's client through ServerPlayNetworking:
 * EXPERIENCE_CHANNEL (id, int experience) and POINTS_CHANNEL (id, int spent points).
 */
public class SkillsMod {
    public static final class_2960 EXPERIENCE_CHANNEL = new class_2960("puffish_skills", "experience_update");
    public static final class_2960 POINTS_CHANNEL = new class_2960("puffish_skills", "points_update");

    private static SkillsMod instance;
    private final Map<class_2960, Optional<CategoryConfig>> categories = new HashMap<>();
    private final Map<UUID, Map<class_2960, CategoryData>> players = new HashMap<>();

    public static SkillsMod getInstance() {
        if (instance == null) instance = new SkillsMod();
        return instance;
    }

    public Optional<Integer> getExperience(class_3222 player, class_2960 categoryId) {
        return getCategory(categoryId)
                .filter(category -> category.experience().isPresent())
                .flatMap(category -> getCategoryDataIfUnlocked(player, category))
                .map(CategoryData::getExperience);
    }

    public void setExperience(class_3222 player, class_2960 categoryId, int amount) {
        getCategory(categoryId).ifPresent(category -> category.experience().ifPresent(experienceConfig ->
                getCategoryDataIfUnlocked(player, category).ifPresent(categoryData -> {
                    categoryData.setExperience(amount);
                    syncExperience(player, category, experienceConfig, categoryData);
                })));
    }

    public void resetSkills(class_3222 player, class_2960 categoryId) {
        getCategory(categoryId).ifPresent(category ->
                getCategoryDataIfUnlocked(player, category).ifPresent(categoryData -> {
                    categoryData.resetSkills();
                    syncPoints(player, category, categoryData);
                }));
    }

    /** Public lookup for SkillsAPI. */
    public Optional<CategoryConfig> findCategory(class_2960 categoryId) {
        return getCategory(categoryId);
    }

    protected Optional<CategoryConfig> getCategory(class_2960 categoryId) {
        return categories.computeIfAbsent(categoryId, SkillsMod::loadCategory);
    }

    protected Optional<CategoryData> getCategoryDataIfUnlocked(class_3222 player, CategoryConfig category) {
        CategoryData data = players.computeIfAbsent(player.method_5667(), k -> new HashMap<>())
                .computeIfAbsent(category.id(), k -> new CategoryData(category.unlockedByDefault()));
        return data.isUnlocked() ? Optional.of(data) : Optional.empty();
    }

    protected void syncPoints(class_3222 player, CategoryConfig category, CategoryData categoryData) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10812(category.id());
        buf.writeInt(categoryData.getSpentPoints());
        ServerPlayNetworking.send(player, POINTS_CHANNEL, buf);
    }

    protected void syncExperience(class_3222 player, CategoryConfig category, ExperienceConfig experienceConfig, CategoryData categoryData) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10812(category.id());
        buf.writeInt(categoryData.getExperience());
        ServerPlayNetworking.send(player, EXPERIENCE_CHANNEL, buf);
    }

    private static Optional<CategoryConfig> loadCategory(class_2960 id) {
        String[] parts = id.toString().split(":", 2);
        String path = "data/" + parts[0] + "/puffish_skills/categories/" + parts[1] + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader != null ? loader.getResourceAsStream(path) : null;
        if (in == null) in = SkillsMod.class.getClassLoader().getResourceAsStream(path);
        if (in == null) return Optional.empty();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            boolean unlocked = !json.has("unlocked_by_default") || json.get("unlocked_by_default").getAsBoolean();
            boolean experience = !json.has("experience") || json.get("experience").getAsBoolean();
            return Optional.of(new CategoryConfig(id, unlocked, experience ? Optional.of(new ExperienceConfig()) : Optional.empty()));
        } catch (Exception e) {
            throw new IllegalStateException("Bad skills category file " + path + ": " + e, e);
        }
    }
}
