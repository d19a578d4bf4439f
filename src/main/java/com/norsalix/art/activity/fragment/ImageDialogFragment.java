package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.ActionClickListener2;
import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Continuation2;
import com.ixvonix.lib.Function2;
import com.ixvonix.lib.ShowFrequency;
import com.ixvonix.lib.SuspendLambda;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.Collections;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

/**
 * Offers one of the princess event's pictures (the "taskId" argument) for a rewarded video. Its
 * "get" button (ActionClickListener2 type 7) gives the picture at once when no video can be shown,
 * shows a loaded video, or waits for one ({@link ImageDownloadJob}). Once a video has rewarded the
 * user, {@link #onGetImage} gets the picture's id.
 */
public final class ImageDialogFragment extends BaseDialogFragment {

    /** Gets the picture whose id it is given. */
    @Nullable
    public Function1<String, AnalyticsUnit> onGetImage;
    public final AdSpaceConfig rewardedAd = new AdSpaceConfig("ad_space_unlock", Collections.emptyList(), new ShowFrequency(1), 7);

    public static ImageDialogFragment newInstance(String taskId) {
        ImageDialogFragment dialog = new ImageDialogFragment();
        Bundle args = new Bundle();
        args.putString("taskId", taskId);
        dialog.setArguments(args);
        return dialog;
    }

    public String getTaskId() {
        Bundle args = getArguments();
        String taskId = args == null ? null : args.getString("taskId");
        return taskId == null ? "" : taskId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        ProgressBar loading = new ProgressBar(inflater.getContext());
        loading.setVisibility(View.GONE);
        root.addView(loading);
        AppCompatTextView get = new AppCompatTextView(inflater.getContext());
        get.setText(R.string.get);
        // The click handler shows the clicked view while it waits; the button hands over the
        // loading indicator for that.
        get.setOnClickListener(v -> new ActionClickListener2(7, this, getTaskId()).onClick(loading));
        root.addView(get);
        return root;
    }

    /** Shows the loaded rewarded video; a rewarded close gets the picture. */
    public void showRewardedAd() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            rewardedAd.show(activity, new RewardCallback(this, getTaskId()));
        }
    }

    /** Gives the picture: tells {@link #onGetImage} its id. */
    void giveImage(String taskId) {
        if (onGetImage != null) {
            onGetImage.invoke(taskId);
        }
    }

    /** The video's reward: the picture is given once the rewarded video closes. */
    public static final class RewardCallback extends AdRegistry.AdCallback2 {
        public final ImageDialogFragment dialog;
        public final String taskId;
        public boolean rewarded;

        public RewardCallback(ImageDialogFragment dialog, String taskId) {
            this.dialog = dialog;
            this.taskId = taskId;
        }

        @Override
        public void onRewarded(int amount, @Nullable String type) {
            rewarded = true;
        }

        @Override
        public void onAdClosed() {
            if (rewarded) {
                dialog.giveImage(taskId);
            }
        }
    }

    /**
     * Waits for the rewarded video while the loading view shows: a loaded video is shown (and
     * the dialog closes); when none can be loaded the picture is given without one.
     */
    public static final class ImageDownloadJob extends SuspendLambda implements Function2<Object, Object, Object> {
        public final ImageDialogFragment dialog;
        public final String taskId;
        public final View loadingView;

        public ImageDownloadJob(ImageDialogFragment dialog, String taskId, View loadingView, Continuation2<? super ImageDownloadJob> continuation2) {
            super(2, (Continuation2) continuation2);
            this.dialog = dialog;
            this.taskId = taskId;
            this.loadingView = loadingView;
        }

        @Override
        @NotNull
        public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation2) {
            return (Continuation2<AnalyticsUnit>) (Continuation2) new ImageDownloadJob(dialog, taskId, loadingView, (Continuation2) continuation2);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((ImageDownloadJob) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(AnalyticsUnit.UNIT);
        }

        @Override
        @Nullable
        public final Object invokeSuspend(@NotNull Object obj) {
            kotlin.ResultKt.throwOnFailure(obj);
            FragmentActivity activity = dialog.getActivity();
            if (activity == null) {
                return AnalyticsUnit.UNIT;
            }
            dialog.rewardedAd.load(activity, new AdRegistry.AdCallback2() {
                @Override
                public void onAdLoaded(Object ad) {
                    loadingView.setVisibility(View.GONE);
                    dialog.showRewardedAd();
                    dialog.dismissAllowingStateLoss();
                }

                @Override
                public void onAdLoadFailed(String message) {
                    loadingView.setVisibility(View.GONE);
                    dialog.giveImage(taskId);
                    dialog.dismissAllowingStateLoss();
                }
            });
            return AnalyticsUnit.UNIT;
        }
    }
}
