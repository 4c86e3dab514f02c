package com.mojang.brigadier.suggestion;

import java.util.List;

/** Stand-in for brigadier's Suggestions: the completion texts offered. */
public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) { this.list = List.copyOf(list); }
}
