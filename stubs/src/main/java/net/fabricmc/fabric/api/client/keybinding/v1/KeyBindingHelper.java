package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

/** Stand-in for Fabric API's KeyBindingHelper: a class_304 joins the client's bindings when made; this refuses a second mod binding with the same id. */
public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    private static final List<class_304> MODDED = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 binding) {
        for (class_304 existing : MODDED) {
            // One binding registered twice also lands here; Fabric API names that case separately.
            if (existing.translationKey.equals(binding.translationKey)) {
                throw new IllegalArgumentException("Attempted to register two key bindings with the same id: " + binding.translationKey);
            }
        }
        MODDED.add(binding);
        return binding;
    }
}
