/*
 * Holds one daily card whose task list is never null: the constructor and the setter both replace
 * a null list with an empty one. The nested companion turns the numeric style tag into the name
 * used for analytics.
 */
package com.norsalix.art.model;

import java.util.ArrayList;
import java.util.List;

/** One daily card: its list key, title, style tag (1 bonus, 2 new, 3 vip, 4 popular) and tasks. */
public final class DailyItem {
    public static final Companion Companion = new Companion();

    private String key;
    private String title;
    private int tag;
    private List<PaintingTaskBrief> taskList;

    public DailyItem(String key, String title, int tag, List<PaintingTaskBrief> taskList) {
        this.key = key;
        this.title = title;
        this.tag = tag;
        // Swapping null for a fresh empty ArrayList lets callers of getTaskList iterate without a
        // null check.
        this.taskList = taskList != null ? taskList : new ArrayList<>();
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getTag() {
        return tag;
    }

    public List<PaintingTaskBrief> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<PaintingTaskBrief> taskList) {
        // The same null rule as the constructor, so a later update cannot bring back a null list.
        this.taskList = taskList != null ? taskList : new ArrayList<>();
    }

    public static final class Companion {
        private Companion() {
        }

        /** Analytics name of a daily tag. */
        public String getTagName(int tag) {
            // Maps 1 to 4 onto their names; any other tag, such as 0 or 5, reports as "other".
            switch (tag) {
                case 1:
                    return "bonus";
                case 2:
                    return "new";
                case 3:
                    return "vip";
                case 4:
                    return "popular";
                default:
                    return "other";
            }
        }
    }
}
