/*
 * Shows one badge event screen. onCreate reads the event id from the launch intent and observes
 * that event's LiveData. When a loaded result arrives, the handler looks the event up, binds every
 * view, loads the remote backgrounds, wires the share, download and close buttons, starts
 * observing user state and unlock tasks, fills up to six task cells and then calls
 * applyReadyState. applyReadyState also runs on each resume: it derives a single readiness flag
 * and from it sets the enabled state and the button and badge images, doing nothing while
 * eventInfo is null. The nested Launcher builds the launch intent with the id and source extras
 * that onCreate reads, and has helpers for loading a poster and sharing a badge.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BadgeInfoClickDispatcher;
import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.CollectionsKt;
import kotlin.coroutines.Continuation;
import com.ixvonix.lib.CoroutineDispatchers;
import com.ixvonix.lib.CoroutineSingletons;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.EventViewModel;
import com.ixvonix.lib.EventViewModelFactory;
import com.ixvonix.lib.CacheEntry;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventRepository;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.ImageLoadUtils;
import com.ixvonix.lib.DispatchingClickListener2;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.TaskLogger;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.UnexpectedStateException;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.UnlockTaskCallback;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.UserStateCallback;
import com.ixvonix.lib.UserStateViewModel;
import com.ixvonix.lib.ViewBackgroundTarget;
import com.ixvonix.lib.ViewClickHandler;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.BadgeEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BadgeEventActivity extends BaseActivity {
    public static final int INITIAL_INDEX;

    /**
     * Assigned in the loaded branch from BadgeEventInfo.Companion.getEvent, and a null lookup
     * finishes the activity instead; applyReadyState reads event data only through this field,
     * never from the LiveData value.
     */
    @Nullable
    public BadgeEventInfo eventInfo;

    /**
     * Each view field is assigned by findViewById in the loaded branch; every read below goes
     * through a null check that throws an uninitialized-property exception naming the field, so
     * code that reads one too early fails at once instead of working on null.
     */
    public ConstraintLayout clContainer;
    public View vBanner;
    public View vBadge;
    public View vShare;
    public View vDownload;
    public ConstraintLayout clTasks;
    public BadgeEventTaskView taskView1;
    public BadgeEventTaskView taskView2;
    public BadgeEventTaskView taskView3;
    public BadgeEventTaskView taskView4;
    public BadgeEventTaskView taskView5;
    public BadgeEventTaskView taskView6;
    public View vClose;
    public View loadingView;

    public EventViewModel eventListViewModel;

    /**
     * Created in onCreate before the fetch observer is registered, so it already exists by the
     * time applyReadyState checks it; that check matters only when not all tasks are finished,
     * because only then is premium status consulted.
     */
    public BillingUtils billingViewModel;

    /**
     * Assigned in the loaded branch in the same expression that fetches its unlock-task LiveData
     * for observing; it stays null until then.
     */
    public UnlockTaskViewModel taskViewModel;

    /**
     * Ids that openTask will not open again; a LinkedHashSet holds each id once and keeps
     * insertion order.
     */
    @NotNull
    public final LinkedHashSet<String> processingTaskIds = new LinkedHashSet<>();

    @NotNull
    public List<UnlockTaskInfo> unlockTaskList = new ArrayList<>();

    /**
     * Obtained when the activity is constructed; onResume sets active to true, onPause sets it to
     * false and onDestroy calls destroy, so its active flag follows whether this activity is
     * resumed.
     */
    @NotNull
    public AdSpaceConfig stateHolder = AdSpaceRegistry.getUnlockEnterDetailSpace();

    /**
     * A single listener instance shared by all six task cells; each bound cell gets this same
     * object in the task loop.
     */
    @NotNull
    public final ViewClickHandler taskClickListener = new ViewClickHandler(this, 1);

    static {
        INITIAL_INDEX = 0;
        new Launcher();
    }

    /**
     * Hides the loading view with visibility 8, which is View.GONE, so it also stops taking layout
     * space. Call it only after the loaded branch has bound loadingView, otherwise the null check
     * throws for loadingView.
     */
    public static final void hideLoading(BadgeEventActivity activity) {
        View view = activity.loadingView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        view.setVisibility(8);
    }

    /**
     * Opens the painting screen for one task. An id already in processingTaskIds is only logged
     * and nothing opens; in test mode the method throws instead of opening anything.
     */
    public final void openTask(PaintingTaskBrief brief) {
        String s = brief.getId();
        if (this.processingTaskIds.contains(s)) {
            TaskLogger.logMessage("Task ", s, " is in processing.", "BadgeEventActivity");
            return;
        }
        if (DeviceFeatures.isTestMode()) {
            Intrinsics.checkNotNullParameter(s, "id");
            throw new RuntimeException("Should not be here");
        }
        // The intent carries the brief and the source string badge_event, and it is started
        // through the wrapper below, which returns without starting anything if the intent is
        // null.
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this,
                PaintingTaskActivity.createIntent(this, brief, "badge_event"));
    }

    /**
     * Every view field stays null until the event fetch reports loaded. Until then the loading
     * view stays visible, and onResume does nothing because eventInfo is null. Button state and
     * badge images are set once the event has loaded, and again on each resume.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        String s;
        super.onCreate(savedInstanceState);
        this.setContentView(com.paint.by.numbers.coloring.pages.christmas.R.layout.fragment_badge_event);
        Intent intent = this.getIntent();
        if (intent != null) {
            s = intent.getStringExtra("id");
        }
        else {
            s = null;
        }
        // A missing intent or a missing id extra leaves s null; the else branch then finishes the
        // activity without creating any view model or observer.
        if (s != null) {
            this.billingViewModel = new ViewModelProvider(this).get(BillingUtils.class);
            Application application0 = this.getApplication();
            Intrinsics.checkNotNullExpressionValue(application0, "application");
            EventViewModelFactory factory = new EventViewModelFactory(application0);
            this.eventListViewModel = new ViewModelProvider(this, factory).get(EventViewModel.class);
            // Fetch results for this id; the observer below is bound to this activity's lifecycle,
            // so values arrive only while it is at least started, and the observer is removed on
            // destroy.
            LiveData data = EventRepository.INSTANCE.getBadgeEventLiveData(s);
            final String eventId = s;

            // Handles the fetch result: ordinal 0 means loaded, 1 means failed.
            final class FetchHandler extends Lambda implements Function1 {
                /**
                 * super(1) records an arity of one, matching the single Resource argument that
                 * invoke takes.
                 */
                public FetchHandler() {
                    super(1);
                }

                @Override
                public final Object invoke(Object resource) {
                    // Only ordinals 0 and 1 act; any other ordinal returns with nothing changed,
                    // leaving the loading view visible until a later value arrives.
                    int ordinal = ((Resource) resource).status.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            // On failure the user sees a toast, the cached state stored under this
                            // event id in EventRepository gets invalidate(true) if it exists, and
                            // the activity finishes; a missing state entry is skipped, not treated
                            // as an error.
                            ToastHelper.Companion.makeText(BadgeEventActivity.this,
                                    com.paint.by.numbers.coloring.pages.christmas.R.string.toast_message_failed_to_fetch_picture,
                                    1).show();
                            if (BadgeEventActivity.this.eventListViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("eventListViewModel");
                                throw null;
                            }
                            String key = eventId;
                            Intrinsics.checkNotNullParameter(key, "key");
                            CacheEntry state = (CacheEntry) EventRepository.eventStates.get(key);
                            if (state != null) {
                                state.invalidate(true);
                            }
                            BadgeEventActivity.this.finish();
                        }
                    }
                    else {
                        BadgeEventActivity activity = BadgeEventActivity.this;
                        // The loaded status is only a signal: the event itself comes from
                        // BadgeEventInfo.Companion.getEvent, not from the Resource value, and a
                        // null result finishes the activity without a toast.
                        activity.eventInfo = BadgeEventInfo.Companion.getEvent(eventId);
                        if (activity.eventInfo == null) {
                            activity.finish();
                        }
                        else {
                            Intent launchIntent = activity.getIntent();
                            if (launchIntent != null) {
                                // The show event is reported only when the intent carries
                                // extra_from; Launcher.createIntent fills it from its from
                                // argument, so a null there or an intent built elsewhere skips the
                                // report.
                                String extraFrom = launchIntent.getStringExtra("extra_from");
                                if (extraFrom != null) {
                                    Bundle params = BundleFactory.bundleOf("eventKey", eventId, "from", extraFrom);
                                    // The report pairs eventKey with the event id and from with
                                    // the source string read above.
                                    EventTrackerHolder.Reporter.reportEvent(params, "BadgeEvent_show");
                                }
                            }
                            BadgeEventInfo infoEvent = activity.eventInfo;
                            // Position counter for the task loop below; it starts at 0, so the
                            // first brief maps to taskView1.
                            int i = 0;
                            if (infoEvent != null) {
                                // Runs on every loaded result, not only the first, before any view
                                // is bound.
                                infoEvent.recordShownGuideDialog();
                                // Each lookup is checked non-null with the id named in the
                                // message, then cast wherever the field has a narrower type, so a
                                // layout without one of these ids fails right here and names it.
                                View view15 = activity.findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.cl_container);
                                Intrinsics.checkNotNullExpressionValue(view15, "findViewById(R.id.cl_container)");
                                activity.clContainer = (ConstraintLayout) view15;
                                View view16 = activity.findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.v_banner);
                                Intrinsics.checkNotNullExpressionValue(view16, "findViewById(R.id.v_banner)");
                                activity.vBanner = view16;
                                View view17 = activity.findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.v_badge);
                                Intrinsics.checkNotNullExpressionValue(view17, "findViewById(R.id.v_badge)");
                                activity.vBadge = view17;
                                View view18 = activity.findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.v_share);
                                Intrinsics.checkNotNullExpressionValue(view18, "findViewById(R.id.v_share)");
                                activity.vShare = view18;
                                View view19 = activity.findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.v_download);
                                Intrinsics.checkNotNullExpressionValue(view19, "findViewById(R.id.v_download)");
                                activity.vDownload = view19;
                                View view20 = activity.findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.cl_tasks);
                                Intrinsics.checkNotNullExpressionValue(view20, "findViewById(R.id.cl_tasks)");
                                activity.clTasks = (ConstraintLayout) view20;
                                View view21 = activity.findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.badge_event_task_1);
                                Intrinsics.checkNotNullExpressionValue(view21, "findViewById(R.id.badge_event_task_1)");
                                activity.taskView1 = (BadgeEventTaskView) view21;
                                View view22 = activity.findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.badge_event_task_2);
                                Intrinsics.checkNotNullExpressionValue(view22, "findViewById(R.id.badge_event_task_2)");
                                activity.taskView2 = (BadgeEventTaskView) view22;
                                View view23 = activity.findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.badge_event_task_3);
                                Intrinsics.checkNotNullExpressionValue(view23, "findViewById(R.id.badge_event_task_3)");
                                activity.taskView3 = (BadgeEventTaskView) view23;
                                View view24 = activity.findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.badge_event_task_4);
                                Intrinsics.checkNotNullExpressionValue(view24, "findViewById(R.id.badge_event_task_4)");
                                activity.taskView4 = (BadgeEventTaskView) view24;
                                View view25 = activity.findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.badge_event_task_5);
                                Intrinsics.checkNotNullExpressionValue(view25, "findViewById(R.id.badge_event_task_5)");
                                activity.taskView5 = (BadgeEventTaskView) view25;
                                View view26 = activity.findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.badge_event_task_6);
                                Intrinsics.checkNotNullExpressionValue(view26, "findViewById(R.id.badge_event_task_6)");
                                activity.taskView6 = (BadgeEventTaskView) view26;
                                View view27 = activity.findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.v_close);
                                Intrinsics.checkNotNullExpressionValue(view27, "findViewById(R.id.v_close)");
                                activity.vClose = view27;
                                View view28 = activity.findViewById(com.paint.by.numbers.coloring.pages.christmas.R.id.loading);
                                Intrinsics.checkNotNullExpressionValue(view28, "findViewById(R.id.loading)");
                                activity.loadingView = view28;
                                // The three optional backgrounds follow one pattern: a null URL
                                // skips that view; otherwise Glide loads a drawable with the
                                // shared painting options, caches both the source and the
                                // transformed result on disk, and hands it to a
                                // ViewBackgroundTarget on the view. badgeBg goes to the container,
                                // badgeTopBg to the banner and badgeBgArea to the task area.
                                String badgeBg = infoEvent.getBadgeBg();
                                if (badgeBg != null) {
                                    View containerView = activity.clContainer;
                                    if (containerView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("clContainer");
                                        throw null;
                                    }
                                    // Each image loads only if the activity is neither finishing
                                    // nor destroyed at this moment. Otherwise the view keeps its
                                    // layout background, there is no retry, and a disk-cached copy
                                    // is not shown either, because the check comes before Glide is
                                    // asked.
                                    if (NetworkUtils.isUsable(containerView.getContext())) {
                                        ViewBackgroundTarget target = new ViewBackgroundTarget(containerView);
                                        ((RequestBuilder) ImageLoadUtils.applyPaintingOptions(Glide.with(containerView.getContext()).asDrawable().load(badgeBg))
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
                                    }
                                }
                                String badgeTopBg = infoEvent.getBadgeTopBg();
                                if (badgeTopBg != null) {
                                    View view = activity.vBanner;
                                    if (view == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vBanner");
                                        throw null;
                                    }
                                    if (NetworkUtils.isUsable(view.getContext())) {
                                        ViewBackgroundTarget target2 = new ViewBackgroundTarget(view);
                                        ((RequestBuilder) ImageLoadUtils.applyPaintingOptions(Glide.with(view.getContext()).asDrawable().load(badgeTopBg))
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(target2);
                                    }
                                }
                                String badgeBgArea = infoEvent.getBadgeBgArea();
                                if (badgeBgArea != null) {
                                    View view2 = activity.clTasks;
                                    if (view2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("clTasks");
                                        throw null;
                                    }
                                    if (NetworkUtils.isUsable(view2.getContext())) {
                                        ViewBackgroundTarget target3 = new ViewBackgroundTarget(view2);
                                        ((RequestBuilder) ImageLoadUtils.applyPaintingOptions(Glide.with(view2.getContext()).asDrawable().load(badgeBgArea))
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(target3);
                                    }
                                }
                                // These listeners capture infoEvent as it is now; a later loaded
                                // result installs new listeners, which replace these because a
                                // view holds only one click listener.
                                View shareView = activity.vShare;
                                if (shareView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vShare");
                                    throw null;
                                }
                                shareView.setOnClickListener(new DispatchingClickListener2(1, activity, infoEvent));
                                View downloadView = activity.vDownload;
                                if (downloadView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vDownload");
                                    throw null;
                                }
                                downloadView.setOnClickListener(new BadgeInfoClickDispatcher(0, activity, infoEvent));
                                View closeView = activity.vClose;
                                if (closeView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("vClose");
                                    throw null;
                                }
                                closeView.setOnClickListener(new ClickDispatcher2(activity, 4));
                                // User state and unlock tasks are observed only after every view
                                // above is bound; both observers are tied to this activity's
                                // lifecycle through the wrapper.
                                LiveData stateData = new ViewModelProvider(activity).get(UserStateViewModel.class).userState;
                                UserStateCallback stateObserver = new UserStateCallback(activity);
                                stateData.observe(activity, new BadgeEventActivity$FunctionObserver(stateObserver));
                                // taskViewModel is assigned inside this expression, so the field
                                // is set before its LiveData is observed.
                                LiveData taskData = (activity.taskViewModel = new ViewModelProvider(activity).get(UnlockTaskViewModel.class)).getUnlockTasks();
                                UnlockTaskCallback taskObserver = new UnlockTaskCallback(activity);
                                taskData.observe(activity, new BadgeEventActivity$FunctionObserver(taskObserver));
                            }
                            // This runs outside the null check, but infoEvent is the eventInfo
                            // just checked non-null, so loadingView is bound by now.
                            BadgeEventActivity.hideLoading(BadgeEventActivity.this);
                            BadgeEventInfo infoData = activity.eventInfo;
                            if (infoData != null) {
                                // Walks resList in order, and position i picks the cell: 0 goes to
                                // taskView1 and so on up to 5, which goes to taskView6. With eight
                                // briefs, briefs 0 to 5 are shown and briefs 6 and 7 only have
                                // their done state recorded; with four, taskView5 and taskView6
                                // are left untouched.
                                for (Object item : infoData.getResList()) {
                                    int i1 = i + 1;
                                    // Guards the position counter against int overflow before it
                                    // is used to choose a cell.
                                    if (i < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    PaintingTaskBrief brief = (PaintingTaskBrief) item;
                                    // A brief whose status is Done but whose id is not yet in the
                                    // saved finished set is passed to recordTaskDone; ids already
                                    // in the set are skipped.
                                    if (brief.getExecuteStatus() == ExecuteStatus.Done && !infoData.getBadgeEventSaveInfo()
                                            .getFinishedTaskIdSet().contains(brief.getId())) {
                                        infoData.recordTaskDone(brief.getId());
                                    }
                                    BadgeEventTaskView cellTask = null;
                                    switch (i) {
                                        case 0: {
                                            cellTask = activity.taskView1;
                                            if (cellTask == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("taskView1");
                                                throw null;
                                            }
                                            break;
                                        }
                                        case 1: {
                                            cellTask = activity.taskView2;
                                            if (cellTask == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("taskView2");
                                                throw null;
                                            }
                                            break;
                                        }
                                        case 2: {
                                            cellTask = activity.taskView3;
                                            if (cellTask == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("taskView3");
                                                throw null;
                                            }
                                            break;
                                        }
                                        case 3: {
                                            cellTask = activity.taskView4;
                                            if (cellTask == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("taskView4");
                                                throw null;
                                            }
                                            break;
                                        }
                                        case 4: {
                                            cellTask = activity.taskView5;
                                            if (cellTask == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("taskView5");
                                                throw null;
                                            }
                                            break;
                                        }
                                        case 5: {
                                            cellTask = activity.taskView6;
                                            if (cellTask == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("taskView6");
                                                throw null;
                                            }
                                            break;
                                        }
                                        // Positions 6 and above leave cellTask null, so the
                                        // binding block below is skipped for them.
                                        default: {
                                        }
                                    }
                                    if (cellTask != null) {
                                        // Each cell gets its brief, the whole event and the shared
                                        // click listener.
                                        cellTask.setTask(brief);
                                        cellTask.setBadgeEvent(infoData);
                                        cellTask.setOnClickListener(activity.taskClickListener);
                                    }
                                    i = i1;
                                }
                                // The id list is rebuilt from every brief in resList order,
                                // including those past the sixth, and handed to updateTaskIdList.
                                Iterable resList = infoData.getResList();
                                // The size argument only presizes the list; the loop below adds
                                // the ids.
                                ArrayList<String> taskIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resList, 10));
                                for (PaintingTaskBrief brief : (Iterable<PaintingTaskBrief>) resList) {
                                    taskIds.add(brief.getId());
                                }
                                infoData.updateTaskIdList(taskIds);
                                // Runs last, after the done states above are recorded and the id
                                // list is updated; onResume calls it again later.
                                activity.applyReadyState();
                            }
                        }
                    }
                    // The same unit value is returned on every path; the observer wrapper ignores
                    // it.
                    return AnalyticsUnit.UNIT;
                }
            }

            FetchHandler fetchHandler = new FetchHandler();
            data.observe(this, new BadgeEventActivity$FunctionObserver(fetchHandler));
        }
        else {
            this.finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases stateHolder after the platform teardown in super.onDestroy.
        this.stateHolder.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared on pause so the holder's flag is false whenever this activity is not resumed.
        this.stateHolder.active = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.stateHolder.active = true;
        // Readiness is recomputed on each resume, so a change in task completion or premium status
        // made while another screen was in front shows up when this one returns.
        applyReadyState();
    }

    /**
     * Derives one flag, isReady, and drives all outputs from it: the enabled state of share and
     * download, and the images for both buttons and the badge. isReady is true when
     * eventInfo.isFinishedAllTasks() returns true, and otherwise equals BillingUtils.isPremium.
     * Example: tasks unfinished and no premium give disabled buttons with the Unable images and
     * the gray badge; premium gives enabled buttons with the normal images and the bright badge.
     */
    private void applyReadyState() {
        BadgeEventInfo eventInfo = this.eventInfo;
        if (eventInfo != null) {
            // Buttons are enabled once all tasks are finished or billing allows it.
            boolean isReady;
            if (!eventInfo.isFinishedAllTasks()) {
                // The view model must exist here even though isPremium is called with the activity
                // itself; it is created early in onCreate, so only a call before that would throw.
                if (this.billingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                    throw null;
                }
                isReady = BillingUtils.isPremium(this);
            }
            else {
                isReady = true;
            }
            View shareView = this.vShare;
            if (shareView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vShare");
                throw null;
            }
            // Enabled state is set before any image is requested, so it changes at once even when
            // no image is loaded.
            shareView.setEnabled(isReady);
            View downloadView = this.vDownload;
            if (downloadView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vDownload");
                throw null;
            }
            downloadView.setEnabled(isReady);
            String badgeStartButton;
            if (isReady) {
                badgeStartButton = eventInfo.getBadgeStartButton();
            }
            else {
                if (isReady) {
                    throw new UnexpectedStateException();
                }
                badgeStartButton = eventInfo.getBadgeStartButtonUnable();
            }
            // A null URL for the chosen state leaves the button's background as it was, which can
            // still be the image for the other state.
            if (badgeStartButton != null) {
                View button = this.vShare;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vShare");
                    throw null;
                }
                // As in onCreate, a finishing or destroyed activity means no image load, and the
                // button keeps its previous background.
                if (NetworkUtils.isUsable(button.getContext())) {
                    // Same Glide pattern as the backgrounds in onCreate, with disk caching of both
                    // the source and the result, so switching back and forth between states can
                    // reuse cached files.
                    ViewBackgroundTarget target = new ViewBackgroundTarget(button);
                    ((RequestBuilder) ImageLoadUtils.applyPaintingOptions(Glide.with(button.getContext()).asDrawable().load(badgeStartButton))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(target);
                }
            }
            String badgeDownloadButton;
            if (isReady) {
                badgeDownloadButton = eventInfo.getBadgeDownloadButton();
            }
            else {
                if (isReady) {
                    throw new UnexpectedStateException();
                }
                badgeDownloadButton = eventInfo.getBadgeDownloadButtonUnable();
            }
            if (badgeDownloadButton != null) {
                View button2 = this.vDownload;
                if (button2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vDownload");
                    throw null;
                }
                if (NetworkUtils.isUsable(button2.getContext())) {
                    ViewBackgroundTarget target2 = new ViewBackgroundTarget(button2);
                    ((RequestBuilder) ImageLoadUtils.applyPaintingOptions(Glide.with(button2.getContext()).asDrawable().load(badgeDownloadButton))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(target2);
                }
            }
            String badgeTopImgBright;
            if (isReady) {
                badgeTopImgBright = eventInfo.getBadgeTopImgBright();
            }
            else {
                if (isReady) {
                    throw new UnexpectedStateException();
                }
                badgeTopImgBright = eventInfo.getBadgeTopImgGray();
            }
            // The badge follows the same rule: bright image when ready, gray when not, and no
            // change when the chosen URL is null.
            if (badgeTopImgBright != null) {
                View mainImage = this.vBadge;
                if (mainImage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vBadge");
                    throw null;
                }
                if (NetworkUtils.isUsable(mainImage.getContext())) {
                    ViewBackgroundTarget target3 = new ViewBackgroundTarget(mainImage);
                    ((RequestBuilder) ImageLoadUtils.applyPaintingOptions(Glide.with(mainImage.getContext()).asDrawable().load(badgeTopImgBright))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(target3);
                }
            }
        }
    }

    /**
     * Starts an activity with extra steps: it logs the call, returns without doing anything on a
     * null intent, and passes the intent with the string bolts to BrandSafetyUtils.detectAdClick
     * before calling startActivity on the given context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch event goes to DetectTouchUtils.activityOnTouch first; the return value still
        // comes from the normal dispatch, so touch handling itself is unchanged.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Static helpers for callers outside the activity; none of them needs an instance.
     */
    public static final class Launcher {
        /**
         * Inflates the poster layout with no parent, then loads url as a bitmap requested at 600
         * by 800 pixels into a BadgeEventPosterTarget that holds that view and both callbacks;
         * which callback fires is decided by that target.
         */
        public static final void showPoster(Activity activity0, String url, Function1 onLoaded, Function0 onFailed) {
            View view = LayoutInflater.from(activity0)
                    .inflate(com.paint.by.numbers.coloring.pages.christmas.R.layout.layout_badge_event_poster, null, false);
            BadgeEventPosterTarget target = new BadgeEventPosterTarget(view, onLoaded, onFailed);
            ((RequestBuilder) Glide.with((Context) activity0).asBitmap().load(url).override(600, 800)).into(target);
        }

        @NotNull
        public static Intent createIntent(@NotNull FragmentActivity context, @NotNull EventItem event, @NotNull String from) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(event, "event");
            Intent intent = new Intent(context, BadgeEventActivity.class);
            intent.putExtra("id", event.getId());
            intent.putExtra("extra_from", from);
            return intent;
        }

        @Nullable
        public static Object shareBadge(@NotNull FragmentActivity activity0, @Nullable String url, @NotNull Continuation continuation0) {
            if (!(activity0 instanceof AppCompatActivity) || url == null) {
                ToastHelper.Companion.makeText(activity0, com.paint.by.numbers.coloring.pages.christmas.R.string.toast_message_share_fail, 0).show();
                return AnalyticsUnit.UNIT;
            }
            // ShareBadgeCoroutine runs on the main dispatcher; if it suspends, the suspension
            // marker is returned so the caller suspends too, otherwise the unit value is returned
            // once it has finished.
            Object object1 = CoroutineLauncher.runWithContext(continuation0, CoroutineDispatchers.MAIN, new ShareBadgeCoroutine(activity0, url, null));
            if (object1 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return object1;
            }
            return AnalyticsUnit.UNIT;
        }
    }

}
