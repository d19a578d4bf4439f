package com.norsalix.art.activity.fragment;

/** Told when a special card's picture is unlocked by its ad (force: record it even when enter ads are off). */
public interface SpecialCardListener {
    void onTaskUnlocked(String taskId, boolean force);
}
