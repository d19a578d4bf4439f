/*
 * Adapter for the news feed. It sizes, types and binds rows from its own newsList rather than from
 * the paged list given to the superclass, creates one holder class per view type, and attaches
 * heart and item click listeners according to the holder class. Binding a row also reports a
 * Newspage_post_show event. syncLocalPrefs merges pendingHeartIds and the lazily built reward id
 * list into two JSON string lists kept in the misc_prefs preferences, and writes each list back
 * only when it gained ids. The diff callback compares rows by id alone.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.ixvonix.lib.NewsListener;
import com.norsalix.art.model.NewsInfo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class RewardHost extends PagedListAdapter {

    /**
     * Both checks compare only ids, so two items with the same id but different content count as
     * identical, and a content-only change is not reported as a change.
     */
    public static final class NewsDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            NewsInfo oldInfo = (NewsInfo) oldItem;
            NewsInfo newInfo = (NewsInfo) newItem;
            return Intrinsics.areEqual(oldInfo.getId(), newInfo.getId());
        }

        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            NewsInfo oldInfo = (NewsInfo) oldItem;
            NewsInfo newInfo = (NewsInfo) newItem;
            return Intrinsics.areEqual(oldInfo.getId(), newInfo.getId());
        }
    }
    @NotNull
    public static final NewsDiffCallback diffCallback = new NewsDiffCallback();
    @NotNull
    public final Context context;
    @NotNull
    public final NewsListener listener;
    @NotNull
    public ArrayList<NewsInfo> newsList;
    @NotNull
    public ArrayList<String> pendingHeartIds;
    @NotNull
    public final Lazy rewardIds$delegate;

    public RewardHost(@NotNull FragmentActivity activity, @NotNull NewsListener listener) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = activity;
        this.listener = listener;
        this.newsList = new ArrayList<>();
        this.pendingHeartIds = new ArrayList<>();
        this.rewardIds$delegate = LazyKt.lazy(new NewsRewardListProvider(this));
    }

    @Override
    public final int getItemCount() {
        return this.newsList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A null entry gets view type 0, which onCreateViewHolder maps to EventItemHolder; other
        // entries use their own type value.
        NewsInfo info = this.newsList.get(position);
        int viewType;
        if (info == null) {
            viewType = 0;
        } else {
            viewType = info.getType();
        }

        return viewType;
    }

    // Adds pending heart ids and reward ids to the lists stored in the preferences.
    public final void syncLocalPrefs() {
        // Example: stored hearts [a, b] with pendingHeartIds [b, c] give newHeartIds [c], so the
        // stored list becomes [a, b, c] and is written. With pending [a], nothing is written. A
        // pending id that repeats and is not yet stored is appended once per occurrence, because
        // the stored list is extended only in the second loop.
        try {
            Context context1 = this.context;
            Intrinsics.checkNotNullParameter(context1, "context");
            SharedPreferences prefs = context1.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte…ME, Context.MODE_PRIVATE)");
            String heartJson = prefs.getString("prefNewsHeartList", "");
            String emptyJson = "[]";
            // A null preference string falls back to an empty JSON array; the parsed list must
            // accept the add calls below.
            List<String> localHeartList = LoganSquare.parseList(heartJson == null ? "[]" : heartJson, String.class);
            ArrayList<String> newHeartIds = new ArrayList<>();
            for (String id : this.pendingHeartIds) {
                if (!localHeartList.contains(id)) {
                    newHeartIds.add(id);
                }
            }

            boolean heartsChanged = false;
            for (String id : newHeartIds) {
                localHeartList.add(id);
                heartsChanged = true;
            }

            if (heartsChanged) {
                Context context2 = this.context;
                String serialized = LoganSquare.serialize(localHeartList);
                Intrinsics.checkNotNullExpressionValue(serialized, "serialize(localHeartList)");
                Intrinsics.checkNotNullParameter(context2, "context");
                // Below API 26, the write goes through SetPrefsKt.putString. From 26 on, it edits
                // misc_prefs directly, and apply queues the disk write in the background.
                if (Build.VERSION.SDK_INT < 26) {
                    SetPrefsKt.putString("prefNewsHeartList", serialized);
                } else {
                    SharedPreferences heartPrefs = context2.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                    Intrinsics.checkNotNullExpressionValue(heartPrefs, "context.applicationConte…ME, Context.MODE_PRIVATE)");
                    heartPrefs.edit().putString("prefNewsHeartList", serialized).apply();
                }
            }

            // Rewards go through the same read, merge and conditional write as hearts, against the
            // prefNewsGetRewardList key.
            Context context3 = this.context;
            Intrinsics.checkNotNullParameter(context3, "context");
            SharedPreferences rewardPrefs = context3.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(rewardPrefs, "context.applicationConte…ME, Context.MODE_PRIVATE)");
            String rewardJson = rewardPrefs.getString("prefNewsGetRewardList", "");
            List<String> localRewardList = LoganSquare.parseList(rewardJson != null ? rewardJson : emptyJson, String.class);
            ArrayList<String> rewardIds = (ArrayList<String>) this.rewardIds$delegate.getValue();
            ArrayList<String> newRewardIds = new ArrayList<>();
            for (String id : rewardIds) {
                if (!localRewardList.contains(id)) {
                    newRewardIds.add(id);
                }
            }

            boolean rewardsChanged = false;
            for (String id : newRewardIds) {
                localRewardList.add(id);
                rewardsChanged = true;
            }

            if (rewardsChanged) {
                Context context4 = this.context;
                String serialized = LoganSquare.serialize(localRewardList);
                Intrinsics.checkNotNullExpressionValue(serialized, "serialize(localRewardList)");
                Intrinsics.checkNotNullParameter(context4, "context");
                if (Build.VERSION.SDK_INT < 26) {
                    SetPrefsKt.putString("prefNewsGetRewardList", serialized);
                } else {
                    SharedPreferences savedPrefs = context4.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                    Intrinsics.checkNotNullExpressionValue(savedPrefs, "context.applicationConte…ME, Context.MODE_PRIVATE)");
                    savedPrefs.edit().putString("prefNewsGetRewardList", serialized).apply();
                }
            }
        } catch (Throwable thrown) {
            // LoganSquare parsing and serializing declare IOException; rethrow passes that and any
            // other throwable up unchanged, without wrapping it.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder that onCreateViewHolder creates is a BaseNewsViewHolder, which this cast
        // relies on.
        BaseNewsViewHolder holder = (BaseNewsViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        NewsInfo info = this.newsList.get(position);
        // For a null entry nothing is rebound, so a recycled holder keeps its previous text and
        // listeners.
        if (info != null) {
            holder.titleView.setText(info.getContent());
            holder.bind(info);
            // The heart listener receives the holder, the item and this adapter.
            holder.heartView.setOnClickListener(new HeartClickAction(2, holder, info, this));
            // Holder classes are tried in this order, and the first match sets the item click
            // listener; EventItemHolderD and EventItemHolderF get the same NewsItemClickListener
            // code, 16.
            if (holder instanceof EventItemHolder) {
                holder.itemView.setOnClickListener(new ClickHandler2(20, info, this));
            } else if (holder instanceof TaskItemHolder) {
                holder.itemView.setOnClickListener(new NewsItemClickListener(info, this, 0));
            } else if (holder instanceof EventItemHolderB) {
                holder.itemView.setOnClickListener(new NewsItemClickListener(info, this, 15));
            } else if (holder instanceof EventItemHolderC) {
                holder.itemView.setOnClickListener(new NewsItemClickListener(info, this, 17));
            } else if (holder instanceof EventItemHolderD) {
                holder.itemView.setOnClickListener(new NewsItemClickListener(info, this, 16));
            } else if (holder instanceof EventItemHolderE) {
                holder.itemView.setOnClickListener(new ActionClickListener(18, info, this));
            } else if (holder instanceof EventItemHolderF) {
                holder.itemView.setOnClickListener(new NewsItemClickListener(info, this, 16));
            } else if (holder instanceof NewsInfoViewHolder) {
                holder.itemView.setOnClickListener(new ClickHandler5(info, 18));
            } else if (holder instanceof EventItemHolderG) {
                holder.itemView.setOnClickListener(new NewsItemClickListener(info, this, 1));
            }

            // The event is skipped only when the row is already tagged showed and the item id is
            // invalid_id. Any other item reports on every bind, including rebinds of a recycled
            // view. Example: the first bind of an invalid_id item still reports, because its tag
            // is not yet showed.
            if (!Intrinsics.areEqual(holder.itemView.getTag(), "showed") || !Intrinsics.areEqual(info.getId(), "invalid_id")) {
                holder.itemView.setTag("showed");
                Context appContext = EventTrackerHolder.appContext;
                Bundle bundle = new Bundle();
                bundle.putString("PostKey", info.getId());
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "Newspage_post_show");
            }
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BaseNewsViewHolder holder;
        // View types 0 to 9 each get their own holder class; types 1 and 8 use the task layout,
        // and all others use the event layout. Any other value, including a negative one, falls
        // back to EventItemHolder, as type 0 does.
        switch(viewType) {
            case 0:
                holder = new EventItemHolder(LayoutInflaters.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
                break;
            case 1:
                holder = new TaskItemHolder(LayoutInflaters.inflate(this.context, R.layout.layout_news_task_item, parent, false, "from(context).inflate(R.…task_item, parent, false)"));
                break;
            case 2:
                holder = new EventItemHolderB(LayoutInflaters.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
                break;
            case 3:
                holder = new EventItemHolderC(LayoutInflaters.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
                break;
            case 4:
                holder = new EventItemHolderD(LayoutInflaters.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
                break;
            case 5:
                holder = new EventItemHolderE(LayoutInflaters.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
                break;
            case 6:
                holder = new EventItemHolderF(LayoutInflaters.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
                break;
            case 7:
                holder = new EventItemHolderH(LayoutInflaters.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
                break;
            case 8:
                holder = new NewsInfoViewHolder(LayoutInflaters.inflate(this.context, R.layout.layout_news_task_item, parent, false, "from(context).inflate(R.…task_item, parent, false)"));
                break;
            case 9:
                holder = new EventItemHolderG(LayoutInflaters.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
                break;
            default:
                holder = new EventItemHolder(LayoutInflaters.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
                break;
        }

        return holder;
    }

    // Rethrows any throwable, including checked exceptions, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked generic cast is erased at runtime, so the original throwable propagates as
        // it is. The RuntimeException return type lets callers write throw rethrow(t), so the
        // compiler treats that line as ending the method.
        throw (T) thrown;
    }
}
