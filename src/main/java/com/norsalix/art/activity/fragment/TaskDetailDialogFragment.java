package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.PaintingTaskStore;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The detail popup of one task (by id, with its brief when the caller has it): opens the task on
 * the painting screen. type says which list it was opened from (2 = event/list card, 6 = preload).
 */
public class TaskDetailDialogFragment extends BaseDialogFragment {
    public static final String TAG = "TaskDetailDialogFragment";
    public static final String ARG_ID = "id";
    public static final String ARG_BRIEF = "brief";
    public static final String ARG_TYPE = "type";
    public static final TaskDetailFactory Companion = new TaskDetailFactory();

    /** The task shown; the caller's brief, or null until it is known. */
    @Nullable
    public PaintingTaskBrief paintingTask;
    public String taskId;
    /** Which list the popup was opened from (2 = event/list card, 6 = preload). */
    public int taskType;
    /** The rewarded video some lists show before a picture opens. */
    public final com.ixvonix.lib.AdSpaceConfig rewardedAd = com.ixvonix.lib.AdSpaceRegistry.getUnlockEnterDetailSpace();
    /** True once the task's brief is known, so "continue" can open it at once. */
    public boolean isReady;
    /** Attempts made to load the task before it opened. */
    public int retryCount;
    @Nullable
    public View rootView;
    /** Shown while the task loads. */
    @Nullable
    public View loadingView;
    @Nullable
    public ImageView previewView;
    /** Shows the download of the picture's files before it opens. */
    @Nullable
    public ProgressBar downloadProgressBar;
    /** The running save-to-SD-card subscription (DownloadCompletableObserver, SdCardDownloadObserver). */ public io.reactivex.disposables.Disposable downloadDisposable;
    /** The daily date ("yyyy-MM-dd") when opened from the daily list, else empty; a restart passes it on. */ public String dailyDate = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            taskId = args.getString(ARG_ID);
            taskType = args.getInt(ARG_TYPE);
            Object brief = args.getSerializable(ARG_BRIEF);
            if (brief instanceof PaintingTaskBrief) {
                paintingTask = (PaintingTaskBrief) brief;
            }
        }
        if (paintingTask == null && taskId != null) {
            paintingTask = PaintingTaskStore.findTaskBrief(taskId);
        }
        isReady = paintingTask != null;
    }

    /** The task's preview, a "continue" and a "restart" button, and a loading spinner. */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        previewView = new ImageView(inflater.getContext());
        column.addView(previewView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView continueButton = new TextView(inflater.getContext());
        continueButton.setText("Continue");
        continueButton.setGravity(Gravity.CENTER);
        continueButton.setOnClickListener(v -> openTask(this, paintingTask));
        column.addView(continueButton);
        TextView restartButton = new TextView(inflater.getContext());
        restartButton.setText("Restart");
        restartButton.setGravity(Gravity.CENTER);
        restartButton.setOnClickListener(v -> showRestartConfirm());
        column.addView(restartButton);
        root.addView(column);
        ProgressBar spinner = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        spinner.setMax(100);
        spinner.setVisibility(View.GONE);
        downloadProgressBar = spinner;
        root.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = spinner;
        rootView = root;
        prepare();
        return root;
    }

    /** Shows the task's preview. */
    public void prepare() {
        if (previewView != null && paintingTask != null) {
            Glide.with(previewView).load(paintingTask.getPreview(false, false)).into(previewView);
        }
    }

    /** Asks before the task's progress is thrown away; on yes the task opens from the start. */
    public void showRestartConfirm() {
        FragmentActivity activity = getActivity();
        PaintingTaskBrief brief = paintingTask;
        if (activity == null || brief == null) {
            return;
        }
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage("Restart this picture? Its colours will be cleared.")
                .setPositiveButton(android.R.string.ok, (d, w) ->
                        // The saved progress is cleared first; the task then opens from the start.
                        PaintingTaskStore.deleteTask(brief.getId(), true, false, ok -> openTask(this, brief)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Asks before the picture and its progress are deleted; on yes both go and the popup closes. */
    public void showDeleteConfirm() {
        FragmentActivity activity = getActivity();
        PaintingTaskBrief brief = paintingTask;
        if (activity == null || brief == null) {
            return;
        }
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage("Delete this picture and its colours?")
                .setPositiveButton(android.R.string.ok, (d, w) ->
                        PaintingTaskStore.deleteTask(brief.getId(), true, true, ok -> dismissAllowingStateLoss()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The page name in this popup's analytics events: which list it was opened from. */
    public String getPageName() {
        return taskType == 2 ? "Detail" : "TaskDetail";
    }

    /** Continues to the picture (after the optional video). */
    public void proceed() {
        openTask(this, paintingTask);
    }

    public void startTask() {
        proceed();
    }

    /** Downloads the picture's files (progress on the bar), then opens it. */
    public void startDownload() {
        FragmentActivity activity = getActivity();
        PaintingTaskBrief brief = paintingTask;
        if (activity == null || brief == null) {
            return;
        }
        if (downloadProgressBar != null) {
            downloadProgressBar.setVisibility(View.VISIBLE);
            downloadProgressBar.setProgress(1);
        }
        android.content.Context app = activity.getApplicationContext();
        new Thread(() -> {
            boolean ok;
            try {
                PaintingTaskStore.downloadContent(app, brief.getId());
                ok = true;
            } catch (java.io.IOException e) {
                ok = false;
            }
            boolean done = ok;
            activity.runOnUiThread(() -> {
                if (downloadProgressBar != null) {
                    downloadProgressBar.setProgress(0);
                    downloadProgressBar.setVisibility(View.GONE);
                }
                if (done && isAdded()) {
                    proceed();
                }
            });
        }).start();
    }

    /** The picture's time-lapse needs its files; they are fetched first. */
    public void onVideoClick() {
        startDownload();
    }

    /** Shares the picture (its title and the app's store link) with the system share sheet. */
    public void onShareClick() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String title = paintingTask != null && paintingTask.getTitle() != null ? paintingTask.getTitle() : "";
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(android.content.Intent.EXTRA_TEXT, title + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(android.content.Intent.createChooser(send, null));
    }

    /** A greeting card before sharing; greetings are off in this build, so it shares at once. */
    public void showShareGreetDialog(int type, String title) {
        onShareClick();
    }

    /** The rewarded video before a picture opens: the picture opens once the video closes. */
    public static class RewardedAdListener extends com.ixvonix.lib.AdRegistry.AdCallback2 {
        public final TaskDetailDialogFragment dialog;

        public RewardedAdListener(TaskDetailDialogFragment dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onAdClosed() {
            dialog.proceed();
        }

        @Override
        public void onAdLoadFailed(String message) {
            dialog.proceed();
        }
    }

    /** Opens brief on the painting screen and closes the popup. */
    public static void openTask(TaskDetailDialogFragment fragment, @Nullable PaintingTaskBrief brief) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && brief != null) {
            activity.startActivity(PaintingTaskActivity.createIntent(activity, brief, "detail"));
        }
        fragment.dismissAllowingStateLoss();
    }

    public static TaskDetailDialogFragment newInstance(String id) {
        return TaskDetailFactory.create(id, null, 0);
    }

    public static TaskDetailDialogFragment newInstance(String id, @Nullable PaintingTaskBrief brief) {
        return TaskDetailFactory.create(id, brief, 0);
    }

    public static TaskDetailDialogFragment newInstance(String id, @Nullable PaintingTaskBrief brief, int type) {
        return TaskDetailFactory.create(id, brief, type);
    }

    /** Builds the popup with its arguments. */
    public static final class TaskDetailFactory {
        public static TaskDetailDialogFragment create(String id, @Nullable PaintingTaskBrief brief) {
            return create(id, brief, 0);
        }

        public static TaskDetailDialogFragment create(String id, @Nullable PaintingTaskBrief brief, int type) {
            TaskDetailDialogFragment fragment = new TaskDetailDialogFragment();
            Bundle args = new Bundle();
            args.putString(ARG_ID, id);
            if (brief != null) {
                args.putSerializable(ARG_BRIEF, brief);
            }
            args.putInt(ARG_TYPE, type);
            fragment.setArguments(args);
            return fragment;
        }

        public static TaskDetailDialogFragment newInstance(String id, @Nullable PaintingTaskBrief brief, int type) {
            return create(id, brief, type);
        }
    }

    /** Interstitial shown before the purchase flow continues (ads load nothing here). */
    public com.ixvonix.lib.AdSpaceConfig interstitialAd =
            (com.ixvonix.lib.AdSpaceConfig) com.ixvonix.lib.AdSpaceRegistry.continueSpaceLazy.getValue();

    /** Shows or hides the popup's spinner. */
    public void setProgressVisible(boolean visible) {
        if (loadingView != null) loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    // Controls of the full detail layout, read by DispatchRunnable5 (action 9) and DispatchRunnable
    // (case 21); each stays null until a layout provides it.
    @Nullable
    public ImageView ivDownloadImage, ivShare, ivSetAsWallpaper, ivDownloadVideo, ivRestart, ivDelete, tagLabel;
    @Nullable
    public TextView tvShare, tvSetAsWallpaper;
    public TextView tvDownloadImage, tvDownloadVideo, tvRestart, tvDelete, tvContinue;
    public ImageView ivWaterMark, ivPreviewAnimation;
    @Nullable
    public View shareLayout;
    public boolean pendingDismiss, watermarkHidden, subscribed, isPremium, wallpaperMode;
    public com.ixvonix.lib.BillingUtils billingViewModel;

    /** Opened to preview a picture as wallpaper. */
    public boolean isWallpaper() {
        return wallpaperMode;
    }

    public void hideLoading() {
        setProgressVisible(false);
    }

    public void resetPreview() {
        if (ivPreviewAnimation != null) ivPreviewAnimation.setImageDrawable(null);
    }

    /** Shows the task's preview where its animation plays. */
    public void loadAnimation(String id) {
        PaintingTaskBrief brief = PaintingTaskStore.findTaskBrief(id);
        ImageView target = ivPreviewAnimation != null ? ivPreviewAnimation : previewView;
        if (brief != null && target != null) Glide.with(target).load(brief.getPreview(false, true)).into(target);
    }

    /** Event-name suffix of this popup's reports: wallpaper previews report apart. */
    public String getAnalyticsSuffix() {
        return wallpaperMode ? "_Wallpaper" : "";
    }

    /** The download buttons show only for a finished picture. */
    public void showDownloadButtons() {
        boolean done = paintingTask != null && paintingTask.getExecuteStatus() == com.norsalix.art.model.ExecuteStatus.Done;
        int visibility = done ? View.VISIBLE : View.GONE;
        if (ivDownloadImage != null) ivDownloadImage.setVisibility(visibility);
        if (tvDownloadImage != null) tvDownloadImage.setVisibility(visibility);
        if (ivDownloadVideo != null) ivDownloadVideo.setVisibility(visibility);
        if (tvDownloadVideo != null) tvDownloadVideo.setVisibility(visibility);
    }
}
