package com.ixvonix.lib;

import java.util.List;

/** The achievements the user has reached, by id, as the achievement screen observes them. */
public class AchievementData {
    public List<String> ids;

    public AchievementData(List<String> ids) {
        this.ids = ids;
    }
}
