/*
 * Shows a puzzle event screen. An event id from the launching intent selects a PuzzleEventInfo
 * through EventRepository live data, and when that data arrives the activity binds its views,
 * loads artwork, and fills six task slots and a poster from the event's task list. Task taps go
 * through openTask, which shows a detail dialog for finished tasks, sends locked ones through an
 * ad space for non-premium users, or launches PaintingTaskActivity through startPaintingTask.
 * refreshTasks and updateColorButton redraw the lock pieces, poster preview and color button from
 * eventInfo and posterBrief, and run again on every resume. View fields are only assigned once the
 * event arrives, and the methods that use them return early while eventInfo is null.
 */
package com.norsalix.art.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.CacheEntry;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.ClickDispatcher5;
import com.ixvonix.lib.ClickHandler3;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.EventViewModel;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FeatureGate;
import com.ixvonix.lib.FileUtils;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.GifLoader;
import com.ixvonix.lib.GlideHelper;
import com.ixvonix.lib.EventRepository;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.NetworkUtils;
import kotlin.NoWhenBranchMatchedException;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.PreviewLoadRunnable;
import com.ixvonix.lib.PreviewRunnable;
import com.ixvonix.lib.PuzzleSetUpdater;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.TaskLogger;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.UnlockCallback;
import com.ixvonix.lib.UnlockStateUpdater;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.UserStateViewModel;
import com.ixvonix.lib.ViewBackgroundTarget;
import com.ixvonix.lib.EventViewModelFactory;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PuzzleEventInfo;
import com.norsalix.art.view.PuzzleEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PuzzleEventActivity extends BaseActivity {

    /**
     * Builds the launch intent. onCreate finishes at once when the "id" extra is missing, and
     * "extra_from" is only read for the show analytics event, which is skipped when it is null.
     * Only context and event are null-checked, so from may be null.
     */
    public static final class IntentFactory {
        @NotNull
        public static Intent createIntent(@NotNull FragmentActivity context, @NotNull EventItem event, @NotNull String from) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(event, "event");
            Intent intent = new Intent(context, PuzzleEventActivity.class);
            intent.putExtra("id", event.getId());
            intent.putExtra("extra_from", from);
            return intent;
        }
    }

    /**
     * Created in onCreate through EventViewModelFactory. The failure branch of the event callback
     * only checks that it has been set before invalidating the cache entry.
     */
    public EventViewModel eventListViewModel;

    public UnlockTaskViewModel paintingViewModel;

    /**
     * Obtained from ViewModelProvider in onCreate; the premium checks in this class call the
     * static BillingUtils.isPremium instead.
     */
    public BillingUtils billingViewModel;

    /**
     * This and the view fields below stay null until the first status-0 event callback binds them
     * with findViewById, so any code that runs before then must not touch them directly.
     */
    public ConstraintLayout clContainer;

    public AppCompatImageView ivBanner;

    public AppCompatImageView ivTitle;

    public AppCompatImageView ivDescription;

    public ConstraintLayout clTasks;

    /**
     * Six task slots filled by bindTasks in list order; tasks past the sixth get no slot.
     */
    public PuzzleEventTaskView taskView1;

    public PuzzleEventTaskView taskView2;

    public PuzzleEventTaskView taskView3;

    public PuzzleEventTaskView taskView4;

    public PuzzleEventTaskView taskView5;

    public PuzzleEventTaskView taskView6;

    public ConstraintLayout clPoster;

    public AppCompatImageView ivPosterBorder;

    /**
     * Lock images and puzzle-piece images come in six pairs addressed by index 0 to 5 through
     * getLockView and getPuzzleView, and refreshTasks shows either the lock or the piece for each
     * slot.
     */
    public AppCompatImageView ivLock1;

    public AppCompatImageView ivLock2;

    public AppCompatImageView ivLock3;

    public AppCompatImageView ivLock4;

    public AppCompatImageView ivLock5;

    public AppCompatImageView ivLock6;

    public AppCompatImageView ivPuzzle1;

    public AppCompatImageView ivPuzzle2;

    public AppCompatImageView ivPuzzle3;

    public AppCompatImageView ivPuzzle4;

    public AppCompatImageView ivPuzzle5;

    public AppCompatImageView ivPuzzle6;

    public AppCompatImageView ivPostPreview;

    public AppCompatImageView ivColorButton;

    public AppCompatImageView ivClose;

    /**
     * Made visible in openTask just before the ad space load starts for a gated task.
     */
    public View loadingView;

    /**
     * Ids of tasks treated as busy. startPaintingTask and the finished-task path of openTask log
     * and return instead of opening a task whose id is in this set; LinkedHashSet keeps insertion
     * order.
     */
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet();

    /**
     * Unlock records whose taskId lets openTask skip the ad gate. With an empty list, every locked
     * non-poster task goes through the gate whenever the gate applies.
     */
    @NotNull
    public List<UnlockTaskInfo> unlockTaskList = new ArrayList();

    /**
     * Ad space used to unlock a task. Its active flag follows onResume and onPause, and it is
     * destroyed together with the activity.
     */
    @NotNull
    public AdSpaceConfig resumeController =
            AdSpaceRegistry.getUnlockEnterDetailSpace();

    /**
     * Set by bindTasks to the first task of the bound list. While it is null, poster clicks do
     * nothing and refreshTasks updates the slots but not the poster preview.
     */
    @Nullable
    public PaintingTaskBrief posterBrief;

    /**
     * Assigned in the event callback from PuzzleEventInfo.getEvent. Most methods return early
     * while it is null, which also covers onResume running before the data has arrived.
     */
    @Nullable
    public PuzzleEventInfo eventInfo;

    /**
     * One listener instance shared by all six task views.
     */
    @NotNull
    public final ClickHandler3 taskClickListener =
            new ClickHandler3(this, 20);

    public static final int initialIndex;

    static {
        initialIndex = 0;
    }

    /**
     * Maps slot index 0 to 5 onto ivLock1 to ivLock6. Any other index yields null, which every
     * caller checks, while a slot whose field is still unbound throws an uninitialized-property
     * exception instead of returning null.
     */
    public final AppCompatImageView getLockView(int index) {
        AppCompatImageView view;
        switch (index) {
            case 0:
                view = ivLock1;
                if (view != null) {
                    return view;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivLock1");
                    throw null;
                }
            case 1:
                view = ivLock2;
                if (view != null) {
                    return view;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivLock2");
                    throw null;
                }
            case 2:
                view = ivLock3;
                if (view != null) {
                    return view;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivLock3");
                    throw null;
                }
            case 3:
                view = ivLock4;
                if (view != null) {
                    return view;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivLock4");
                    throw null;
                }
            case 4:
                view = ivLock5;
                if (view != null) {
                    return view;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivLock5");
                    throw null;
                }
            case 5:
                view = ivLock6;
                if (view != null) {
                    return view;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivLock6");
                    throw null;
                }
            default:
                return null;
        }
    }

    /**
     * Same mapping as getLockView for the puzzle-piece images: index 2 gives ivPuzzle3, index 6 or
     * -1 gives null, and an unbound field throws.
     */
    public final AppCompatImageView getPuzzleView(int index) {
        AppCompatImageView view;
        switch (index) {
            case 0:
                view = ivPuzzle1;
                if (view != null) {
                    return view;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivPuzzle1");
                    throw null;
                }
            case 1:
                view = ivPuzzle2;
                if (view != null) {
                    return view;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivPuzzle2");
                    throw null;
                }
            case 2:
                view = ivPuzzle3;
                if (view != null) {
                    return view;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivPuzzle3");
                    throw null;
                }
            case 3:
                view = ivPuzzle4;
                if (view != null) {
                    return view;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivPuzzle4");
                    throw null;
                }
            case 4:
                view = ivPuzzle5;
                if (view != null) {
                    return view;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivPuzzle5");
                    throw null;
                }
            case 5:
                view = ivPuzzle6;
                if (view != null) {
                    return view;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivPuzzle6");
                    throw null;
                }
            default:
                return null;
        }
    }

    /**
     * Final launch step shared by the direct and gated paths of openTask and by UnlockCallback's
     * owner. A task already in processingTaskIds is only logged, and otherwise
     * PaintingTaskActivity is started with the source "puzzle_event".
     */
    public final void startPaintingTask(PaintingTaskBrief brief) {
        String id = brief.getId();

        if (processingTaskIds.contains(id)) {
            TaskLogger.logMessage("Task ", id, " is in processing.", "PuzzleEventActivity");
            return;
        }

        // Any call that reaches this point in test mode throws instead of starting an activity.
        if (DeviceFeatures.isTestMode()) {
            Intrinsics.checkNotNullParameter(id, "id");
            throw new RuntimeException("Should not be here");
        }

        // The launch goes through safedk_Context_startActivity rather than startActivity directly,
        // so it is logged and checked like the other activity starts in this class.
        safedk_Context_startActivity(
                this,
                PaintingTaskActivity.createIntent(this, brief, "puzzle_event")
        );
    }

    /**
     * Opens the poster task only when eventInfo reports all tasks finished or the user is premium;
     * otherwise the click is ignored. Example: an unfinished event for a non-premium user returns
     * before openTask is called.
     */
    public final void onPosterClick() {
        PaintingTaskBrief posterBrief = this.posterBrief;
        if (posterBrief == null) {
            return;
        }
        PuzzleEventInfo eventInfo = this.eventInfo;
        if (eventInfo == null) {
            return;
        }

        if (!eventInfo.isFinishedAllTasks() && !BillingUtils.isPremium(this)) {
            return;
        } else {
            openTask(posterBrief);

            // The click is reported after the task is opened, so a null event id skips only the
            // analytics event, not the opening.
            String id = eventInfo.getId();
            if (id == null) {
                return;
            }

            EventTrackerHolder.Reporter.reportEvent(
                    BundleFactory.bundleOf("eventKey", id, "button", "color"),
                    "RacingEvent_GiftPoster_onClick"
            );
        }
    }

    /**
     * Routes a task tap. Finished tasks open a detail dialog, and unfinished ones either start
     * directly or, when FeatureGate.isTaskUnlocked is set, pass an unlock check first. Nothing
     * happens while eventInfo is null.
     */
    public final void openTask(PaintingTaskBrief brief) {
        PuzzleEventInfo eventInfo = this.eventInfo;
        String briefId;
        String unlockId;

        if (eventInfo == null) {
            return;
        }

        // A finished task in processingTaskIds is logged and skipped instead of opening its
        // dialog.
        if (brief.getExecuteStatus() == ExecuteStatus.Done) {
            briefId = brief.getId();

            if (processingTaskIds.contains(briefId)) {
                TaskLogger.logMessage("Task ", briefId, " is in processing.", "PuzzleEventActivity");
                return;
            }

            // The dialog receives the task id, the brief and the mode value 2;
            // setCancelable(false) keeps back presses and outside touches from dismissing it.
            TaskDetailDialogFragment dialog = TaskDetailDialogFragment.Companion.newInstance(briefId, brief, 2);
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "task_detail_dialog");
        } else {
            FeatureGate.INSTANCE.getClass();
            boolean puzzleUnlockEnabled = FeatureGate.isTaskUnlocked;

            if (puzzleUnlockEnabled) {
                List<UnlockTaskInfo> list = unlockTaskList;
                boolean autoUnlockable;
                // The empty check only shortcuts the scan, since the result is false either way. A
                // taskId equal to the brief's id marks the task as already unlocked and ends the
                // loop.
                if (list instanceof Collection && list.isEmpty()) {
                    autoUnlockable = false;
                } else {
                    autoUnlockable = false;
                    for (UnlockTaskInfo it : list) {
                        unlockId = it.taskId;
                        if (Intrinsics.areEqual(unlockId, brief.getId())) {
                            autoUnlockable = true;
                            break;
                        }
                    }
                }

                PaintingTaskBrief currentPoster = this.posterBrief;
                // A task skips the gate when it appears in unlockTaskList, when it is the current
                // poster, or when the debugging flag for all puzzle events is on; each of these
                // falls through to startPaintingTask below.
                if (!autoUnlockable && !Intrinsics.areEqual(brief.getId(), currentPoster != null ? currentPoster.getId() : null) && !EventItem.Companion.getDebuggingAllPuzzleEvent()) {
                    // Once the saved first-picture flag is set, a non-premium user goes through
                    // the ad space: the loading view is shown and UnlockCallback receives the
                    // brief. While the flag is not set, recordUnlockFirstPic is called and the
                    // task starts at once. Example: flag false, non-premium, starts directly; flag
                    // true, non-premium, ad space; flag true, premium, starts directly.
                    if (eventInfo.getPuzzleEventSaveInfo().getUnlockFirstPic() && !BillingUtils.isPremium(this)) {
                        View loadingView = this.loadingView;
                        loadingView.setVisibility(0);

                        AdSpaceConfig config = this.resumeController;
                        config.load(this, new UnlockCallback(this, brief));
                        return;
                    }
                    eventInfo.recordUnlockFirstPic();
                    startPaintingTask(brief);
                    return;
                }
            }

            // Reached when the unlock feature is off or the task skips the gate.
            startPaintingTask(brief);
        }
    }

    /**
     * Clears the poster image first, then queues a PreviewRunnable on the view's message queue
     * with the task type as index, the image path and the constant 1, so the load runs after the
     * current UI work finishes.
     */
    public final void showPostPreview(int index, String path) {
        AppCompatImageView ivPostPreview = this.ivPostPreview;

        ivPostPreview.setImageResource(0);
        ivPostPreview.post(new PreviewRunnable(index, ivPostPreview, path, 1));
    }

    /**
     * Enables the color button when all tasks are finished and the poster task is not Done, or
     * when the user is premium. Examples: finished with the poster at None, non-premium, enabled;
     * finished with the poster Done, non-premium, disabled; unfinished, premium, enabled.
     */
    public final void updateColorButton() {
        PuzzleEventInfo eventInfo = this.eventInfo;

        if (eventInfo == null) {
            return;
        } else {
            boolean isEnabled;
            PaintingTaskBrief posterBrief = this.posterBrief;
            if (eventInfo.isFinishedAllTasks() && (posterBrief != null ? posterBrief.getExecuteStatus() : null) != ExecuteStatus.Done) {
                isEnabled = true;
            } else if (!BillingUtils.isPremium(this)) {
                isEnabled = false;
            } else {
                isEnabled = true;
            }

            // The enabled state picks between the normal and the unable image URL; a null URL
            // leaves the background unchanged.
            final AppCompatImageView ivColorButton = this.ivColorButton;
            ivColorButton.setEnabled(isEnabled);
            String buttonImage;

            if (isEnabled) {
                buttonImage = eventInfo.getPuzzleColorButton();
            } else {
                if (!isEnabled) {
                    buttonImage = eventInfo.getPuzzleColorButtonUnable();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }

            // The matching image is loaded as a background only while the activity is neither
            // finishing nor destroyed. Otherwise the button keeps whatever background it had.
            if (buttonImage != null) {
                // The image is fetched only when NetworkUtils reports the context usable. Glide
                // caches both source and decoded data on disk with DiskCacheStrategy.ALL and draws
                // into the view's background through ViewBackgroundTarget.
                if (NetworkUtils.isUsable(ivColorButton.getContext())) {
                    ViewBackgroundTarget target = new ViewBackgroundTarget(ivColorButton);
                    RequestBuilder builder = (RequestBuilder) GlideHelper.prepare(Glide.with(ivColorButton.getContext()).asDrawable().load(buttonImage))
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    builder.into(target);
                }
            }
        }
    }

    /**
     * Redraws the six lock and piece pairs and the poster preview from eventInfo and posterBrief.
     * It is called from bindTasks once a poster is known and again on every resume.
     */
    public final void refreshTasks() {
        PuzzleEventInfo eventInfo;
        PaintingTaskBrief posterBrief;
        int resolvedCount;
        boolean isPremium;
        AppCompatImageView previewView;
        boolean isProcessing;
        String bannerUrl;
        View lockView;
        View puzzleView;
        String previewUrl;

        eventInfo = this.eventInfo;
        if (eventInfo == null) {
            return;
        }

        // resolvedCount is the number of slots to reveal: the size of resList for premium users,
        // otherwise the size of the saved finished-task id set.
        boolean isPremium_test = BillingUtils.isPremium(this);
        if (isPremium_test) {
            resolvedCount = eventInfo.getResList().size();
        } else {
            resolvedCount = eventInfo.getPuzzleEventSaveInfo().getFinishedTaskIdSet().size();
        }

        // isPremium here is set when all tasks are finished or the user is premium, and in that
        // case every lock becomes INVISIBLE (4) and every piece GONE (8).
        isPremium = false;
        if (!eventInfo.isFinishedAllTasks()) {
            boolean isPremium_test2 = BillingUtils.isPremium(this);
            if (isPremium_test2) {
                isPremium = true;
            }
        } else {
            isPremium = true;
        }

        if (isPremium) {
            for (int i = 0; i < 6; i++) {
                lockView = getLockView(i);
                if (lockView != null) {
                    lockView.setVisibility(4);
                }
                puzzleView = getPuzzleView(i);
                if (puzzleView != null) {
                    puzzleView.setVisibility(8);
                }
            }
        } else {
            // Otherwise slots below resolvedCount show their piece (VISIBLE, 0) and hide the lock,
            // and the rest show the lock and drop the piece. Example: 2 finished tasks, slots 0
            // and 1 show pieces, slots 2 to 5 show locks.
            for (int i = 0; i < 6; i++) {
                if (i < resolvedCount) {
                    lockView = getLockView(i);
                    if (lockView != null) {
                        lockView.setVisibility(4);
                    }
                    puzzleView = getPuzzleView(i);
                    if (puzzleView != null) {
                        puzzleView.setVisibility(0);
                    }
                } else {
                    lockView = getLockView(i);
                    if (lockView != null) {
                        lockView.setVisibility(0);
                    }
                    puzzleView = getPuzzleView(i);
                    if (puzzleView != null) {
                        puzzleView.setVisibility(8);
                    }
                }
            }
        }

        // Without a poster brief the slots are updated but the poster preview is left as it was.
        posterBrief = this.posterBrief;
        if (posterBrief == null) {
            return;
        }

        // Until all tasks are finished the poster shows its plain preview; afterwards the source
        // depends on the poster's execute status, and a status with no case leaves the preview
        // unchanged.
        boolean isFinished = eventInfo.isFinishedAllTasks();
        if (isFinished) {
            bannerUrl = null;
            switch (posterBrief.getExecuteStatus()) {
                case None:
                    previewUrl = posterBrief.getPreview(false, false);
                    showPostPreview(posterBrief.getTaskType(), previewUrl);
                    break;
                // A task in progress uses its locally saved preview file when that file exists,
                // passed to PreviewLoadRunnable with the processing flag set; when the file is
                // missing it falls back to the plain preview.
                case Processing:
                    String processingPath = PaintingTask.Companion.getPreviewPath(this, posterBrief.getId());
                    if (FileUtils.exists(processingPath)) {
                        isProcessing = posterBrief.getExecuteStatus() == ExecuteStatus.Processing;
                        bannerUrl = processingPath;
                        previewView = this.ivPostPreview;
                        previewView.setImageResource(0);
                        previewView.post(new PreviewLoadRunnable(previewView, posterBrief.getTaskType(), bannerUrl, isProcessing, 0));
                    } else {
                        previewUrl = posterBrief.getPreview(false, false);
                        showPostPreview(posterBrief.getTaskType(), previewUrl);
                    }
                    break;
                // A finished poster prefers the finished preview URL and falls back to the plain
                // preview when that is null.
                case Done:
                    previewUrl = posterBrief.getPreviewFinish();
                    bannerUrl = previewUrl;
                    if (bannerUrl == null) {
                        previewUrl = posterBrief.getPreview(false, false);
                    }
                    showPostPreview(posterBrief.getTaskType(), previewUrl);
                    break;
            }
        } else {
            previewUrl = posterBrief.getPreview(false, false);
            showPostPreview(posterBrief.getTaskType(), previewUrl);
        }
    }

    /**
     * Binds an event's task list: records newly finished tasks, fills the task slots, saves the id
     * order, makes the first task the poster and picks the tasks-area background from the last
     * task's type. A null list changes nothing.
     */
    public final void bindTasks(List<PaintingTaskBrief> tasks) {
        PuzzleEventInfo eventInfo;
        PuzzleEventTaskView taskView;
        ArrayList<String> constructedTaskIds;
        PaintingTaskBrief firstTask;
        PaintingTaskBrief lastTask;
        String bgImage;
        View tasksView;

        eventInfo = this.eventInfo;
        if (eventInfo == null) {
            return;
        }

        if (tasks != null) {
            int index = 0;
            for (Object element : tasks) {
                int currentIndex = index + 1;
                // index is counted by hand; the negative check only fires if the counter
                // overflowed past Integer.MAX_VALUE.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                PaintingTaskBrief task = (PaintingTaskBrief) element;
                // A Done task that is not the event's poster and is not yet in the finished-task
                // id set is recorded, so repeated binds do not record it twice; that set is what
                // refreshTasks counts for non-premium users.
                if (task.getExecuteStatus() == ExecuteStatus.Done &&
                        !Intrinsics.areEqual(task.getId(), this.eventInfo.getPosterId()) &&
                        !this.eventInfo.getPuzzleEventSaveInfo().getFinishedTaskIdSet().contains(task.getId())) {
                    this.eventInfo.recordTaskDone(task.getId());
                }

                // Indices 0 to 5 map to taskView1 to taskView6, each getting the task, the event
                // and the shared click listener; later indices match no case and are skipped.
                switch (index) {
                    case 0:
                        taskView = this.taskView1;
                        if (taskView != null) {
                            taskView.setTask(task);
                            taskView.setPuzzleEvent(this.eventInfo);
                            taskView.setOnClickListener(this.taskClickListener);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("taskView1");
                            throw null;
                        }
                        break;
                    case 1:
                        taskView = this.taskView2;
                        if (taskView != null) {
                            taskView.setTask(task);
                            taskView.setPuzzleEvent(this.eventInfo);
                            taskView.setOnClickListener(this.taskClickListener);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("taskView2");
                            throw null;
                        }
                        break;
                    case 2:
                        taskView = this.taskView3;
                        if (taskView != null) {
                            taskView.setTask(task);
                            taskView.setPuzzleEvent(this.eventInfo);
                            taskView.setOnClickListener(this.taskClickListener);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("taskView3");
                            throw null;
                        }
                        break;
                    case 3:
                        taskView = this.taskView4;
                        if (taskView != null) {
                            taskView.setTask(task);
                            taskView.setPuzzleEvent(this.eventInfo);
                            taskView.setOnClickListener(this.taskClickListener);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("taskView4");
                            throw null;
                        }
                        break;
                    case 4:
                        taskView = this.taskView5;
                        if (taskView != null) {
                            taskView.setTask(task);
                            taskView.setPuzzleEvent(this.eventInfo);
                            taskView.setOnClickListener(this.taskClickListener);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("taskView5");
                            throw null;
                        }
                        break;
                    case 5:
                        taskView = this.taskView6;
                        if (taskView != null) {
                            taskView.setTask(task);
                            taskView.setPuzzleEvent(this.eventInfo);
                            taskView.setOnClickListener(this.taskClickListener);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("taskView6");
                            throw null;
                        }
                        break;
                }

                index = currentIndex;
            }
        }

        if (tasks != null) {
            // The id list is rebuilt in list order; collectionSizeOrDefault sizes the ArrayList
            // from the collection's size, or 10 when the input is not a collection.
            constructedTaskIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tasks, 10));
            for (PaintingTaskBrief task : tasks) {
                constructedTaskIds.add(task.getId());
            }
            this.eventInfo.updateTaskIdList(constructedTaskIds);
        }

        if (tasks != null) {
            // The first task becomes posterBrief, and only then are the slots, poster preview and
            // color button redrawn, because all three read it.
            firstTask = CollectionsKt.firstOrNull(tasks);
            if (firstTask != null) {
                this.posterBrief = firstTask;
                refreshTasks();
                updateColorButton();
            }
        }

        if (tasks != null) {
            lastTask = CollectionsKt.lastOrNull(tasks);
            if (lastTask != null) {
                // Task type 0 selects the square background, 1 the wallpaper background, and any
                // other type loads nothing. Example: a last task of type 1 loads
                // getPuzzleBgAreaWallpaper into clTasks.
                int taskType = lastTask.getTaskType();
                if (taskType != 0) {
                    if (taskType != 1) {
                        bgImage = null;
                    } else {
                        bgImage = this.eventInfo.getPuzzleBgAreaWallpaper();
                    }
                } else {
                    bgImage = this.eventInfo.getPuzzleBgAreaSquare();
                }
                if (bgImage != null) {
                    tasksView = this.clTasks;
                    if (NetworkUtils.isUsable(tasksView.getContext())) {
                        ViewBackgroundTarget target = new ViewBackgroundTarget(tasksView);
                        RequestBuilder builder = (RequestBuilder) GlideHelper.prepare(Glide.with(tasksView.getContext()).asDrawable().load(bgImage))
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        builder.into(target);
                    }
                }
            }
        }
    }

    /**
     * Finishes at once when the launching intent carries no "id" extra. Otherwise it creates the
     * view models and subscribes to the event's live data, leaving all view binding to that
     * subscription.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_event);
        String id;
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        } else {
            id = null;
        }

        if (id == null) {
            finish();
        } else {
            Application application = getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            EventViewModelFactory factory = new EventViewModelFactory(application);
            EventViewModel eventViewModel = new ViewModelProvider(this, factory).get(EventViewModel.class);
            this.eventListViewModel = eventViewModel;
            this.billingViewModel = new ViewModelProvider(this).get(BillingUtils.class);

            LinkedHashMap<String, CacheEntry<PuzzleEventInfo>> eventMap = EventRepository.puzzleEvents;
            // The live data for this id drives everything below; the callback is wrapped in
            // ObserverAdapter and observed with this activity as lifecycle owner, so it stops with
            // the activity.
            LiveData data1 = EventRepository.INSTANCE.getPuzzleEventLiveData(id);

            String capturedId = id;
            final class EventDataCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object resource) {
                    // Only two status ordinals are handled: 0 loads the event and builds the
                    // screen, 1 reports failure and closes; any other ordinal returns without
                    // changing anything.
                    int status = ((Resource) resource).status.ordinal();

                    switch (status) {
                        case 0:
                            // An id the repository does not resolve to an event closes the screen.
                            PuzzleEventInfo eventInfo = PuzzleEventInfo.Companion.getEvent(capturedId);
                            PuzzleEventActivity.this.eventInfo = eventInfo;

                            if (eventInfo == null) {
                                PuzzleEventActivity.this.finish();
                            } else {
                                String fromValue = PuzzleEventActivity.this.getIntent().getStringExtra("extra_from");
                                // The show event is reported only when the launch carried a source
                                // value.
                                if (fromValue != null) {
                                    Bundle params = BundleFactory.bundleOf("eventKey", capturedId, "from", fromValue);
                                    EventTrackerHolder.Reporter.reportEvent(params, "PuzzleEvent_show");
                                }

                                PuzzleEventInfo events = PuzzleEventActivity.this.eventInfo;
                                if (events != null) {
                                    // Views are looked up here rather than right after
                                    // setContentView, so the view fields stay null until the first
                                    // status-0 update that finds an event.
                                    events.recordShownGuideDialog();
                                    View container = PuzzleEventActivity.this.findViewById(R.id.cl_container);
                                    Intrinsics.checkNotNullExpressionValue(container, "findViewById(R.id.cl_container)");
                                    PuzzleEventActivity.this.clContainer = (ConstraintLayout) container;

                                    View banner = PuzzleEventActivity.this.findViewById(R.id.iv_banner);
                                    Intrinsics.checkNotNullExpressionValue(banner, "findViewById(R.id.iv_banner)");
                                    PuzzleEventActivity.this.ivBanner = (AppCompatImageView) banner;

                                    View title = PuzzleEventActivity.this.findViewById(R.id.iv_title);
                                    Intrinsics.checkNotNullExpressionValue(title, "findViewById(R.id.iv_title)");
                                    PuzzleEventActivity.this.ivTitle = (AppCompatImageView) title;

                                    View description = PuzzleEventActivity.this.findViewById(R.id.iv_description);
                                    Intrinsics.checkNotNullExpressionValue(description, "findViewById(R.id.iv_description)");
                                    PuzzleEventActivity.this.ivDescription = (AppCompatImageView) description;

                                    View tasks = PuzzleEventActivity.this.findViewById(R.id.cl_tasks);
                                    Intrinsics.checkNotNullExpressionValue(tasks, "findViewById(R.id.cl_tasks)");
                                    PuzzleEventActivity.this.clTasks = (ConstraintLayout) tasks;

                                    View task1 = PuzzleEventActivity.this.findViewById(R.id.puzzle_event_task_1);
                                    Intrinsics.checkNotNullExpressionValue(task1, "findViewById(R.id.puzzle_event_task_1)");
                                    PuzzleEventActivity.this.taskView1 = (PuzzleEventTaskView) task1;

                                    View task2 = PuzzleEventActivity.this.findViewById(R.id.puzzle_event_task_2);
                                    Intrinsics.checkNotNullExpressionValue(task2, "findViewById(R.id.puzzle_event_task_2)");
                                    PuzzleEventActivity.this.taskView2 = (PuzzleEventTaskView) task2;

                                    View task3 = PuzzleEventActivity.this.findViewById(R.id.puzzle_event_task_3);
                                    Intrinsics.checkNotNullExpressionValue(task3, "findViewById(R.id.puzzle_event_task_3)");
                                    PuzzleEventActivity.this.taskView3 = (PuzzleEventTaskView) task3;

                                    View task4 = PuzzleEventActivity.this.findViewById(R.id.puzzle_event_task_4);
                                    Intrinsics.checkNotNullExpressionValue(task4, "findViewById(R.id.puzzle_event_task_4)");
                                    PuzzleEventActivity.this.taskView4 = (PuzzleEventTaskView) task4;

                                    View task5 = PuzzleEventActivity.this.findViewById(R.id.puzzle_event_task_5);
                                    Intrinsics.checkNotNullExpressionValue(task5, "findViewById(R.id.puzzle_event_task_5)");
                                    PuzzleEventActivity.this.taskView5 = (PuzzleEventTaskView) task5;

                                    View task6 = PuzzleEventActivity.this.findViewById(R.id.puzzle_event_task_6);
                                    Intrinsics.checkNotNullExpressionValue(task6, "findViewById(R.id.puzzle_event_task_6)");
                                    PuzzleEventActivity.this.taskView6 = (PuzzleEventTaskView) task6;

                                    View poster = PuzzleEventActivity.this.findViewById(R.id.cl_poster);
                                    Intrinsics.checkNotNullExpressionValue(poster, "findViewById(R.id.cl_poster)");
                                    PuzzleEventActivity.this.clPoster = (ConstraintLayout) poster;

                                    View posterBorder = PuzzleEventActivity.this.findViewById(R.id.iv_poster_border);
                                    Intrinsics.checkNotNullExpressionValue(posterBorder, "findViewById(R.id.iv_poster_border)");
                                    PuzzleEventActivity.this.ivPosterBorder = (AppCompatImageView) posterBorder;

                                    View lock1 = PuzzleEventActivity.this.findViewById(R.id.iv_lock_1);
                                    Intrinsics.checkNotNullExpressionValue(lock1, "findViewById(R.id.iv_lock_1)");
                                    PuzzleEventActivity.this.ivLock1 = (AppCompatImageView) lock1;

                                    View lock2 = PuzzleEventActivity.this.findViewById(R.id.iv_lock_2);
                                    Intrinsics.checkNotNullExpressionValue(lock2, "findViewById(R.id.iv_lock_2)");
                                    PuzzleEventActivity.this.ivLock2 = (AppCompatImageView) lock2;

                                    View lock3 = PuzzleEventActivity.this.findViewById(R.id.iv_lock_3);
                                    Intrinsics.checkNotNullExpressionValue(lock3, "findViewById(R.id.iv_lock_3)");
                                    PuzzleEventActivity.this.ivLock3 = (AppCompatImageView) lock3;

                                    View lock4 = PuzzleEventActivity.this.findViewById(R.id.iv_lock_4);
                                    Intrinsics.checkNotNullExpressionValue(lock4, "findViewById(R.id.iv_lock_4)");
                                    PuzzleEventActivity.this.ivLock4 = (AppCompatImageView) lock4;

                                    View lock5 = PuzzleEventActivity.this.findViewById(R.id.iv_lock_5);
                                    Intrinsics.checkNotNullExpressionValue(lock5, "findViewById(R.id.iv_lock_5)");
                                    PuzzleEventActivity.this.ivLock5 = (AppCompatImageView) lock5;

                                    View lock6 = PuzzleEventActivity.this.findViewById(R.id.iv_lock_6);
                                    Intrinsics.checkNotNullExpressionValue(lock6, "findViewById(R.id.iv_lock_6)");
                                    PuzzleEventActivity.this.ivLock6 = (AppCompatImageView) lock6;

                                    View puzzle1 = PuzzleEventActivity.this.findViewById(R.id.iv_puzzle_1);
                                    Intrinsics.checkNotNullExpressionValue(puzzle1, "findViewById(R.id.iv_puzzle_1)");
                                    PuzzleEventActivity.this.ivPuzzle1 = (AppCompatImageView) puzzle1;

                                    View puzzle2 = PuzzleEventActivity.this.findViewById(R.id.iv_puzzle_2);
                                    Intrinsics.checkNotNullExpressionValue(puzzle2, "findViewById(R.id.iv_puzzle_2)");
                                    PuzzleEventActivity.this.ivPuzzle2 = (AppCompatImageView) puzzle2;

                                    View puzzle3 = PuzzleEventActivity.this.findViewById(R.id.iv_puzzle_3);
                                    Intrinsics.checkNotNullExpressionValue(puzzle3, "findViewById(R.id.iv_puzzle_3)");
                                    PuzzleEventActivity.this.ivPuzzle3 = (AppCompatImageView) puzzle3;

                                    View puzzle4 = PuzzleEventActivity.this.findViewById(R.id.iv_puzzle_4);
                                    Intrinsics.checkNotNullExpressionValue(puzzle4, "findViewById(R.id.iv_puzzle_4)");
                                    PuzzleEventActivity.this.ivPuzzle4 = (AppCompatImageView) puzzle4;

                                    View puzzle5 = PuzzleEventActivity.this.findViewById(R.id.iv_puzzle_5);
                                    Intrinsics.checkNotNullExpressionValue(puzzle5, "findViewById(R.id.iv_puzzle_5)");
                                    PuzzleEventActivity.this.ivPuzzle5 = (AppCompatImageView) puzzle5;

                                    View puzzle6 = PuzzleEventActivity.this.findViewById(R.id.iv_puzzle_6);
                                    Intrinsics.checkNotNullExpressionValue(puzzle6, "findViewById(R.id.iv_puzzle_6)");
                                    PuzzleEventActivity.this.ivPuzzle6 = (AppCompatImageView) puzzle6;

                                    View postPreview = PuzzleEventActivity.this.findViewById(R.id.iv_post_preview);
                                    Intrinsics.checkNotNullExpressionValue(postPreview, "findViewById(R.id.iv_post_preview)");
                                    PuzzleEventActivity.this.ivPostPreview = (AppCompatImageView) postPreview;

                                    View colorButton = PuzzleEventActivity.this.findViewById(R.id.iv_button);
                                    Intrinsics.checkNotNullExpressionValue(colorButton, "findViewById(R.id.iv_button)");
                                    PuzzleEventActivity.this.ivColorButton = (AppCompatImageView) colorButton;

                                    View close = PuzzleEventActivity.this.findViewById(R.id.iv_close);
                                    Intrinsics.checkNotNullExpressionValue(close, "findViewById(R.id.iv_close)");
                                    PuzzleEventActivity.this.ivClose = (AppCompatImageView) close;

                                    View loading = PuzzleEventActivity.this.findViewById(R.id.loading);
                                    Intrinsics.checkNotNullExpressionValue(loading, "findViewById(R.id.loading)");
                                    PuzzleEventActivity.this.loadingView = (View) loading;

                                    // Each artwork URL is optional. Container and poster areas are
                                    // drawn as backgrounds through Glide only when the network is
                                    // usable, while banner, title, description and border go to
                                    // GifLoader without that check.
                                    String containerUrl = events.getPuzzleBg();
                                    if (containerUrl != null) {
                                        final ConstraintLayout container1 = PuzzleEventActivity.this.clContainer;
                                        if (NetworkUtils.isUsable(container1.getContext())) {
                                            ViewBackgroundTarget target = new ViewBackgroundTarget(container1);
                                            RequestBuilder builder = (RequestBuilder) GlideHelper.prepare(Glide.with(container1.getContext()).asDrawable().load(containerUrl))
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                                            builder.into(target);
                                        }
                                    }

                                    String bannerUrl = events.getPuzzleTopBg();
                                    if (bannerUrl != null) {
                                        AppCompatImageView banner1 = PuzzleEventActivity.this.ivBanner;
                                        GifLoader.load(banner1, bannerUrl, null);
                                    }

                                    String titleUrl = events.getPuzzleImgTitleDate();
                                    if (titleUrl != null) {
                                        AppCompatImageView title1 = PuzzleEventActivity.this.ivTitle;
                                        GifLoader.load(title1, titleUrl, null);
                                    }

                                    String descriptionUrl = events.getPuzzleImgDesc();
                                    if (descriptionUrl != null) {
                                        AppCompatImageView description1 = PuzzleEventActivity.this.ivDescription;
                                        GifLoader.load(description1, descriptionUrl, null);
                                    }

                                    String posterUrl = events.getPuzzleBgArea();
                                    if (posterUrl != null) {
                                        final ConstraintLayout poster1 = PuzzleEventActivity.this.clPoster;
                                        if (NetworkUtils.isUsable(poster1.getContext())) {
                                            ViewBackgroundTarget target = new ViewBackgroundTarget(poster1);
                                            RequestBuilder builder = (RequestBuilder) GlideHelper.prepare(Glide.with(poster1.getContext()).asDrawable().load(posterUrl))
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                                            builder.into(target);
                                        }
                                    }

                                    String borderUrl = events.getPuzzleImgBorderOverall();
                                    if (borderUrl != null) {
                                        AppCompatImageView posterBorder1 = PuzzleEventActivity.this.ivPosterBorder;
                                        GifLoader.load(posterBorder1, borderUrl, null);
                                    }

                                    // Slot masks alternate left and right: index 0 is left 1,
                                    // index 1 right 1, index 2 left 2, and so on, loaded into the
                                    // lock views, while unlock images go into the puzzle view at
                                    // the same index. A null URL or a null view loads nothing.
                                    for (int i = 0; i < 7; i++) {
                                        String puzzleMaskUrl = null;
                                        switch (i) {
                                            case 0:
                                                puzzleMaskUrl = events.getPuzzleMaskLeft1();
                                                break;
                                            case 1:
                                                puzzleMaskUrl = events.getPuzzleMaskRight1();
                                                break;
                                            case 2:
                                                puzzleMaskUrl = events.getPuzzleMaskLeft2();
                                                break;
                                            case 3:
                                                puzzleMaskUrl = events.getPuzzleMaskRight2();
                                                break;
                                            case 4:
                                                puzzleMaskUrl = events.getPuzzleMaskLeft3();
                                                break;
                                            case 5:
                                                puzzleMaskUrl = events.getPuzzleMaskRight3();
                                                break;
                                        }

                                        String maskUrl = puzzleMaskUrl;
                                        if (maskUrl != null) {
                                            AppCompatImageView maskView = PuzzleEventActivity.this.getLockView(i);
                                            if (maskView != null) {
                                                GifLoader.load(maskView, maskUrl, null);
                                            }
                                        }

                                        String puzzleUnlockUrl = null;
                                        switch (i) {
                                            case 0:
                                                puzzleUnlockUrl = events.getPuzzleUnlockLeft1();
                                                break;
                                            case 1:
                                                puzzleUnlockUrl = events.getPuzzleUnlockRight1();
                                                break;
                                            case 2:
                                                puzzleUnlockUrl = events.getPuzzleUnlockLeft2();
                                                break;
                                            case 3:
                                                puzzleUnlockUrl = events.getPuzzleUnlockRight2();
                                                break;
                                            case 4:
                                                puzzleUnlockUrl = events.getPuzzleUnlockLeft3();
                                                break;
                                        }

                                        String unlockUrl = puzzleUnlockUrl;
                                        if (unlockUrl != null) {
                                            AppCompatImageView unlockView = PuzzleEventActivity.this.getPuzzleView(i);
                                            if (unlockView != null) {
                                                GifLoader.load(unlockView, unlockUrl, null);
                                            }
                                        }
                                    }

                                    PuzzleEventInfo bindingInfo = PuzzleEventActivity.this.eventInfo;
                                    // Tasks are bound only after all views exist, because
                                    // bindTasks writes into the task slots and calls refreshTasks
                                    // and updateColorButton.
                                    PuzzleEventActivity.this.bindTasks(bindingInfo != null ? bindingInfo.getResList() : null);

                                    // Close, color button and poster preview each get a dispatcher
                                    // bound to this activity.
                                    PuzzleEventActivity.this.ivClose.setOnClickListener(new ClickDispatcher2(
                                            PuzzleEventActivity.this, 16));
                                    PuzzleEventActivity.this.ivColorButton.setOnClickListener(new ClickDispatcher5(
                                            PuzzleEventActivity.this, 14));
                                    PuzzleEventActivity.this.ivPostPreview.setOnClickListener(new DispatchingClickListener(PuzzleEventActivity.this, 18));

                                    // User-state changes go to PuzzleSetUpdater and unlock-task
                                    // changes to UnlockStateUpdater, both wrapped in
                                    // ObserverAdapter and tied to this activity's lifecycle.
                                    // paintingViewModel is assigned on the same line that fetches
                                    // the unlock view model.
                                    UserStateViewModel userStateViewModel = new ViewModelProvider(PuzzleEventActivity.this).get(UserStateViewModel.class);
                                    LiveData userState = userStateViewModel.userState;
                                    PuzzleSetUpdater puzzleSetUpdater = new PuzzleSetUpdater(PuzzleEventActivity.this);
                                    Observer observer = new ObserverAdapter(puzzleSetUpdater);
                                    userState.observe(PuzzleEventActivity.this, observer);

                                    UnlockTaskViewModel unlockViewModel = PuzzleEventActivity.this.paintingViewModel = new ViewModelProvider(PuzzleEventActivity.this).get(UnlockTaskViewModel.class);
                                    LiveData unlockState = unlockViewModel.getUnlockTasks();
                                    UnlockStateUpdater unlockStateUpdater = new UnlockStateUpdater(PuzzleEventActivity.this);
                                    Observer observer2 = new ObserverAdapter(unlockStateUpdater);
                                    unlockState.observe(PuzzleEventActivity.this, observer2);
                                }
                                PuzzleEventInfo tasksInfo = PuzzleEventActivity.this.eventInfo;
                                PuzzleEventActivity.this.bindTasks(tasksInfo != null ? tasksInfo.getResList() : null);
                            }
                            break;
                        case 1:
                            // The failure path shows a toast, marks the cached EventRepository
                            // entry for this id invalid with invalidate(true), and finishes the
                            // activity.
                            int toastId = ToastHelper.DEFAULT_DURATION;
                            ToastHelper.Companion.makeText(PuzzleEventActivity.this, R.string.toast_message_failed_to_fetch_picture, 1).show();

                            // The view model is only checked for initialization here; the cache
                            // itself is reached through the static EventRepository map.
                            if (PuzzleEventActivity.this.eventListViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("eventListViewModel");
                                throw null;
                            }
                            Intrinsics.checkNotNullParameter(capturedId, "key");
                            CacheEntry entry = (CacheEntry) EventRepository.puzzleEvents.get(capturedId);
                            if (entry != null) {
                                entry.invalidate(true);
                            }
                            PuzzleEventActivity.this.finish();
                            break;
                    }

                    // The Unit return satisfies the Function1 contract; ObserverAdapter.onChanged
                    // discards it.
                    return AnalyticsUnit.UNIT;
                }

                public EventDataCallback() {
                    super(1);
                }
            }

            EventDataCallback eventDataCallback = new EventDataCallback();
            Observer observer = new ObserverAdapter(eventDataCallback);
            data1.observe(this, observer);
        }
    }

    /**
     * Releases the unlock ad space together with the activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.resumeController.destroy();
    }

    /**
     * Clears the ad space's active flag while the activity is not in the foreground.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.resumeController.active = false;
    }

    /**
     * Sets the flag again and redraws the slots and the color button so changes made while paused
     * are shown; both calls return early when eventInfo has not arrived yet.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.resumeController.active = true;
        refreshTasks();
        updateColorButton();
    }

    /**
     * Starts an activity after logging the call and passing the intent to
     * BrandSafetyUtils.detectAdClick with the tag "bolts"; a null intent is ignored and nothing
     * starts.
     */
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Each touch is handed to DetectTouchUtils with the tag "bolts" before normal dispatch, and
     * the result comes from the superclass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }
}
