/*
 * Reads a pose animation JSON from the client resources and turns it into a PoseAnimation with
 * Gson, returning null when the file is absent or any step fails.
 */
package net.elrano.resurgencecore.client.render;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Optional;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

public class PoseAnimationLoader {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    /**
     * Looks up "poses/<poseId>.json" under "resurgence-core". An exception from building the id,
     * opening the stream or parsing is printed to stderr and turned into null, so callers see null
     * for a missing file and for a failure alike.
     */
    public static PoseAnimation load(String poseId, class_3300 resourceManager) {
        try {
            class_2960 id = new class_2960("resurgence-core", "poses/" + poseId + ".json");
            Optional<class_3298> resource = resourceManager.method_14486(id);
            
            if (resource.isEmpty()) {
                return null;
            }
            
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(resource.get().method_14482()))) {
                return GSON.fromJson(reader, PoseAnimation.class);
            }
        } catch (Exception e) {
            System.err.println("Failed to load pose animation: " + poseId);
            e.printStackTrace();
            return null;
        }
    }
}
