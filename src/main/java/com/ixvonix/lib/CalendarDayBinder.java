package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.norsalix.art.activity.fragment.DailyModuleFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paintColor.calendarview.weiget.CalendarView;

import java.util.List;

/**
 * Marks the days of the daily calendar whose picture is finished with the calendar's "finished"
 * background (the second of its date backgrounds). The pictures are the parent daily page's.
 */
public final class CalendarDayBinder implements CalendarView.OnItemViewLoadListener {
    public final DailyCalendarDialog dialog;
    public final View root;

    public CalendarDayBinder(DailyCalendarDialog dialog, View root) {
        this.dialog = dialog;
        this.root = root;
    }

    @Override
    public void onItemViewLoad(CalendarView calendarView, View dayView, CalendarDate date) {
        Fragment parent = dialog.getParentFragment();
        if (!(parent instanceof DailyModuleFragment)) return;
        List<Integer> backgrounds = calendarView.dateBackgrounds;
        if (backgrounds == null || backgrounds.size() < 2) return;
        for (Object item : ((DailyModuleFragment) parent).collectTasks()) {
            PaintingTaskBrief task = (PaintingTaskBrief) item;
            if (Intrinsics.areEqual(task.getDate(), date.getDate())) {
                if (task.getExecuteStatus() == ExecuteStatus.Done) {
                    dayView.setBackgroundResource(backgrounds.get(1));
                }
                return;
            }
        }
    }
}
