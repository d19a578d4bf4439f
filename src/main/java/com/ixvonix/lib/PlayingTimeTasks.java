package com.ixvonix.lib;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The playing-time goals, in rising order of minutes. */
public final class PlayingTimeTasks {
    private PlayingTimeTasks() {
    }

    public static final List<PlayingTimeTask> tasks = Collections.unmodifiableList(Arrays.asList(
            new PlayingTimeTask(10, 5),
            new PlayingTimeTask(30, 10),
            new PlayingTimeTask(60, 20),
            new PlayingTimeTask(120, 30)));

    /** The first goal beyond minutes, or null when all are reached. */
    public static PlayingTimeTask nextAfter(int minutes) {
        for (PlayingTimeTask task : tasks) {
            if (task.targetTime > minutes) {
                return task;
            }
        }
        return null;
    }
}
