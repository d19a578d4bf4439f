package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.ArrayList;
import java.util.List;

/** The daily tab's grid of pictures: two columns, video labels hidden for subscribers. */
public class DailyTaskAdapter extends PaintingListAdapter {
    /** The user holds a subscription: locked pictures show no video label. */
    public Boolean subscribed = Boolean.FALSE;
    /** The user holds an ad ticket. */
    public Boolean showTicket = Boolean.FALSE;
    /** Dates ("yyyy-MM-dd") whose picture is finished (new UI). */
    public final List finishedDates = new ArrayList<String>();

    public DailyTaskAdapter(Context context) {
        super(context, false, true, true, true, true, 2, false, 0, null,
                false, false, false, !DeviceFeatures.isCompactVariant());
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        setHideVideoLabel(Boolean.TRUE.equals(subscribed));
        super.onBindViewHolder(holder, position);
    }

    /** Pictures the user unlocked show without their lock. */
    public void updateUnlockedTasks(List<UnlockTaskInfo> list) {
        updateUnlockTaskInfos(list);
        notifyDataSetChanged();
    }
}
