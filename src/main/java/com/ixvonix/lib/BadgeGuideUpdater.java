/*
 * Shows a badge quest guide on the task-finished screen. The lambda receives the badge list and
 * picks the first badge whose task ids include the finished task. It fills the activity's
 * badgeQuestGuide view with either a progress bar or a completed-badge layout, attaches a click
 * listener and makes the view visible. It also starts a background coroutine for the badge and
 * reports analytics events. Once the guide is visible, later calls leave it untouched, so the view
 * is filled and the events are reported at most once per activity instance.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.bumptech.glide.Glide;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

import java.util.Iterator;
import java.util.List;

/**
 * 刷新新手引导
 */
public final class BadgeGuideUpdater extends Lambda implements Function1 {
    /**
     * Activity that owns the badgeQuestGuide and congratulationsView views this lambda writes to;
     * it is also the Glide and lifecycle owner.
     */
    public final TaskFinishedWithRecommendListActivity $activity;
    /**
     * Id of the task just finished; it selects the badge and decides whether one more step is
     * counted.
     */
    public final String $taskId;

    public BadgeGuideUpdater(TaskFinishedWithRecommendListActivity activity, String str) {
        // Arity 1, matching the single badge-list argument of invoke.
        super(1);
        this.$activity = activity;
        this.$taskId = str;
    }

