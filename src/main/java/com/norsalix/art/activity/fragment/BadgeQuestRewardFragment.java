/*
 * Shows a reward dialog whose image and text come from the "type" argument (0 for hints, 1 for ad
 * tickets) and whose count comes from "count", then credits that count. onCreate applies a
 * transparent no-title style, onCreateView inflates the layout, and onViewCreated binds and fills
 * the views and grants the reward. The grant goes through a fragment-scoped view model plus a
 * background task keyed by "badgeId". The "rewardGranted" flag stored in the arguments bundle is
 * the state that guards against a repeat grant.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.ViewModelFactory2;
import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.CoroutineDispatchers;
import com.ixvonix.lib.HintRewardBadgeTask;
import com.ixvonix.lib.HintViewModel;
import com.ixvonix.lib.HintViewModelFactory;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.TicketRewardBadgeTask;
import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows a badge quest reward and credits it the first time the view is created; later creations of
 * the view with the same arguments do not grant it again.
 */
public final class BadgeQuestRewardFragment extends BaseDialogFragment {

    /**
     * This is the type value that onViewCreated treats as the hint reward.
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * These are assigned only in onViewCreated. Each later read checks for null and throws an
     * uninitialized-property exception, so they must not be used before the view exists.
     */
    public ConstraintLayout container;
    public AppCompatImageView rewardImage;
    public AppCompatTextView rewardCountText;
    public AppCompatTextView descriptionText;


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects a dialog that has not been created yet, so it has to run in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme);
        initDialog();
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false, so the fragment machinery adds the returned view itself.
        return inflater.inflate(R.layout.fragment_badge_quest_reward, container, false);
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View view1 = view.findViewById(R.id.cl_container);
        Intrinsics.checkNotNullExpressionValue(view1, "view.findViewById(R.id.cl_container)");
        container = ((ConstraintLayout) view1);
        View view11 = view.findViewById(R.id.iv_reward);
        Intrinsics.checkNotNullExpressionValue(view11, "view.findViewById(R.id.iv_reward)");
        rewardImage = ((AppCompatImageView) view11);
        View view111 = view.findViewById(R.id.tv_reward_count);
        Intrinsics.checkNotNullExpressionValue(view111, "view.findViewById(R.id.tv_reward_count)");
        rewardCountText = ((AppCompatTextView) view111);

        View view1111 = view.findViewById(R.id.tv_description);
        Intrinsics.checkNotNullExpressionValue(view1111, "view.findViewById(R.id.tv_description)");
        descriptionText = (AppCompatTextView) view1111;

        // With no arguments, type stays null. A bundle without "type" gives getInt's default of 0,
        // which selects the hint reward.
        Integer type = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = Integer.valueOf(bundle.getInt("type"));
        }
        // Type 0 uses the hint image and text (else branch) and type 1 uses the ad-ticket ones.
        // Any other value, or no arguments, keeps the layout's own image and text.
        if (type == null || type != 0) {
            if (type != null && type == 1) {
                AppCompatImageView appCompatImageView = rewardImage;
                if (appCompatImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivReward");
                    throw null;
                }
                appCompatImageView.setImageResource(R.drawable.img_badge_quest_reward_ad_ticket);
                TextView textView = descriptionText;
                if (textView != null) {
                    textView.setText(getString(R.string.badge_quest_reward_ad_ticket));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                    throw null;
                }
            }
        } else {
            AppCompatImageView appCompatImageView2 = rewardImage;
            if (appCompatImageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivReward");
                throw null;
            }
            appCompatImageView2.setImageResource(R.drawable.img_badge_quest_reward_hint);
            TextView textView2 = descriptionText;
            if (textView2 != null) {
                textView2.setText(getString(R.string.badge_quest_reward_hint));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
                throw null;
            }
        }


        // A missing "count" reads as 0, so the count text is formatted with 0. Without arguments
        // the text is left unset.
        Bundle arguments = getArguments();
        if (arguments != null) {
            int count = arguments.getInt("count");
            TextView tvRewardCount = rewardCountText;
            if (tvRewardCount != null) {
                tvRewardCount.setText(getString(R.string.achievement_finish_get_hint_animation, count));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvRewardCount");
                throw null;
            }
        }

        ConstraintLayout constraintLayout = container;
        if (constraintLayout != null) {
            constraintLayout.setOnClickListener(new ViewClickHandler(this, 14));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
            throw null;
        }

        // The reward is credited only while the fragment is attached to an activity, because the
        // view-model factories need its Application.
        Activity parentActivity = getActivity();
        if (parentActivity != null) {
            int count = 0;
            String badgeId;
            Integer type1;
            Bundle bundle1 = getArguments();
            if (bundle1 != null) {
                count = bundle1.getInt("count");
            }
            Bundle bundle2 = getArguments();
            // The flag is read from and written back to the same arguments bundle. If "badgeId" is
            // missing, nothing is credited and the flag stays false.
            if (bundle2 != null && !bundle2.getBoolean("rewardGranted")) {
                String string = bundle2.getString("badgeId");
                if (string != null) {
                    // The flag is set before any crediting. If a later step throws, the grant is
                    // still recorded as done.
                    bundle2.putBoolean("rewardGranted", true);
                    badgeId = string;
                    Bundle bundle3 = getArguments();
                    // This re-reads "type" with the same rules as above. A missing key again means
                    // 0, the hint path.
                    type1 = bundle3 != null ? Integer.valueOf(bundle3.getInt("type")) : null;
                    if (type1 == null || type1 != 0) {
                        if (type1 != null && type1 == 1) {
                            Application application = parentActivity.getApplication();
                            Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
                            ViewModelFactory2 ticketViewModelFactory = new ViewModelFactory2(application);
                            // The provider is scoped to this fragment and builds the view model
                            // through a factory that holds the Application.
                            AdTicketViewModel ticketViewModel = new ViewModelProvider(this, ticketViewModelFactory).get(AdTicketViewModel.class);
                            ticketViewModel.add(count);
                            // The badge task runs on CoroutineDispatchers.background inside the
                            // fragment's lifecycleScope, so it is cancelled if the fragment's
                            // lifecycle is destroyed first.
                            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), CoroutineDispatchers.background, 0, new TicketRewardBadgeTask(badgeId, null), 2);
                            return;
                        }
                        // For a type other than 0 or 1, the flag is already set, so nothing is
                        // credited now or on a later view creation.
                        return;
                    }
                    // This is the type 0 path: hints are added through HintViewModel, and then
                    // HintRewardBadgeTask runs for the badge.
                    Application application = parentActivity.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
                    HintViewModelFactory hintViewModelFactory = new HintViewModelFactory(application);
                    HintViewModel hintViewModel = new ViewModelProvider(this, hintViewModelFactory).get(HintViewModel.class);
                    hintViewModel.addHints(count);
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), CoroutineDispatchers.background, 0, new HintRewardBadgeTask(badgeId, null), 2);
                }
            }
        }
    }
}
