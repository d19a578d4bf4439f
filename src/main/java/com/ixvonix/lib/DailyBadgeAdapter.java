/*
 * Lists daily painting tasks and badge rows in a RecyclerView. getItemViewType marks the row whose
 * id is "badge_id" as TYPE_BADGE, onCreateViewHolder turns that type into a ThemeItemViewHolder
 * and any other into a DailyPaintViewHolder, and bindBriefContent picks its branch by that holder
 * class. Two id sets read from preferences decide which badges use the light image and which tasks
 * are unlocked. The upcoming marker compares each task's daily time with a clock taken from server
 * data that all instances share.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ServerData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class DailyBadgeAdapter extends PaintingListAdapter {

    public static final int TYPE_BADGE = 0;
    @NotNull
    public final Context context;
    /**
     * Ids of tasks whose daily badge is unlocked; read in the constructor, replaced by
     * loadUnlockedTaskIds, and checked on every bind of a paint row.
     */
    @NotNull
    public HashSet unlockedTaskIds;
    @NotNull
    public HashSet lightBadgeIds;
    /** The server's time, shared by all daily badge lists; loaded on the first bind. */
    public static ServerDataRepository sharedServerData;

    public DailyBadgeAdapter(@NotNull FragmentActivity activity) {
        // The last flag is true only when DeviceFeatures reports that this is not the compact
        // variant; the other arguments are fixed.
        super(activity, false, false, false,
                false, true, 0,
                false, 0, null,
                false, false, false, !DeviceFeatures.isCompactVariant());
        this.context = activity;
        this.unlockedTaskIds = SetPrefsKt.getStringSet(this.context, "prefHalloweenDailyUnlockTaskIdSet");
        this.lightBadgeIds = SetPrefsKt.getStringSet(activity, "prefHalloweenDailyLightBadgeIdSet");
    }

    /**
     * Rereads the unlocked set from the private "misc_prefs" file of the application context and
     * stores a new HashSet built from it, so rows bound afterwards use the new ids; rows already
     * on screen keep their state until rebound.
     */
    public final void loadUnlockedTaskIds() {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        Set set = SetPrefsKt.getStringSet(sharedPreferences, "prefHalloweenDailyUnlockTaskIdSet");
        this.unlockedTaskIds = new HashSet(set);
    }

    @Override
    public final int getItemViewType(int i) {
        String id;
        PaintingTaskBrief brief = getItemAt(i);
        // A missing item or a null id becomes "", so it falls through to type 1.
        if (brief == null || (id = brief.getId()) == null) {
            id = "";
        }
        if (!Intrinsics.areEqual(id, "badge_id")) {
            return 1;
        }
        return TYPE_BADGE;
    }

    @Override
    public final void bindBriefContent(@NotNull RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.bindBriefContent(viewHolder, i);
        PaintingTaskBrief brief = getItemAt(i);
        if (brief == null) {
            return;
        }
        if (viewHolder instanceof ThemeItemViewHolder) {
            // The light flag is recomputed on every bind from lightBadgeIds, so a change to that
            // set shows once the row is rebound.
            brief.setLightBadge(this.lightBadgeIds.contains(brief.getReferenceBadgeKey()));
            ThemeItemViewHolder themeItemViewHolder = (ThemeItemViewHolder) viewHolder;
            // The badge image is requested only while the network is usable; otherwise ivBadge is
            // left as it is.
            if (NetworkUtils.isUsable(themeItemViewHolder.itemView.getContext())) {
                if (brief.isLightBadge()) {
                    Glide.with(themeItemViewHolder.itemView.getContext()).load(brief.getDailyBadgeLightUrl()).into(themeItemViewHolder.ivBadge);
                } else {
                    Glide.with(themeItemViewHolder.itemView.getContext()).load(brief.getDailyBadgeDarkUrl()).into(themeItemViewHolder.ivBadge);
                }
            }
            themeItemViewHolder.tvThemeTitle.setText(brief.getDailyBadgeTitle());
            TextView textView = themeItemViewHolder.tvStartDate;
            SimpleDateFormat simpleDateFormat = (SimpleDateFormat) themeItemViewHolder.getDateFormat().getValue();
            // Daily times are in seconds and become milliseconds for Date, for example 86400
            // becomes 86400000.
            Date date = new Date(brief.getDailyTime() * 1000L);
            textView.setText(simpleDateFormat.format(date));
            // i == 0 ^ true is true for every position except 0, so the divider is VISIBLE (0) on
            // all rows but the first, where it is GONE (8).
            themeItemViewHolder.viewLine.setVisibility(i == 0 ^ true ? 0 : 8);
            themeItemViewHolder.ivBadge.setOnClickListener(new ActionClickListener2(12, this, brief));
        } else if (viewHolder instanceof DailyPaintViewHolder) {
            DailyPaintViewHolder paintHolder = (DailyPaintViewHolder) viewHolder;
            paintHolder.viewUpcoming.setOnClickListener(new CaseClickListener(1));
            paintHolder.tvUpdateTime.setOnClickListener(new CaseClickListener(1));
            viewHolder.itemView.setOnClickListener(new ClickHandler(2, brief, viewHolder, this));
            brief.setUnlockDailyBadge(this.unlockedTaskIds.contains(brief.getId()));
            View upcomingView = paintHolder.viewUpcoming;
            // The server clock is used only when this preference, which defaults to true, is set
            // and a server timestamp above 0 is available.
            boolean checkServerData = SetPrefsKt.getBoolean("prefCheckServerData", true);
            ServerDataRepository client = sharedServerData;
            LiveData liveData;
            // The first bind of any instance creates the shared repository and starts a refresh;
            // its data is read at once and not observed, so until it arrives the timestamp is 0
            // and the device clock is used.
            if (client != null) {
                liveData = client.data;
            } else {
                ServerDataRepository newClient = new ServerDataRepository();
                sharedServerData = newClient;
                newClient.refresh();
                liveData = newClient.data;
            }
            Resource resource = (Resource) liveData.getValue();
            ServerData serverData;
            long timestamp = (resource == null || (serverData = (ServerData) resource.data) == null) ? 0 : serverData.getTimestamp();
            // Visible when the reference time is not later than the task's daily time: with server
            // time 1000 s and daily time 1500 s, 1000000 <= 1500000, so the upcoming view shows.
            upcomingView.setVisibility((checkServerData && timestamp > 0 ? timestamp * ((long) 1000) : System.currentTimeMillis()) <=
                    brief.getDailyTime() * ((long) 1000) ? 0 : 8);
            TextView dateView = paintHolder.tvDate;
            SimpleDateFormat dateFormat = (SimpleDateFormat) paintHolder.getDateFormat().getValue();
            dateView.setText(dateFormat.format(Long.valueOf(brief.getDailyTime() * ((long) 1000))));
            paintHolder.viewLock.setVisibility(!brief.isUnlockDailyBadge() ? 0 : 8);
            boolean upcoming = true;
            if (paintHolder.viewUpcoming.getVisibility() != 0) {
                upcoming = false;
            }
            if (upcoming) {
                paintHolder.tvUpdateTime.setVisibility(0);
                paintHolder.tvUpdateTime.setText(paintHolder.itemView.getResources().getString(com.paint.by.numbers.coloring.pages.christmas.R.string.update_on, ((SimpleDateFormat) paintHolder.updateDateFormat.getValue()).format(Long.valueOf(brief.getDailyTime() * ((long) 1000)))));
                return;
            }
            // The text is also cleared so a recycled holder keeps none from an earlier binding.
            paintHolder.tvUpdateTime.setVisibility(8);
            paintHolder.tvUpdateTime.setText("");
        }
    }

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The holder class chosen here is what bindBriefContent tests with instanceof, so each
        // layout must stay paired with its holder.
        if (i == TYPE_BADGE) {
            View badgeView = LayoutInflater.from(this.context).inflate(com.paint.by.numbers.coloring.pages.christmas.R.layout.layout_badge_daily_badge_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(badgeView, "itemView");
            return new ThemeItemViewHolder(badgeView, this.itemClickListener);
        }
        View paintView = LayoutInflater.from(this.context).inflate(com.paint.by.numbers.coloring.pages.christmas.R.layout.layout_badge_daily_paint_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(paintView, "itemView");
        return new DailyPaintViewHolder(paintView, this.itemClickListener);
    }
}
