package com.ixvonix.lib;

/** The gallery of the Halloween promotion store: a task-list id that overrides the theme default (developer screen). */
public final class GalleryConfig {
    /** Null: the store picks the list of the current theme. */
    public static volatile String categoryId = null;

    private GalleryConfig() {
    }
}
