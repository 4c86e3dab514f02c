package dev.emi.trinkets.api;

/** Stand-in for Trinkets' slot reference: the slot's name (e.g. "spell/book"). */
public record SlotReference(String slot) {
}
