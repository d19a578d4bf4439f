package com.norsalix.art.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.PaintingListAdapter;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.List;

/**
 * The festival check-in grid: a rewards row on top, then the festival's pictures. Every finished
 * picture counts as a day checked in; at 7, 15 and 25 days a reward can be claimed once (tier 1:
 * a hint, tier 2: a picture, tier 3: a picture and hints), which eventListener turns into a dialog.
 */
public class FestivalAdapter extends PaintingListAdapter {
    /** Adapter position of the rewards row. */
    public static final int REWARDS_POSITION = 0;
    private static final int TYPE_REWARDS = 100;
    private static final int[] TIER_DAYS = {7, 15, 25};
    private static final int[] TIER_SUBTITLES = {R.string.check_in_reward_7_days_subtitle,
            R.string.check_in_reward_15_days_subtitle, R.string.check_in_reward_25_days_subtitle};
    private static final int[] TIER_REWARDS = {R.string.check_in_reward_1_hint,
            R.string.check_in_reward_1_pic, R.string.check_in_reward_1_pic_3_hint};
    private static final String PREF_TIER_CLAIMED = "pref2022XmasCheckInTierClaimed_";

    /** Asked to show the reward dialogs. */
    public interface EventListener {
        /** A tier's reward (progress 1 to 3); date is the festival day whose picture is given, 0 for none. */
        void onRewardRequested(int progress, int date);

        void onWeekPassRequested();

        /** A rewarded video for arg hints is wanted. */
        void onLoadingRequested(int arg);

        void onFiveHintRequested();

        void onTenHintRequested();
    }

    public EventListener eventListener;
    /** The festival's pictures, in list order. */
    public final List<PaintingTaskBrief> items;

    public FestivalAdapter(Context context) {
        super(context, false, true, true, true, true, 2, false, 0, null,
                false, false, false, !DeviceFeatures.isCompactVariant());
        items = getCachedItems();
    }

    /** Binds every row again (after a reward changed what the rows show). */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Days checked in: the finished pictures. */
    public int getCheckedInDays() {
        int days = 0;
        for (PaintingTaskBrief item : items) {
            if (item.getExecuteStatus() == ExecuteStatus.Done) days++;
        }
        return days;
    }

    /**
     * Rows sit one below their list index, so the base class's per-row change notices would land
     * one row too high: every row is bound again instead.
     */
    @Override
    public void submitTasks(@NonNull List<PaintingTaskBrief> originList) {
        super.submitTasks(originList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == REWARDS_POSITION ? TYPE_REWARDS : super.getItemViewType(position);
    }

    /** Picture rows sit one below their list index, under the rewards row. */
    @Override
    public PaintingTaskBrief getItemAt(int position) {
        return position <= REWARDS_POSITION ? null : super.getItemAt(position - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_REWARDS) {
            return super.onCreateViewHolder(parent, viewType);
        }
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView progress = new TextView(context);
        progress.setGravity(Gravity.CENTER);
        row.addView(progress);
        LinearLayout tiers = new LinearLayout(context);
        tiers.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < TIER_DAYS.length; i++) {
            TextView tier = new TextView(context);
            tier.setGravity(Gravity.CENTER);
            tiers.addView(tier, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        row.addView(tiers);
        return new RewardsHolder(row, progress, tiers);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof RewardsHolder)) {
            super.onBindViewHolder(holder, position);
            return;
        }
        RewardsHolder rewards = (RewardsHolder) holder;
        Context context = holder.itemView.getContext();
        int days = getCheckedInDays();
        rewards.progress.setText(context.getString(R.string.check_in_progress, days));
        for (int i = 0; i < TIER_DAYS.length; i++) {
            int tier = i + 1;
            TextView view = (TextView) rewards.tiers.getChildAt(i);
            boolean claimed = isClaimed(context, tier);
            boolean reached = days >= TIER_DAYS[i];
            view.setText(context.getString(TIER_SUBTITLES[i]) + "\n" + context.getString(TIER_REWARDS[i])
                    + (reached && !claimed ? "\n" + context.getString(R.string.check_in_reward_activate) : ""));
            view.setAlpha(claimed ? 0.4f : 1f);
            view.setEnabled(reached && !claimed);
            view.setOnClickListener(v -> claim(v.getContext(), tier));
        }
    }

    /** Claims a reached tier once and asks for its reward dialog (tiers 2 and 3 give today's picture). */
    private void claim(Context context, int tier) {
        if (isClaimed(context, tier) || getCheckedInDays() < TIER_DAYS[tier - 1]) return;
        prefs(context).edit().putBoolean(PREF_TIER_CLAIMED + tier, true).apply();
        notifyItemChanged(REWARDS_POSITION);
        if (eventListener != null) {
            eventListener.onRewardRequested(tier, tier == 1 ? 0 : FestivalDateHolder.getServerDay());
        }
    }

    private static boolean isClaimed(Context context, int tier) {
        return prefs(context).getBoolean(PREF_TIER_CLAIMED + tier, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
    }

    static final class RewardsHolder extends RecyclerView.ViewHolder {
        final TextView progress;
        final LinearLayout tiers;

        RewardsHolder(View itemView, TextView progress, LinearLayout tiers) {
            super(itemView);
            this.progress = progress;
            this.tiers = tiers;
        }
    }
}
