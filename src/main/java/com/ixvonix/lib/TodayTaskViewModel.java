package com.ixvonix.lib;

import androidx.lifecycle.ViewModel;

import com.norsalix.art.model.PaintingTaskBrief;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Picks today's picture from a daily list. */
public class TodayTaskViewModel extends ViewModel {

    /**
     * The brief dated today (yyyy-MM-dd); without one, the newest dated brief at or before today,
     * else the first. The list must not be empty.
     */
    public static PaintingTaskBrief findTodayTask(List<PaintingTaskBrief> briefs) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        PaintingTaskBrief best = null;
        for (PaintingTaskBrief brief : briefs) {
            if (brief == null) continue;
            String date = brief.getDate();
            if (today.equals(date)) return brief;
            if (date != null && date.compareTo(today) < 0 && (best == null || date.compareTo(best.getDate()) > 0)) {
                best = brief;
            }
        }
        return best != null ? best : briefs.get(0);
    }
}
