/*
 * Drives the story tab: a RecyclerView of story events and painting tasks, a scroll-to-top button,
 * and an overlay area shown while a task image is highlighted. onViewCreated binds the views,
 * connects the adapter to the task and event click listeners, and subscribes to view models. Some
 * of those models are scoped to this fragment and others to the host activity, where their state
 * is shared. A task click leads to a detail dialog, a rewarded-ad unlock or a direct launch of the
 * painting screen, depending on completion, the unlock list, feature flags and ad state. Event
 * clicks open event dialogs; closing one, like creating the view, re-runs the one-time chapter
 * guide check.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.RewardedAdFactory;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.EventViewModelFactory;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.ixvonix.lib.ViewModelFactory2;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.EventViewModel;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FragmentObserver;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.TaskListKeys;
import com.ixvonix.lib.UserStateObserver;
import com.ixvonix.lib.UserStateViewModel;
import com.ixvonix.lib.RewardedAdLoader;
import com.ixvonix.lib.StoryChapterEventDialog;
import com.ixvonix.lib.StoryChapterGuideDialog;
import com.ixvonix.lib.StoryEventAdapter;
import com.ixvonix.lib.StoryEventDialog;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.TaskListViewModelFactory;
import com.ixvonix.lib.TaskObserver;
import com.ixvonix.lib.TicketViewModelFactory;
import com.ixvonix.lib.UnlockTaskObserver;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.ViewClickListener;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.Event;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventType;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.StoryChapterEventInfo;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class StoryEventListFragment extends Fragment {
    public static final int INITIAL_VALUE;
    /**
     * Task ids in this set suppress both the detail dialog for completed tasks and the launch of
     * the painting screen. Lookups compare task id strings.
     */
    public final LinkedHashSet<String> pendingTaskIds = new LinkedHashSet<>();
    /**
     * Cleared in onDestroyView, so cached entries never outlive the view.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();
    public StoryEventAdapter eventAdapter;
    public TaskListViewModel eventModel;
    public boolean initialized;
    public DiamondViewModel soundViewModel;
    public UnlockTaskViewModel taskViewModel;
    public RecyclerView taskListView;
    public AppCompatImageView scrollToTopButton;
    public View loadingView;
    public View notHighlightArea;
    /**
     * Created once per fragment instance. onTaskClick reads its config to decide whether unlocking
     * needs an ad at all, and its loaded state to decide whether the ad can play without the
     * loading dialog.
     */
    public RewardedAdLoader rewardedAd = RewardedAdFactory.create();
    public AdTicketViewModel adTicketViewModel;
    /**
     * onTaskClick scans this list linearly by taskId, and a match lets a locked task open without
     * any ad. It starts empty, so while it stays empty every locked task takes the ad path
     * whenever ads are enabled.
     */
    public List<UnlockTaskInfo> unlockedTasks = new ArrayList<>();
    /**
     * Optional hook that is told whether the highlight overlay is on. When it is null, a highlight
     * change only toggles the overlay.
     */
    public Function1<? super Boolean, AnalyticsUnit> visibilityListener;
    /**
     * One listener is shared by the adapter and by every preview dialog. A task tapped inside the
     * preview therefore follows the same unlock and launch rules as a task tapped in the list.
     */
    public final PaintingListAdapter.ItemClickListener taskClickListener = new PaintingListAdapter.ItemClickListener() {

        @Override
        public void onPreviewReady(int[] location, PaintingTaskBrief paintingTaskBrief, int i, boolean isCompleted, Bitmap bitmap, boolean isPreview) {
            FragmentActivity activity = StoryEventListFragment.this.getActivity();
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    String previewTag = HighlightImageDialog.TAG;
                    HighlightImageDialog previewDialog = HighlightImageDialog.Companion.newInstance(isPreview);
                    StoryEventListFragment storyEventListFragment = StoryEventListFragment.this;
                    previewDialog.imageLocation = location;
                    previewDialog.setTask(paintingTaskBrief, i, isCompleted);
                    PaintingListAdapter.ItemClickListener listener = storyEventListFragment.taskClickListener;
                    Intrinsics.checkNotNullParameter(listener, "taskClickListener");
                    previewDialog.callback = listener;
                    previewDialog.setImageSize(bitmap);
                    // Whenever the preview dialog is destroyed, however it was closed, the
                    // highlight overlay is switched off so the list is not left covered.
                    previewDialog.getLifecycle().addObserver(new LifecycleObserver() {

                        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                        public final void onDestroy() {
                            onHighlightChanged(false, null, null);
                        }
                    });
                    previewDialog.show(supportFragmentManager, "");
                }
            }
        }

        @Override
        public void onPressEnd() {
        }

        @Override
        public void onHighlightChanged(boolean highlight, View view, View anchorView) {
            View area = StoryEventListFragment.this.notHighlightArea;
            if (area != null) {
                area.setVisibility(highlight ? 0 : 8);
                Function1<? super Boolean, AnalyticsUnit> listener = StoryEventListFragment.this.visibilityListener;
                if (listener != null) {
                    listener.invoke(Boolean.valueOf(highlight));
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("notHighlightArea");
            throw null;
        }

        @Override
        public void onTaskLongClick(int i, PaintingTaskBrief paintingTaskBrief) {
        }

        @Override
        public void onPressStart() {
        }

        @Override
        public void onTaskClick(int i, PaintingTaskBrief paintingTaskBrief) {
            FragmentActivity activity = StoryEventListFragment.this.getActivity();
            if (activity != null) {
                // ExecuteStatus.Done alone decides between the detail dialog and the unlock path.
                if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                    String id = paintingTaskBrief.getId();
                    // The child fragment manager can only show dialogs while the fragment is
                    // added. Ids held in pendingTaskIds get no dialog at all.
                    if (StoryEventListFragment.this.isAdded() && !StoryEventListFragment.this.pendingTaskIds.contains(id)) {
                        String detailTag = TaskDetailDialogFragment.TAG;
                        TaskDetailDialogFragment detailDialog = TaskDetailDialogFragment.newInstance(id, paintingTaskBrief, 2);
                        // Not cancelable, so back presses and taps outside the dialog do not close
                        // it.
                        detailDialog.setCancelable(false);
                        FragmentManager childFragmentManager = StoryEventListFragment.this.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                        detailDialog.show(childFragmentManager, "task_detail_dialog");
                    }
                } else if (FeatureFlags.unlockAdEnabled) {
                    boolean unlocked = false;
                    // Looks for this task id in unlockedTasks; an empty list goes straight to the
                    // ad checks.
                    if (!StoryEventListFragment.this.unlockedTasks.isEmpty()) {
                        Iterator<UnlockTaskInfo> it = StoryEventListFragment.this.unlockedTasks.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (Intrinsics.areEqual(it.next().taskId, paintingTaskBrief.getId())) {
                                unlocked = true;
                                break;
                            }
                        }
                    }
                    if (unlocked) {
                        startTaskActivity(paintingTaskBrief);
                    } else if (!StoryEventListFragment.this.rewardedAd.config.isEnabled()) {
                        startTaskActivity(paintingTaskBrief);
                    } else {
                        // The ad plays at once only when all three hold: the unlock-image dialog
                        // is switched off for this activity, an ad is already loaded, and the user
                        // has no ad ticket. Any other combination goes through
                        // RewardLoadingDialog. For example, a loaded ad plus a held ticket still
                        // shows the dialog.
                        boolean playAdDirectly = false;
                        if (!RewardLoadingDialog.Factory.isUnlockImageDialogEnabled(activity) && StoryEventListFragment.this.rewardedAd.isLoaded()) {
                            // Throws if onViewCreated has not yet assigned adTicketViewModel.
                            AdTicketViewModel ticketViewModel = StoryEventListFragment.this.adTicketViewModel;
                            if (ticketViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                                throw null;
                            }
                            playAdDirectly = !ticketViewModel.hasTicket();
                        }
                        if (playAdDirectly) {
                            String id3 = paintingTaskBrief.getId();
                            Intrinsics.checkNotNullParameter(id3, "taskId");
                            // Both ad paths record the unlocking task on eventModel before any ad
                            // UI appears; this throws if onViewCreated has not yet assigned the
                            // model.
                            TaskListViewModel model = StoryEventListFragment.this.eventModel;
                            if (model == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("model");
                                throw null;
                            }
                            model.setUnlockingTask(id3);
                            // The ad is shown on the activity, not the fragment, with a callback
                            // that holds this fragment, this listener and the task.
                            StoryEventListFragment.this.rewardedAd.show(activity, new RewardedUnlockCallback(StoryEventListFragment.this, this, paintingTaskBrief));
                        } else {
                            // Re-reads the activity; if the fragment has detached, nothing is
                            // shown and the model is left untouched.
                            FragmentActivity activity2 = StoryEventListFragment.this.getActivity();
                            if (activity2 != null) {
                                String id2 = paintingTaskBrief.getId();
                                Intrinsics.checkNotNullParameter(id2, "taskId");
                                TaskListViewModel model = StoryEventListFragment.this.eventModel;
                                if (model != null) {
                                    model.setUnlockingTask(id2);
                                    FragmentManager supportFragmentManager = activity2.getSupportFragmentManager();
                                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
                                    // The placement name is unlock_pics, and the dialog goes on
                                    // the activity's fragment manager under the tag
                                    // watch_ad_to_unlock. UnlockDialogListener receives the
                                    // activity, this listener, the task and that same manager.
                                    RewardLoadingDialog watchAdDialog = RewardLoadingDialog.Factory.newInstance("unlock_pics");
                                    watchAdDialog.setListener(new UnlockDialogListener(StoryEventListFragment.this, activity2, this, paintingTaskBrief, supportFragmentManager));
                                    watchAdDialog.show(supportFragmentManager, "watch_ad_to_unlock");
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("model");
                                    throw null;
                                }
                            }
                        }
                    }
                } else {
                    startTaskActivity(paintingTaskBrief);
                }
                // Every branch reaches this point once an activity exists, so each tap is tracked,
                // with the task id as cardName.
                Bundle bundle = new Bundle();
                bundle.putString("cardName", paintingTaskBrief.getId());
                EventTrackerHolder.Reporter.reportEvent(bundle, "StoryPage_Image_onClick");
            }
        }

        @Override
        public void onPressMove(float x, float y) {
        }

        // Launches the painting screen for the task, with the source label story_event and the
        // task's theme and module fields. A pending task id or a missing activity makes it do
        // nothing.
        public final void startTaskActivity(PaintingTaskBrief paintingTaskBrief) {
            String id = paintingTaskBrief.getId();
            if (!StoryEventListFragment.this.pendingTaskIds.contains(id)) {
                FragmentActivity activity = StoryEventListFragment.this.getActivity();
                if (activity != null) {
                    int list = PaintingTaskActivity.DEFAULT_TASK_STAGE;
                    startActivityWithBrandSafety(activity, PaintingTaskActivity.Companion.createIntent(activity, paintingTaskBrief, "story_event", paintingTaskBrief.getThemeKey(), paintingTaskBrief.getThemeName(), paintingTaskBrief.getThemeBrief(), paintingTaskBrief.getThemePreview(), paintingTaskBrief.getModuleKey()));
                }
            }
        }

        // Starts the activity after letting SafeDK inspect the intent for ad clicks.
        public void startActivityWithBrandSafety(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            // A null intent starts nothing; only the log line above has run.
            if (intent == null) {
                return;
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            context.startActivity(intent);
        }

        @Override
        public void onDismissed(PaintingTaskBrief paintingTaskBrief, boolean changed) {
            Intrinsics.checkNotNullParameter(paintingTaskBrief, "task");
        }

        @Override
        public void onLongPressCancel() {
        }
    };

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_story_event_list, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    /**
     * Shows the chapter guide once, for the newest chapter whose guide has not been shown yet. It
     * does nothing when the fragment has no activity, when the arguments carry a subpage key or
     * targetValue, for premium users, or once the launch count reaches 24. Example: a free user on
     * launch 3 with unseen chapters starting at 500,000 and 900,000 gets the guide for the 900,000
     * one, if that start is past the cutoff.
     */
    public final void showChapterGuideIfNeeded() {
        int eventType = 0;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                String subpageKey = arguments.getString("key_move_to_subpage_key");
                String targetValue = arguments.getString("targetValue");
                // Either argument suppresses the guide, while a missing arguments bundle does not.
                if (subpageKey != null || targetValue != null) {
                    return;
                }
            }
            if (!PaintingApplication.isPremiumUser && PaintingApplication.Companion.getLaunchCount() < 24) {
                // Only chapters that started within the last 30 days qualify.
                long currentTimeMillis = (System.currentTimeMillis() / ((long) 1000)) - ((long) 2592000);
                // The cutoff above is in seconds, with 2,592,000 = 30 × 86,400. With a clock of
                // 3,000,000 seconds the cutoff is 408,000, so a chapter starting at 500,000 can
                // qualify and one at 400,000 cannot. Only chapters whose guide flag is still false
                // are collected.
                Collection<StoryChapterEventInfo> values = StoryChapterEventInfo.Companion.getStoryChapterInfoMap().values();
                ArrayList<StoryChapterEventInfo> arrayList = new ArrayList<>();
                for (StoryChapterEventInfo info : values) {
                    if (!info.getStoryChapterEventSaveInfo().getShownGuideDialog()) {
                        arrayList.add(info);
                    }
                }
                // Picks the chapter with the greatest startAt, treating a null startAt as 0. On
                // ties the first in map order is kept, because only a strictly larger value
                // replaces it. An empty list leaves latestInfo null.
                Iterator<StoryChapterEventInfo> it = arrayList.iterator();
                StoryChapterEventInfo latestInfo;
                if (it.hasNext()) {
                    StoryChapterEventInfo next = it.next();
                    if (it.hasNext()) {
                        Long startAt = next.getStartAt();
                        long longValue = startAt != null ? startAt.longValue() : 0;
                        do {
                            StoryChapterEventInfo next2 = it.next();
                            Long startAt2 = next2.getStartAt();
                            long longValue2 = startAt2 != null ? startAt2.longValue() : 0;
                            if (longValue < longValue2) {
                                next = next2;
                                longValue = longValue2;
                            }
                        } while (it.hasNext());
                    }
                    latestInfo = next;
                } else {
                    latestInfo = null;
                }
                String id = null;
                if (latestInfo != null) {
                    Long startAt3 = latestInfo.getStartAt();
                    // Only a start strictly after the cutoff qualifies. The id and type are then
                    // set, and the cutoff variable is reused to hold the chapter's start.
                    if ((startAt3 != null ? startAt3.longValue() : 0) > currentTimeMillis) {
                        id = latestInfo.getId();
                        eventType = EventType.STORY_CHAPTER.getType();
                        Long startAt4 = latestInfo.getStartAt();
                        currentTimeMillis = startAt4 != null ? startAt4.longValue() : 0;
                    }
                }
                if (currentTimeMillis == 0) {
                    return;
                }
                EventType eventType2 = EventType.STORY_CHAPTER;
                // An id is present only if a chapter qualified above; otherwise it stays null and
                // nothing is shown.
                if (eventType == eventType2.getType() && id != null) {
                    int requestCode = StoryChapterGuideDialog.REQUEST_CODE;
                    StoryChapterGuideDialog guideDialog = StoryChapterGuideDialog.Companion.newInstance(id);
                    // Confirming the guide opens the chapter event dialog for the same id on the
                    // activity's fragment manager.
                    guideDialog.guideListener = new StoryEventListFragment$ChapterGuideCallback(id, this, activity);
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    guideDialog.show(childFragmentManager, "story_chapter_event_guide");
                    // Recorded right after showing, so this chapter is filtered out on the next
                    // call even if the user never interacts with the guide.
                    latestInfo.recordShownGuideDialog();
                }
            }
        }
    }

    /**
     * Gives the source label used in dialog arguments and analytics. It returns push when the
     * arguments carry targetValue, else the key_from argument, else tab. For example, arguments
     * holding only key_from=home give home, and no arguments at all give tab.
     */
    public final String getFromSource() {
        String string;
        Bundle arguments = getArguments();
        if (arguments != null) {
            string = arguments.getString("targetValue");
        } else {
            string = null;
        }
        if (string != null) {
            return "push";
        }
        Bundle arguments2 = getArguments();
        String string2 = arguments2 != null ? arguments2.getString("key_from") : null;
        if (string2 != null) {
            return string2;
        }
        return "tab";
    }

    /**
     * Opens the dialog for a clicked event, and does nothing without an activity. The two fixed
     * story event keys get a non-cancelable StoryEventDialog whatever i is. Any other key opens
     * the chapter dialog only when i equals the STORY_CHAPTER type; other types are ignored. Both
     * dialogs run showChapterGuideIfNeeded on dismiss, which gives the guide another chance once
     * the event dialog closes.
     */
    public final void showEventDialog(int i, String eventKey) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if ((Intrinsics.areEqual(eventKey, Event.Companion.getCHUCKY_STORY_EVENT().getKey())) || (Intrinsics.areEqual(eventKey, Event.Companion.getCAR_STORY_EVENT().getKey()))) {
                boolean isShowing = StoryEventDialog.isShowing;
                String from = getFromSource();
                Intrinsics.checkNotNullParameter(eventKey, "eventKey");
                StoryEventDialog storyEventDialog = new StoryEventDialog();
                storyEventDialog.setCancelable(false);
                // These arguments carry the event key and the source label into the dialog.
                Bundle bundle = new Bundle();
                bundle.putString("extra_event_key", eventKey);
                bundle.putString("extra_from", from);
                storyEventDialog.setArguments(bundle);
                storyEventDialog.dismissListener = new BaseDialogFragment.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        StoryEventListFragment.this.showChapterGuideIfNeeded();
                    }
                };
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
                storyEventDialog.show(supportFragmentManager, "story_event");
                return;
            }
            int type = EventType.STORY_CHAPTER.getType();
            if (i == type) {
                int requestCode = StoryChapterEventDialog.REQUEST_CODE;
                BaseDialogFragment chapterDialog = StoryChapterEventDialog.Companion.newInstance(eventKey, getFromSource());
                chapterDialog.dismissListener = new BaseDialogFragment.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        StoryEventListFragment.this.showChapterGuideIfNeeded();
                    }
                };
                FragmentManager supportFragmentManager2 = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "parentActivity.supportFragmentManager");
                chapterDialog.show(supportFragmentManager2, "story_chapter_event");
            }
        }
    }

    /**
     * Jumps to the first item without animation. Before onViewCreated has bound the list, it does
     * nothing.
     */
    public final void scrollToTop() {
        RecyclerView recyclerView = this.taskListView;
        if (recyclerView != null) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                throw null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context activity = getActivity();
        if (activity != null) {
            View findViewById = view.findViewById(R.id.rv_task_list);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.rv_task_list)");
            this.taskListView = (RecyclerView) findViewById;
            View findViewById2 = view.findViewById(R.id.iv_scroll_to_top);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.iv_scroll_to_top)");
            this.scrollToTopButton = (AppCompatImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.not_highlight_area);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.not_highlight_area)");
            this.notHighlightArea = findViewById3;
            View findViewById4 = view.findViewById(R.id.loading);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.loading)");
            this.loadingView = findViewById4;
            AppCompatImageView appCompatImageView = this.scrollToTopButton;
            if (appCompatImageView != null) {
                appCompatImageView.setOnClickListener(v -> scrollToTop());
                Context applicationContext = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "parentActivity.applicationContext");
                // The adapter gets the application context and this fragment. The layout manager
                // and item decoration below also come from the adapter, so the list's layout is
                // defined there.
                StoryEventAdapter adapter = new StoryEventAdapter(applicationContext, this);
                this.eventAdapter = adapter;
                adapter.taskClickListener = this.taskClickListener;
                // An event tap opens the matching dialog using the item's type and id, then
                // reports the id as eventKey.
                adapter.eventClickListener = new StoryEventAdapter.EventClickListener() {

                    @Override
                    public void onEventClick(EventItem eventItem) {
                        StoryEventListFragment.this.showEventDialog(eventItem.getType(), eventItem.getId());
                        Bundle eventBundle = new Bundle();
                        eventBundle.putString("eventKey", eventItem.getId());
                        EventTrackerHolder.Reporter.reportEvent(eventBundle, "StoryPage_Event_onClick");
                    }
                };
                RecyclerView recyclerView = this.taskListView;
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                    RecyclerView recyclerView2 = this.taskListView;
                    if (recyclerView2 != null) {
                        PaintingListAdapter adapter3 = this.eventAdapter;
                        if (adapter3 != null) {
                            recyclerView2.setLayoutManager(adapter3.createLayoutManager(adapter3, false, false));
                            RecyclerView recyclerView3 = this.taskListView;
                            if (recyclerView3 != null) {
                                PaintingListAdapter adapter4 = this.eventAdapter;
                                if (adapter4 != null) {
                                    Resources resources = getResources();
                                    Intrinsics.checkNotNullExpressionValue(resources, "resources");
                                    recyclerView3.addItemDecoration(adapter4.createItemDecoration(resources));
                                    RecyclerView recyclerView4 = this.taskListView;
                                    if (recyclerView4 != null) {
                                        // Shows the scroll-to-top button (VISIBLE, 0) whenever the
                                        // list is scrolled away from the top. It hides the button
                                        // (GONE, 8) once the vertical offset is back to 0.
                                        // Visibility is set to visible only when it is not visible
                                        // already.
                                        recyclerView4.addOnScrollListener(new RecyclerView.OnScrollListener() {

                                            @Override
                                            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                                                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                                                boolean scrolled = true;
                                                super.onScrolled(recyclerView, i, i2);
                                                RecyclerView listView = StoryEventListFragment.this.taskListView;
                                                if (listView != null) {
                                                    scrolled = listView.computeVerticalScrollOffset() == 0 ? false : scrolled;
                                                    if (scrolled) {
                                                        AppCompatImageView button = StoryEventListFragment.this.scrollToTopButton;
                                                        if (button != null) {
                                                            if (button.getVisibility() != 0) {
                                                                AppCompatImageView button2 = StoryEventListFragment.this.scrollToTopButton;
                                                                if (button2 != null) {
                                                                    button2.setVisibility(0);
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("ivScrollToTop");
                                                                    throw null;
                                                                }
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("ivScrollToTop");
                                                            throw null;
                                                        }
                                                    } else {
                                                        AppCompatImageView button3 = StoryEventListFragment.this.scrollToTopButton;
                                                        if (button3 != null) {
                                                            button3.setVisibility(8);
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("ivScrollToTop");
                                                            throw null;
                                                        }
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                                                    throw null;
                                                }
                                            }
                                        });
                                        View view2 = this.loadingView;
                                        if (view2 != null) {
                                            // The loading indicator is made visible before any
                                            // data observer is attached.
                                            view2.setVisibility(0);
                                            FragmentActivity activity2 = getActivity();
                                            if (activity2 != null) {
                                                // These two models are scoped to this fragment, so
                                                // they live as long as it does and survive
                                                // configuration changes. Every observer here uses
                                                // the view lifecycle owner, so it stops when the
                                                // view is destroyed and is added again by the next
                                                // onViewCreated without duplicates.
                                                EventViewModel eventListViewModel = (EventViewModel) new ViewModelProvider(this, new EventViewModelFactory(activity2.getApplication())).get(EventViewModel.class);
                                                ((LiveData) eventListViewModel.getCurrentEventItems()).observe(getViewLifecycleOwner(), new FragmentObserver(this, 11));
                                                // The STORY task list model is kept in eventModel,
                                                // because the click listener calls setUnlockingTask
                                                // on it.
                                                TaskListViewModel taskListViewModel = (TaskListViewModel) new ViewModelProvider(this, new TaskListViewModelFactory(activity2.getApplication(), TaskListKeys.STORY, null, 12)).get(TaskListViewModel.class);
                                                this.eventModel = taskListViewModel;
                                                taskListViewModel.getTaskList().observe(getViewLifecycleOwner(), new TaskObserver(this, 9));
                                                // These models are scoped to the activity, so any
                                                // fragment of the same activity that asks this
                                                // provider gets the same instances. User state,
                                                // unlock tasks, the diamond model and ad tickets are
                                                // therefore shared.
                                                ViewModel viewModel = new ViewModelProvider(activity2).get(UserStateViewModel.class);
                                                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(parent\u2026SetViewModel::class.java)");
                                                ((UserStateViewModel) viewModel).userState.observe(getViewLifecycleOwner(), new UserStateObserver(this, 0));
                                                this.taskViewModel = (UnlockTaskViewModel) new ViewModelProvider(activity2).get(UnlockTaskViewModel.class);
                                                this.taskViewModel.getUnlockTasks().observe(getViewLifecycleOwner(), new UnlockTaskObserver<>(this));
                                                this.soundViewModel = (DiamondViewModel) new ViewModelProvider(activity2).get(DiamondViewModel.class);
                                                // This must be set before a tap on a locked task
                                                // reaches the ticket check, which throws otherwise.
                                                this.adTicketViewModel = (AdTicketViewModel) new ViewModelProvider(activity2, new ViewModelFactory2(activity2.getApplication())).get(AdTicketViewModel.class);
                                            }
                                            // Runs after the models are subscribed; the guide
                                            // appears only if its own conditions hold.
                                            showChapterGuideIfNeeded();
                                            Bundle createBundle = new Bundle();
                                            createBundle.putString("from", getFromSource());
                                            // Reports the screen's creation with the source label
                                            // from getFromSource.
                                            EventTrackerHolder.Reporter.reportEvent(createBundle, "Tab_Story_onCreate");
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                throw null;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivScrollToTop");
                throw null;
            }
        }
    }

    static {
        INITIAL_VALUE = 0;
    }
}