    @Override
    public final Object invoke(Object list) {
        Object obj;
        Iterable list2 = (List) list;
        Intrinsics.checkNotNullExpressionValue(list2, "badgeList");
        String str = this.$taskId;
        Iterator it = list2.iterator();
        // Linear search for the first badge that lists the task id; obj ends as null when no badge
        // matches, and then nothing is shown.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((BadgeInfo) obj).getTaskIds().contains(str)) {
                break;
            }
        }
        BadgeInfo badgeInfo = (BadgeInfo) obj;
        if (badgeInfo != null) {
            // 0 is View.VISIBLE, so the guide is only built while it is still hidden.
            if (this.$activity.badgeQuestGuide.getVisibility() != 0) {
                AppCompatImageView badgeIv = (AppCompatImageView) this.$activity.badgeQuestGuide.findViewById(R.id.iv_badge);
                TextView titleTv = (AppCompatTextView) this.$activity.badgeQuestGuide.findViewById(R.id.tv_title);
                ProgressBar badgeQuestProgressBar = (ProgressBar) this.$activity.badgeQuestGuide.findViewById(R.id.progress_bar);
                AppCompatTextView progressCompleteTv = (AppCompatTextView) this.$activity.badgeQuestGuide.findViewById(R.id.tv_progress_complete);
                AppCompatTextView progressMaxTv = (AppCompatTextView) this.$activity.badgeQuestGuide.findViewById(R.id.tv_progress_max);
                View arrowIv = (AppCompatImageView) this.$activity.badgeQuestGuide.findViewById(R.id.iv_arrow);
                // The badge image is only requested when the network is usable; otherwise the
                // image view keeps whatever it already shows.
                if (NetworkUtils.isUsable(this.$activity)) {
                    Glide.with(this.$activity).load(badgeInfo.url).into(badgeIv);
                }
                titleTv.setText(badgeInfo.title);
                int totalCount = badgeInfo.totalNeed;
                // The task counts as one extra step only when the badge's completed ids do not yet
                // contain it. For example, progress 2 with the task not yet completed gives 3,
                // which equals a totalNeed of 3 and selects the finished layout. The clamp below
                // turns progress 3 plus 1 into 3 for a total of 3.
                int completedCount = badgeInfo.progress + (!badgeInfo.getCompletedTaskIds().contains(this.$taskId) ? 1 : 0);
                if (completedCount > totalCount) {
                    completedCount = totalCount;
                }
                // Finished layout: the progress widgets are hidden and the congratulation and
                // success views are shown.
                if (totalCount == completedCount) {
                    // The default tips background is only applied when none of these three flavor
                    // options is set.
                    if (!FlavorConfig.hasOwnBadgeTipsBackground() && !FlavorConfig.showsSuccessIconEarly() && !FlavorConfig.keepsBadgeGuideBackground()) {
                        this.$activity.badgeQuestGuide.setBackgroundResource(R.drawable.bg_badge_tips);
                    }
                    // 8 is View.GONE, so the progress widgets also stop taking space in the
                    // layout.
                    badgeQuestProgressBar.setVisibility(8);
                    progressCompleteTv.setVisibility(8);
                    progressMaxTv.setVisibility(8);
                    arrowIv.setVisibility(8);
                    TaskFinishedWithRecommendListActivity activity = this.$activity;
                    View congratulationsView = activity.congratulationsView;
                    if (congratulationsView != null) {
                        congratulationsView.setVisibility(0);
                    }
                    if (NetworkUtils.isUsable(activity)) {
                        GifLoader.load(activity.congratulationsView, R.drawable.img_gif_congratulations);
                    }
                    ((AppCompatTextView) activity.badgeQuestGuide.findViewById(R.id.tv_badge_go)).setVisibility(0);
                    ((AppCompatImageView) activity.badgeQuestGuide.findViewById(R.id.iv_trophy)).setVisibility(0);
                    ((AppCompatTextView) activity.badgeQuestGuide.findViewById(R.id.tv_success_text)).setVisibility(0);
                    ((AppCompatImageView) activity.badgeQuestGuide.findViewById(R.id.iv_success)).setVisibility(0);
                    if (FlavorConfig.usesCollectTipsBackground() || FlavorConfig.prefersCollectTipsBackground()) {
                        // The drawable is looked up by name at runtime. getIdentifier returns 0
                        // when it does not exist, in which case the background already set is
                        // kept.
                        int identifier = activity.getResources().getIdentifier("ic_bg_badge_collect_tips", "drawable", activity.getPackageName());
                        if (identifier != 0) {
                            activity.badgeQuestGuide.setBackgroundResource(identifier);
                        }
                    }
                    EventTrackerHolder.Reporter.reportSimpleEvent("BadgeFinishedPage_animation_show");
                } else {
                    // In-progress layout: the bar uses totalNeed as its maximum and the clamped
                    // count as its value.
                    badgeQuestProgressBar.setMax(totalCount);
                    badgeQuestProgressBar.setProgress(completedCount);
                    progressCompleteTv.setText(String.valueOf(completedCount));
                    progressMaxTv.setText(this.$activity.getString(R.string.over_n, Integer.valueOf(totalCount)));
                    if (FlavorConfig.showsSuccessIconEarly()) {
                        ((AppCompatImageView) this.$activity.badgeQuestGuide.findViewById(R.id.iv_success)).setVisibility(0);
                    }
                }
                TaskFinishedWithRecommendListActivity activity = this.$activity;
                // The listener receives the same clamped count that is displayed.
                activity.badgeQuestGuide.setOnClickListener(new BadgeGuideClickListener(badgeInfo, activity, totalCount, completedCount));
                this.$activity.badgeQuestGuide.setVisibility(0);
                // Runs BadgeGuideSuspendBlock on the background dispatcher within the activity's
                // lifecycle scope, so the work is tied to the activity's lifecycle.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.$activity), CoroutineDispatchers.background, 0, new BadgeGuideSuspendBlock(badgeInfo, this.$taskId, this.$activity, null), 2);
                Bundle bundle = BundleFactory.bundleOf("from", "finish_guide");
                EventTrackerHolder.Reporter.reportEvent(bundle, "BadgeTask_Entry_show");
                Bundle bundle1 = new Bundle();
                String taskId = this.$taskId;
                // The finish event carries the badge key, with the task id sent as cardName.
                bundle1.putString("badgeKey", badgeInfo.key);
                bundle1.putString("cardName", taskId);
                EventTrackerHolder.Reporter.reportEvent(bundle1, "BadgeTask_TaskFinish_onCreate");
            }
        }
        // Returned whether or not a badge matched.
        return AnalyticsUnit.UNIT;
    }
}
