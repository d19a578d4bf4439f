package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** What is known of each theme's (category's) task list: its flag and the ids it holds. */
public final class ThemeTaskRegistry {
    private ThemeTaskRegistry() {}

    /** 1 for a category whose list uses the alternative layout. */
    public static final Map<String, Integer> themeFlags = new ConcurrentHashMap<>();
    /** The task ids of each theme, as last loaded. */
    public static final Map<String, List<String>> themeTaskIds = new ConcurrentHashMap<>();

    public static void putTaskIds(String themeKey, List<String> ids) {
        if (themeKey == null) return;
        themeTaskIds.put(themeKey, new ArrayList<>(ids));
    }

    public static List<String> getTaskIds(String themeKey) {
        List<String> ids = themeKey == null ? null : themeTaskIds.get(themeKey);
        return ids == null ? new ArrayList<>() : ids;
    }
}
