/*
 * Reuses the general unlock layout but hides every option except watching an ad, and manages a
 * loading state around the ad request. A tap on the watch button shows the loading view, disables
 * the button so repeated taps cannot start a second load, and loads the configured rewarded ad
 * space with an UnlockCallback for this dialog. hideLoading undoes both changes. The view fields
 * are cleared in onDestroyView, so hideLoading does nothing after that.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.ShowFrequency;
import com.ixvonix.lib.UnlockCallback;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.Collections;

/**
 * Offers to unlock one princess-event task (argument "task_id") by watching a rewarded ad. Once
 * the reward is earned and the ad closed, onTaskUnlocked gets the task id and the dialog closes.
 */
public class PrincessEventUnlockDialogFragment extends BaseDialogFragment {
    /**
     * Created with each dialog instance, so every dialog holds its own ad space config.
     */
    public final AdSpaceConfig rewardAd = new AdSpaceConfig("ad_space_unlock", Collections.emptyList(), new ShowFrequency(1), 7);
    @Nullable
    public Function1<String, ?> onTaskUnlocked;
    private View watchButton;
    private View loadingView;

    public static PrincessEventUnlockDialogFragment newInstance(String taskId) {
        PrincessEventUnlockDialogFragment fragment = new PrincessEventUnlockDialogFragment();
        Bundle args = new Bundle();
        args.putString("task_id", taskId);
        fragment.setArguments(args);
        return fragment;
    }

    /** Ends the loading state so the watch button can be used again. */
    public static void hideLoading(PrincessEventUnlockDialogFragment fragment) {
        // Either view may be null once the view is destroyed or missing from the layout; then that
        // part is skipped.
        if (fragment.loadingView != null) fragment.loadingView.setVisibility(View.GONE);
        if (fragment.watchButton != null) fragment.watchButton.setEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_reward_loading_unlock, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = view.findViewById(R.id.iv_loading_countdown_progress);
        // Starts hidden; only watchAd makes it visible.
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        // Only the watch-ad way is offered here.
        for (int id : new int[]{R.id.cl_use_diamond, R.id.cl_use_ad_ticket, R.id.card_remove_ad_container, R.id.cl_unlock_all}) {
            View other = view.findViewById(id);
            if (other != null) other.setVisibility(View.GONE);
        }
        View close = view.findViewById(R.id.iv_close);
        if (close != null) close.setOnClickListener(v -> dismissAllowingStateLoss());
        watchButton = view.findViewById(R.id.cl_watch_ad);
        if (watchButton != null) watchButton.setOnClickListener(v -> watchAd());
    }

    private void watchAd() {
        FragmentActivity activity = getActivity();
        // Without an activity no ad can be loaded, so the tap is ignored and the button stays
        // enabled.
        if (activity == null) return;
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
        // watchButton cannot be null here, because this runs only from that button's own click
        // listener.
        watchButton.setEnabled(false);
        rewardAd.load(activity, new UnlockCallback(this, activity));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed views are not held, and so later hideLoading calls find null
        // and change nothing.
        watchButton = null;
        loadingView = null;
    }
}
