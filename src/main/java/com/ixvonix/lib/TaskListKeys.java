package com.ixvonix.lib;

/** Keys of the server's task lists that screens name directly. */
public final class TaskListKeys {
    private TaskListKeys() {}

    /** The library's main list. */
    public static final String defaultListKey = "default";
    /** The badge quest list (shown when AppConfig.enableBadgeQuest). */
    public static final String BADGE_QUEST = "badge_quest";
    /** The story tab's list of story pictures. */
    public static final String STORY = "story";
}
