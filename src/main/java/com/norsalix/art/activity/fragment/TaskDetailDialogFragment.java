package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.bumptech.glide.Glide;
import com.ixvonix.lib.ActionRunnable;
import com.ixvonix.lib.AdDisplayRules;
import com.ixvonix.lib.AdRegistry;
import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FragmentClickListener;
import com.ixvonix.lib.KeyboardHideTouchListener;
import com.ixvonix.lib.LoopCounter;
import com.ixvonix.lib.LottieCompositionListener;
import com.ixvonix.lib.PaintingTaskFrameRenderer;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.PreviewAnimationListener;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.SignInActionListener;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.ViewModelFactory2;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

import com.ixvonix.lib.AndroidSchedulers;
import com.ixvonix.lib.SchedulerProvider;

import io.reactivex.Single;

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
    /** Request code of the Google sign-in that buying the watermark's removal asks for. */
    public static final int REQUEST_SIGN_IN = 9003;
    /** The two videos of the watch-ad unlock dialog: the one its countdown offers, and the plain one. */
    public final AdSpaceConfig splashAd = AdSpaceRegistry.getUnlockRewardSpace();
    public final AdSpaceConfig nativeAd = AdSpaceRegistry.getUnlockSpace();
    /** Ad tickets and diamonds, the other ways to unlock a locked picture. */
    public AdTicketViewModel adTicketViewModel;
    public DiamondViewModel diamondViewModel;
    /** Unlocks a locked picture before it opens (by its ad, an ad ticket or diamonds). */
    public final AdCallbacks adCallbacks = new AdCallbacks(this);
    /** Waits up to 7 s for the new-card ad (AdUnlockTimer). */
    @Nullable
    public CountDownTimer adUnlockTimer;
    /** The picture's progress, loaded for the replay of its colouring and for saving it. */
    @Nullable
    public PaintingTask task;
    /** The replay of the colouring: the frame renderer, its timer and the next frame's index. */
    @Nullable
    public PaintingTaskFrameRenderer previewGenerator;
    @Nullable
    public Timer previewTimer;
    public volatile boolean generatingPreview;
    public volatile int previewFrameIndex;
    /** The finished picture the replay paints its sections from. */
    @Nullable
    public Reference<Bitmap> previewBitmap;
    /** The picture's Lottie preview (brief.previewAnimation), shown once loaded. */
    @Nullable
    public LottieAnimationView lottiePreviewAnimation;
    public boolean isLottiePreviewShown;
    /** Opened from the Easter event: the picture is a greeting card with a message under it. */
    public boolean isEasterGreeting;
    @Nullable
    public View greetingCardLayout;
    @Nullable
    public EditText leaveMessageInput;
    /** The prompt before buying the watermark's removal; confirming asks the user to sign in. */
    @Nullable
    public ConfirmRemoveWatermarkFragment signInDialog;
    public final SignInActionListener signInActionListener = new SignInDialogListener(this);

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
        isEasterGreeting = getParentFragment() instanceof EasterFragment;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            diamondViewModel = new ViewModelProvider(activity).get(DiamondViewModel.class);
            adTicketViewModel = new ViewModelProvider(activity, new ViewModelFactory2(activity.getApplication())).get(AdTicketViewModel.class);
            billingViewModel = new ViewModelProvider(this).get(BillingUtils.class);
        }
    }

    /**
     * The task's preview (with its watermark and, for a greeting card, the message input under it),
     * "continue", "restart", for a finished picture "save", and "cancel"; and a loading spinner.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.content.Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout picture = new FrameLayout(context);
        AppCompatImageView preview = new AppCompatImageView(context);
        previewView = preview;
        ivPreviewAnimation = preview;
        picture.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lottiePreviewAnimation = new LottieAnimationView(context);
        lottiePreviewAnimation.setVisibility(View.GONE);
        picture.addView(lottiePreviewAnimation, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView waterMark = new TextView(context);
        waterMark.setText(R.string.app_name);
        waterMark.setVisibility(View.GONE);
        waterMark.setOnClickListener(v -> showRemoveWatermark());
        ivWaterMark = waterMark;
        picture.addView(waterMark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        if (isEasterGreeting) {
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            card.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            leaveMessageInput = new EditText(context);
            leaveMessageInput.setHint(R.string.greeting_message_hint);
            card.addView(leaveMessageInput);
            greetingCardLayout = card;
            column.addView(card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        } else {
            column.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        TextView continueButton = new TextView(context);
        continueButton.setText("Continue");
        continueButton.setGravity(Gravity.CENTER);
        continueButton.setOnClickListener(v -> continueMyWork());
        tvContinue = continueButton;
        column.addView(continueButton);
        TextView restartButton = new TextView(context);
        restartButton.setText("Restart");
        restartButton.setGravity(Gravity.CENTER);
        restartButton.setOnClickListener(new FragmentClickListener(this, 0));
        tvRestart = restartButton;
        column.addView(restartButton);
        TextView saveButton = new TextView(context);
        saveButton.setText(R.string.save);
        saveButton.setGravity(Gravity.CENTER);
        saveButton.setOnClickListener(v -> downloadImage());
        tvDownloadImage = saveButton;
        column.addView(saveButton);
        TextView cancelButton = new TextView(context);
        cancelButton.setText(R.string.cancel_text);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setOnClickListener(new FragmentClickListener(this, 1));
        column.addView(cancelButton);
        root.addView(column);
        ProgressBar spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        spinner.setMax(100);
        spinner.setVisibility(View.GONE);
        downloadProgressBar = spinner;
        root.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = spinner;
        rootView = root;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            root.setOnTouchListener(new KeyboardHideTouchListener(activity, this));
        }
        showDownloadButtons();
        prepare();
        return root;
    }

    @Override
    public void onDestroyView() {
        stopPreview();
        if (adUnlockTimer != null) {
            adUnlockTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Shows the task's preview, its Lottie preview when it has one, and loads its progress: a
     * picture with filled regions replays their colouring.
     */
    public void prepare() {
        PaintingTaskBrief brief = paintingTask;
        FragmentActivity activity = getActivity();
        if (previewView != null && brief != null) {
            Glide.with(previewView).load(brief.getPreview(false, false)).into(previewView);
        }
        if (activity == null || brief == null) {
            return;
        }
        if (brief.hasVideoPreview()) {
            LottieListener<com.airbnb.lottie.LottieComposition> listener = (LottieListener) new LottieCompositionListener(this, "images/");
            LottieCompositionFactory.fromUrl(activity, brief.getPreviewAnimation()).addListener(listener);
        }
        PaintingTaskStore.getPaintingTask(activity, brief.getId()).observe(this, res -> {
            if (res.isSuccess() && res.data != null && task == null) {
                task = res.data;
                task.setTitle(brief.getTitle());
                startPreviewAnimation();
            }
        });
    }

    /**
     * Replays the colouring of the filled regions, one region a frame (about 3 s in all): the
     * preview fades (PreviewAnimationListener), then PreviewFrameTask paints each region.
     */
    public void startPreviewAnimation() {
        FragmentActivity activity = getActivity();
        PaintingTask current = task;
        if (activity == null || current == null || ivPreviewAnimation == null || generatingPreview) {
            return;
        }
        List<Integer> frames = new java.util.ArrayList<>(current.getExecutedSectionIds());
        if (frames.isEmpty() && paintingTask != null && paintingTask.getExecuteStatus() == ExecuteStatus.Done) {
            // A finished picture keeps no list of filled regions: every region is replayed.
            for (com.norsalix.art.model.SectionGroup group : current.getSectionGroupSet()) {
                for (com.norsalix.art.model.Section section : group.getSectionList()) {
                    frames.add(section.id);
                }
            }
        }
        if (frames.isEmpty()) {
            return;
        }
        generatingPreview = true;
        previewFrameIndex = 0;
        LoopCounter timing = new LoopCounter(Math.max(40L, 3000L / frames.size()));
        PaintingTaskFrameRenderer generator = new PaintingTaskFrameRenderer(current, 512, false);
        previewGenerator = generator;
        previewTimer = new Timer("task-detail-preview", true);
        previewTimer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                generator.prepare(activity);
                previewBitmap = new WeakReference<>(current.getFinishImage(activity, 1));
                Animation fadeOut = new AlphaAnimation(1f, 0.3f);
                fadeOut.setDuration(300L);
                fadeOut.setAnimationListener(new PreviewAnimationListener(TaskDetailDialogFragment.this, activity, timing, frames, current));
                activity.runOnUiThread(new ActionRunnable(2, TaskDetailDialogFragment.this, fadeOut));
            }
        }, 0L);
    }

    /** Ends the replay (the popup closes, or the network went away). */
    public void stopPreview() {
        generatingPreview = false;
        if (previewTimer != null) {
            previewTimer.cancel();
            previewTimer = null;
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

    /**
     * "Continue": a locked picture (a new card, or a video card whose ad was not watched yet) is
     * unlocked first, by the new-card ad or through the watch-ad dialog; the others open.
     */
    public void continueMyWork() {
        PaintingTaskBrief brief = paintingTask;
        if (brief == null || getActivity() == null) {
            return;
        }
        if (adCallbacks.needsUnlock(brief)) {
            if (brief.isNew()) {
                adCallbacks.unlockNewCard(brief);
            } else {
                adCallbacks.showUnlockDialog(brief);
            }
            return;
        }
        proceed();
    }

    /** Saves the finished picture (or the greeting card with its message) to the gallery. */
    public void downloadImage() {
        FragmentActivity activity = getActivity();
        if (activity == null || task == null) {
            return;
        }
        setProgressVisible(true);
        downloadDisposable = Single.create(new ImageSaveEmitter(activity, this))
                .subscribeOn(SchedulerProvider.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                    setProgressVisible(false);
                    ToastHelper.Companion.makeText(activity, R.string.image_saved, 0).show();
                }, error -> {
                    setProgressVisible(false);
                    ToastHelper.Companion.makeText(activity, R.string.save_failed, 0).show();
                });
    }

    /**
     * The watermark's removal is bought with a signed-in account: the prompt's OK starts the
     * Google sign-in (at once to the purchase when someone is signed in already).
     */
    public void showRemoveWatermark() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfirmRemoveWatermarkFragment dialog = new ConfirmRemoveWatermarkFragment();
        dialog.listener = () -> {
            if (PreferenceLogger.isSignedIn(activity)) {
                signInActionListener.onSignedIn();
            } else {
                PreferenceLogger.signIn(this, activity, REQUEST_SIGN_IN);
            }
        };
        signInDialog = dialog;
        dialog.show(getChildFragmentManager(), "remove_watermark_confirm");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = getActivity();
        if (requestCode != REQUEST_SIGN_IN || activity == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            signInActionListener.onSkip();
            return;
        }
        PreferenceLogger.handleSignInResult(activity, data, new PreferenceLogger.SignInListener() {
            @Override
            public void onSignInSuccess() {
                signInActionListener.onSignedIn();
            }

            @Override
            public void onSignInFailed() {
                ToastHelper.Companion.makeText(activity, R.string.log_in_failed, 0).show();
                signInActionListener.onDismiss();
            }
        });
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

    /**
     * The popup's unlock of a locked picture: the new-card ad (AdUnlockTimer waits for it), or the
     * watch-ad dialog (UnlockAllCallbacks) with its video, ad ticket and diamonds. An unlocked
     * picture is remembered among the pictures whose ad was shown, and the work continues.
     */
    public static final class AdCallbacks {
        public final TaskDetailDialogFragment fragment;
        /** Told when the picture's unlock state changed: the work continues. */
        public final BaseFragment.OnRefreshListener refreshListener;

        public AdCallbacks(TaskDetailDialogFragment fragment) {
            this.fragment = fragment;
            this.refreshListener = new RefreshTaskListener(fragment);
        }

        /** Unfinished new or video cards whose ad was not shown yet, while ads are on. */
        public boolean needsUnlock(PaintingTaskBrief brief) {
            if (!FeatureFlags.adsEnabled || brief.getExecuteStatus() == ExecuteStatus.Done || isAdShown(brief.getId())) {
                return false;
            }
            return (FeatureFlags.unlockAdEnabled && brief.isNew()) || (AppConfig.showVideoAdLabel && brief.getVideoAd() == 1);
        }

        /** The ad key of unlocking brief (also the key its shown ads are counted under). */
        public String getAdSource(PaintingTaskBrief brief) {
            return brief.isAnimTask() ? "ad_unlock_anim" : "ad_special_card";
        }

        public boolean isAdShown(String taskId) {
            android.content.Context context = fragment.getContext();
            return context != null && new HashSet<>(SetPrefsKt.getStringSet(context, "prefTaskIdSetShownEnterAd")).contains(taskId);
        }

        /** Records that the ad of taskId was shown; skipped while enter ads are off, unless force. */
        public void markAdShown(String taskId, boolean force) {
            android.content.Context context = fragment.getContext();
            if (context == null || (!AppConfig.enterAdEnabled && !force)) {
                return;
            }
            HashSet<String> set = SetPrefsKt.getStringSet(context, "prefTaskIdSetShownEnterAd");
            set.add(taskId);
            SetPrefsKt.putStringSet(context, "prefTaskIdSetShownEnterAd", set);
            PreferenceLogger.record(context, "type_shared_preference");
        }

        /** The new-card ad: shown when ready, else requested and waited for (up to 7 s). */
        public void unlockNewCard(PaintingTaskBrief brief) {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            if (AdManager.isAdReady(activity, AdPlacements.moduleItems)) {
                if (unlockWithAd(0, brief, "detail")) {
                    AdDisplayRules.recordAdShown("ad_new_card");
                    markAdShown(brief.getId(), false);
                }
                return;
            }
            AdManager.loadAd(activity, "unlock_new", AdPlacements.moduleItems);
            fragment.adUnlockTimer = new AdUnlockTimer(activity, this, brief, "detail", 0, brief.getId(), fragment, 700L).start();
            fragment.setProgressVisible(true);
        }

        /** Shows the new-card ad of brief (key: where it was opened); it opens when the ad closes. False when none showed. */
        public boolean unlockWithAd(int position, PaintingTaskBrief brief, String key) {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return false;
            }
            AdCallbacks owner = this;
            return AdManager.showAd(activity, "unlock_new", AdPlacements.moduleItems, new AdRegistry.AdCallback2() {
                @Override
                public void onAdClosed() {
                    refreshTask(owner, brief);
                }
            });
        }

        /** The watch-ad dialog: a video, an ad ticket or diamonds unlock the picture. */
        public void showUnlockDialog(PaintingTaskBrief brief) {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            FragmentManager manager = fragment.getChildFragmentManager();
            RewardLoadingDialog dialog = RewardLoadingDialog.Factory.newInstance("unlock_pics");
            dialog.setListener(new UnlockAllCallbacks(this, brief, fragment, fragment.taskType, activity, manager));
            dialog.show(manager, "watch_ad_to_unlock");
        }

        /** An ad ticket or diamonds were spent on brief: its unlock is saved. */
        public static void unlockWithAd(AdCallbacks owner, PaintingTaskBrief brief) {
            android.content.Context context = owner.fragment.getContext();
            if (context != null) {
                PaintingTaskStore.saveUnlockedTask(context, brief.getId());
            }
        }

        /** brief is unlocked: it is remembered as such and the work continues. */
        public static void refreshTask(AdCallbacks owner, PaintingTaskBrief brief) {
            owner.markAdShown(brief.getId(), true);
            owner.refreshListener.onRefresh();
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
    /** The watermark over the picture; tapping it offers to buy its removal. */
    public View ivWaterMark;
    public AppCompatImageView ivPreviewAnimation;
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
