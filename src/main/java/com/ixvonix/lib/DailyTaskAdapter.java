package com.ixvonix.lib;

import android.content.Context;

import androidx.paging.PagedList;

import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/** The daily tab's grid of pictures: two columns, video labels hidden for subscribers. */
public class DailyTaskAdapter extends PaintingListAdapter {
    /** The user holds a subscription: locked pictures show no video label. */
    public Boolean subscribed = Boolean.FALSE;
    /** The user holds an ad ticket. */
    public Boolean showTicket = Boolean.FALSE;
    /** Dates ("yyyy-MM-dd") whose picture is finished (new UI). */
    public final List finishedDates = new ArrayList<String>();
    /** Pictures picked in the grid, each as (key, day it was picked on); see ClickActionListener. */
    public final Set<ValuePair<String, String>> selectedItems = new HashSet<>();
    /** The paged list last submitted; the grid is filtered from it after each pick. */
    public PagedList<PaintingTaskBrief> pagedList;

    public DailyTaskAdapter(Context context) {
        super(context, false, true, true, true, true, 2, false, 0, null,
                false, false, false, !DeviceFeatures.isCompactVariant());
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        setHideVideoLabel(Boolean.TRUE.equals(subscribed));
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void submitList(PagedList<PaintingTaskBrief> list) {
        pagedList = list;
        super.submitList(list);
    }

    /** The day picks are recorded for ("yyyy-MM-dd", today). */
    public String getCurrentDay() {
        return DebugLog.getToday();
    }

    /** Keeps the briefs not picked today (no (id, current day) entry in selectedItems). */
    public static final class UnclaimedDayPredicate implements Function1<PaintingTaskBrief, Boolean> {
        public final DailyTaskAdapter adapter;

        public UnclaimedDayPredicate(DailyTaskAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public Boolean invoke(PaintingTaskBrief brief) {
            return !adapter.selectedItems.contains(new ValuePair<>(brief.getId(), adapter.getCurrentDay()));
        }
    }

    /** Pictures the user unlocked show without their lock. */
    public void updateUnlockedTasks(List<UnlockTaskInfo> list) {
        updateUnlockTaskInfos(list);
        notifyDataSetChanged();
    }
}
