/*
 * newInstance packs the badge and the showReward flag into the arguments. onCreate reads the badge
 * back into badgeInfo and badgeKey, and onViewCreated fills the views from it or closes the dialog
 * when there is none. LoadDetailAction is the coroutine body that later swaps the progress text
 * for the guide text. It touches the views only while the dialog is still added.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.BadgeDetailContract;
import com.ixvonix.lib.BadgeInfo;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ClickHandler5;
import com.ixvonix.lib.Continuation2;
import com.ixvonix.lib.DispatchingClickListener2;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.Function2;
import com.ixvonix.lib.SuspendLambda;
import com.paint.by.numbers.coloring.pages.christmas.R;

import kotlinx.coroutines.CoroutineScope;

/**
 * The badge detail page: the badge (argument "badge", a BadgeInfo) with its picture, title and
 * progress. Its ad-reward button tells listener.onRewardClick (DispatchingClickListener2 id 13);
 * its guide button shows the loading view and runs LoadDetailAction (ClickHandler5 kind 16), which
 * fills in how the badge is collected. Both clicks log "BadgeDetailPage_Button_onClick".
 */
public final class BadgeDetailDialog extends BaseDialogFragment {
    public static final int REQUEST_CODE = 0;

    @Nullable
    public BadgeDetailContract.Listener listener;
    /** Key of the badge shown, logged with every button click. */
    @NonNull
    public String badgeKey = "";
    @Nullable
    public BadgeInfo badgeInfo;
    public View loadingView;
    public TextView progressView;

    /** showReward: whether the ad-reward button is offered. */
    public static BadgeDetailDialog newInstance(@NonNull BadgeInfo badge, boolean showReward) {
        BadgeDetailDialog dialog = new BadgeDetailDialog();
        Bundle args = new Bundle();
        args.putSerializable("badge", badge);
        args.putBoolean("show_reward", showReward);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        Bundle args = getArguments();
        // The instanceof test also rejects a missing argument, which leaves badgeInfo null and
        // badgeKey empty.
        if (args != null && args.getSerializable("badge") instanceof BadgeInfo) {
            badgeInfo = (BadgeInfo) args.getSerializable("badge");
            // A badge without a key is logged with an empty key rather than null.
            badgeKey = badgeInfo.key != null ? badgeInfo.key : "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_badge_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = view.findViewById(R.id.loading_view);
        progressView = view.findViewById(R.id.tv_progress);
        BadgeInfo badge = badgeInfo;
        if (badge == null) {
            // With no badge there is nothing to show. The state-loss variant also works after the
            // host's state has been saved.
            dismissAllowingStateLoss();
            return;
        }
        ImageView badgeView = view.findViewById(R.id.iv_badge);
        if (badge.url != null) {
            Glide.with(badgeView).load(badge.url).into(badgeView);
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(badge.title);
        // The progress and totalNeed fill the format string, e.g. 3 and 10 for three of ten
        // pictures done.
        progressView.setText(getString(R.string.badge_detail_progress, badge.progress, badge.totalNeed));
        View rewardButton = view.findViewById(R.id.tv_ad_reward);
        Bundle args = getArguments();
        boolean showReward = args != null && args.getBoolean("show_reward");
        // The button needs both conditions: with showReward true but the badge already collected,
        // it stays hidden.
        rewardButton.setVisibility(showReward && !badge.isCollected() ? View.VISIBLE : View.GONE);
        rewardButton.setOnClickListener(new DispatchingClickListener2(13, this, badge));
        view.findViewById(R.id.tv_guide).setOnClickListener(new ClickHandler5(this, 16));
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("badgeKey", badgeKey), "BadgeDetailPage_onCreate");
    }

    /**
     * Fills in the guide (how many pictures the badge needs) on the main thread and hides the
     * loading view; a dialog already closed is left alone.
     */
    public static final class LoadDetailAction extends SuspendLambda implements Function2<Object, Object, Object> {
        public final BadgeDetailDialog dialog;

        public LoadDetailAction(BadgeDetailDialog dialog, Continuation2<? super LoadDetailAction> continuation) {
            super(2, (Continuation2) continuation);
            this.dialog = dialog;
        }

        @NonNull
        @Override
        public Continuation2<AnalyticsUnit> create(@Nullable Object value, @NonNull Continuation2<?> completion) {
            return (Continuation2<AnalyticsUnit>) (Continuation2) new LoadDetailAction(dialog, (Continuation2) completion);
        }

        /**
         * Builds a fresh instance through create and runs it at once, so each launch gets new
         * coroutine state for the same dialog.
         */
        @Override
        public Object invoke(Object scope, Object continuation) {
            return ((LoadDetailAction) (Object) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(AnalyticsUnit.UNIT);
        }

        @Nullable
        @Override
        public Object invokeSuspend(@NonNull Object result) {
            // Rethrows a failure handed in on resumption before any view is touched.
            kotlin.ResultKt.throwOnFailure(result);
            BadgeInfo badge = dialog.badgeInfo;
            // Fragment.getString needs an attached fragment, so a dialog closed while the work ran
            // is skipped entirely.
            if (dialog.isAdded() && dialog.loadingView != null) {
                dialog.loadingView.setVisibility(View.GONE);
                if (badge != null) {
                    // totalNeed is used when positive; otherwise the number of task ids is used,
                    // e.g. totalNeed 0 with 8 task ids gives 8.
                    int total = badge.totalNeed > 0 ? badge.totalNeed : badge.getTaskIds().size();
                    dialog.progressView.setText(dialog.getString(R.string.badge_detail_guide_text, total));
                }
            }
            return AnalyticsUnit.UNIT;
        }
    }
}
