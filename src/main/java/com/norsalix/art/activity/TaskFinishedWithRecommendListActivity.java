package com.norsalix.art.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.BadgeGuideUpdater;
import com.ixvonix.lib.BadgeInfo;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.ModuleEventViewModel;
import com.ixvonix.lib.Disposable;
import com.ixvonix.lib.PaintingViewModel;
import com.ixvonix.lib.ShowFrequency;
import com.ixvonix.lib.UnlockRewardAdSpace;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.ChangeObserver;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.DispatchRunnable13;
import com.ixvonix.lib.DispatchRunnable4;
import com.ixvonix.lib.DispatchRunnable5;
import com.ixvonix.lib.OpenTaskAction;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.PaintingTaskFrameRenderer;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.RecommendViewModel;
import com.ixvonix.lib.ResultPanel;
import com.ixvonix.lib.SwitchObserver;
import com.ixvonix.lib.TaskListObserver;
import com.ixvonix.lib.TaskFinishedClickListener;
import com.ixvonix.lib.AndroidSchedulers;
import com.ixvonix.lib.ObservableCallable;
import com.ixvonix.lib.OutputHolder;
import com.ixvonix.lib.ShareImageWriter;
import com.ixvonix.lib.TaskFinishedAnalyticsAction;
import com.ixvonix.lib.TaskFinishedButtonListener;
import com.ixvonix.lib.TaskObservable;
import com.norsalix.art.ad.SaveFinishNativeAdView;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.AdPlacements;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.Group;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.Section;
import com.norsalix.art.model.SectionGroup;
import com.norsalix.art.view.ItemClickCollectView;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The screen shown when a picture is finished: the finished picture (replayed section by section on
 * demand), share and download, and a list of recommended pictures to colour next.
 * Started by PaintingTaskActivity.finishTask with the task id (EXTRA_ID) and the list it came from (EXTRA_FROM).
 */
public class TaskFinishedWithRecommendListActivity extends BaseActivity {

    /** Where a task opened from this screen comes from. */
    public enum OpenSource { RECOMMEND, REPLAY, PENDING }

    /** True while a finish screen is in the foreground. */
    public static boolean isActive;
    /** True while a finish screen exists (created and not destroyed). */
    public static boolean isShowing;
    /** Whether the recommend list is shown on this screen (it is unless the brief is a jigsaw). */
    public static boolean recommendEnabled = true;
    /** Set once a recommend list has been shown. */
    public static boolean recommendShown;
    /** Set while a recommended task is being opened, so a second tap does not open another. */
    public static boolean isOpened;
    /** Set while an ad/unlock flow runs on this screen; taps on tasks wait. */
    public static boolean isFlowLocked;

    private static final long FRAME_DELAY_MS = 16L;

    public String taskId;
    public String fromSource;
    public PaintingTaskBrief brief;
    public PaintingTask paintingTask;
    /** 1: the lite finish layout (no watermark for non-VIP users). */
    public int screenType;
    public boolean watermarkRemoved;
    public boolean resumed;
    /** Set when the finished bitmap of the task has been loaded. */
    public boolean imageReady;
    public boolean isAnimRunning;
    /** Mirrors isAnimRunning for the replay button's icon. */
    public boolean isPlaying;
    public int animFrameIndex;
    public OpenTaskAction pendingAction;
    /** A picture unlocked here (UnlockTaskObserver); the recommend list's observer opens it when the list is given. */
    public PaintingTaskBrief pendingBrief;
    public ArrayList<PaintingTaskBrief> recommendBriefs = new ArrayList<>();
    public String recommendInfo;

    public AppCompatImageView resultImageView;
    public View ivPreviewAnimation;
    public ImageView ivReplay;
    public View ivWatermark;
    public TextView countText;
    public RecyclerView recommendList;
    public PaintingListAdapter recommendAdapter;
    public ResultPanel resultPanel;
    public PaintingTaskFrameRenderer paintDrawer;
    /** The "collected" animation played at a tapped recommended picture (RecommendTaskListener.onScroll). */
    public ItemClickCollectView collectAnimation;
    public View loadingAdView;

    /** Where pictures opened from this screen report they came from (EXTRA_FROM, else "finished"). */
    public String trackingSource;
    /** The recommend list is shown on this screen (RecommendTaskListener's pre-unlock flow applies). */
    public boolean recommendFlag;
    /** Set once the new-card ad has been shown for a recommended picture. */
    public boolean newCardShown;
    /** Waits for the new-card ad to load (RecommendTaskListener.unlockWithAd). */
    public UnlockAdTimer unlockAdTimer;
    /** Ids of recommended pictures being opened; a second tap on one does nothing. */
    public final Set<String> processingTaskIds = new HashSet<>();
    /** Pictures unlocked with diamonds or ads (kept up to date from the database). */
    public List<UnlockTaskInfo> unlockTaskInfos = new ArrayList<>();
    /** The unlock ad ("ad_space_unlock") and the new-card ad. */
    public AdSpaceConfig primaryAdSpace;
    public AdSpaceConfig secondaryAdSpace;
    /** An unlock ad could not load (UnlockAdListener): the user is told the picture stays locked. */
    public final Function0<AnalyticsUnit> failureCallback = () -> {
        Toast.makeText(this, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
        return AnalyticsUnit.UNIT;
    };
    public PaintingViewModel model;
    public RecommendViewModel recommendTaskListViewModel;
    public UnlockTaskViewModel unlockTaskViewModel;
    public DiamondViewModel diamondViewModel;
    public AdTicketViewModel adTicketViewModel;
    /** The finished picture's category, reported with the screen's events. */
    public String category;
    /** For a picture of an event module: its group and the group's next picture (SwitchObserver). */
    public Group currentGroup;
    public PaintingTaskBrief nextTask;
    /** The running save-to-gallery and share jobs; disposed with the screen. */
    public Disposable downloadDisposable;
    public Disposable shareDisposable;

    /** 2: the picture is wider than tall (the share card's landscape frame). */
    public int layoutMode;
    /** The text card preview shared instead of the picture (ShareImageWriter; off in this build). */
    public boolean showPreview;
    public EditText textInput;
    public View previewView;
    /** The Thanksgiving greeting card saved instead of the picture when it holds a message. */
    public boolean isThanksgiving;
    public View tgCard;
    public EditText leaveMessageInput;
    /** The native ad under the finished picture. */
    public SaveFinishNativeAdView nativeAdView;
    /** The badge guide panel and the congratulations animation of a completed badge (BadgeGuideUpdater). */
    public View badgeQuestGuide;
    public AppCompatImageView congratulationsView;

    public final MutableLiveData<PaintingTaskBrief> briefLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> finishedCount = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Bitmap finishedBitmap;
    private List<Section> animSections = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_finished_with_recommend_list);
        isShowing = true;
        taskId = getIntent().getStringExtra(PaintingTaskActivity.EXTRA_ID);
        fromSource = getIntent().getStringExtra(PaintingTaskActivity.EXTRA_FROM);
        if (taskId == null) {
            finish();
            return;
        }
        // The finished pictures count towards the main screen's rating popup (RateUsDialogCallback).
        HashSet<String> finishIds = com.ixvonix.lib.SetPrefsKt.getStringSet(this, "prefTaskFinishIdSet");
        finishIds.add(taskId);
        com.ixvonix.lib.SetPrefsKt.putStringSet(this, "prefTaskFinishIdSet", finishIds);
        recommendInfo = fromSource;
        trackingSource = fromSource == null ? "finished" : fromSource;
        resultImageView = findViewById(R.id.iv_preview);
        ivPreviewAnimation = resultImageView;
        ivReplay = findViewById(R.id.iv_replay);
        ivWatermark = findViewById(R.id.iv_watermark);
        countText = findViewById(R.id.tv_count);
        recommendList = findViewById(R.id.rv_recommend);
        resultPanel = new ResultPanel(findViewById(android.R.id.content));
        collectAnimation = findViewById(R.id.collect_view);
        loadingAdView = findViewById(R.id.loading_view);

        ViewModelProvider provider = new ViewModelProvider(this);
        model = provider.get(PaintingViewModel.class);
        diamondViewModel = provider.get(DiamondViewModel.class);
        adTicketViewModel = provider.get(AdTicketViewModel.class);
        unlockTaskViewModel = provider.get(UnlockTaskViewModel.class);
        unlockTaskViewModel.getUnlockTasks().observe(this, infos -> {
            unlockTaskInfos = infos != null ? infos : new ArrayList<>();
            // The recommend list is given again with each stored unlock: its observer opens a picture
            // unlocked here (pendingBrief, set by UnlockTaskObserver) once.
            new TaskListObserver(this, 0).onChanged(recommendBriefs);
        });
        primaryAdSpace = (AdSpaceConfig) UnlockRewardAdSpace.INSTANCE.invoke();
        secondaryAdSpace = new AdSpaceConfig("ad_space_unlock_new", AdPlacements.unlockNew, new ShowFrequency(1), 7);
        // Loaded here so that a locked recommended picture can be unlocked with either (RecommendTaskListener).
        primaryAdSpace.load(this, null);
        secondaryAdSpace.load(this, null);
        nativeAdView = findViewById(R.id.save_finish_ad_view);
        getLifecycle().addObserver(nativeAdView);

        findViewById(R.id.iv_back).setOnClickListener(new TaskFinishedClickListener(this, 0));
        findViewById(R.id.tv_diamond_store).setOnClickListener(new TaskFinishedClickListener(this, 1));
        findViewById(R.id.tv_continue).setOnClickListener(new TaskFinishedClickListener(this, 2));
        // A picture of a module event (the painting screen's extras, as RestartTaskResultCallback reads
        // them): the next picture of its group is Continue's (SwitchObserver case 1).
        String moduleKey = getIntent().getStringExtra("extra_module_key");
        if (moduleKey != null && !moduleKey.isEmpty()) {
            ModuleEventViewModel events = provider.get(ModuleEventViewModel.class);
            events.eventLiveData.observe(this, new SwitchObserver(1, this, taskId));
            events.load(moduleKey);
        }
        findViewById(R.id.iv_share).setOnClickListener(v -> shareImage());
        findViewById(R.id.iv_download).setOnClickListener(v -> downloadImage());
        // A tap on the picture replays the colouring; during a replay it stops and reopens the task.
        resultImageView.setOnClickListener(new ActionClickListener(1, this, taskId));
        ivReplay.setOnClickListener(v -> {
            if (isAnimRunning) {
                stopPaintAnimation();
            } else if (paintDrawer != null) {
                paintDrawer.prepare(this);
                animFrameIndex = 0;
                startPaintAnimation(paintingTask);
            }
        });
        countText.setOnClickListener(new ClickDispatcher2(this, 18));
        findViewById(R.id.tv_daily_discover).setOnClickListener(new TaskFinishedButtonListener(this, 0));
        findViewById(R.id.tv_daily_go).setOnClickListener(new TaskFinishedButtonListener(this, 1));

        recommendAdapter = new PaintingListAdapter(this, false, true, true, true, false, 2, false, 0, this,
                false, false, false, true);
        recommendAdapter.itemClickListener = new RecommendTaskListener(this);
        recommendList.setLayoutManager(new GridLayoutManager(this, 2));
        recommendList.setAdapter(recommendAdapter);

        brief = PaintingTaskStore.findTaskBrief(taskId);
        category = brief != null ? brief.getCategory() : null;
        recommendEnabled = brief == null || !brief.isJigsaw();
        recommendFlag = recommendEnabled;
        recommendList.setVisibility(recommendEnabled ? View.VISIBLE : View.GONE);
        briefLiveData.observe(this, new ChangeObserver(2, this, taskId));
        finishedCount.observe(this, new TaskListObserver(this, 1));
        briefLiveData.setValue(brief);

        PaintingTaskStore.getPaintingTask(this, taskId).observe(this, res -> {
            if (res.isSuccess() && res.data != null && paintingTask == null) onTaskLoaded(res.data);
        });
        if (recommendEnabled) recommendList.post(new DispatchRunnable5(this, 3));
        updateFinishedCount();

        // The badge guide, when the finished picture counts toward a badge: the badge events
        // loaded this session are the badges.
        badgeQuestGuide = findViewById(R.id.cl_badge_quest_guide);
        congratulationsView = findViewById(R.id.iv_congratulation);
        List<BadgeInfo> badges = new ArrayList<>();
        synchronized (BadgeEventInfo.badgeInfoMap) {
            for (BadgeEventInfo event : BadgeEventInfo.badgeInfoMap.values()) badges.add(BadgeInfo.of(event));
        }
        new BadgeGuideUpdater(this, taskId).invoke(badges);
    }

    private void onTaskLoaded(PaintingTask task) {
        paintingTask = task;
        paintDrawer = new PaintingTaskFrameRenderer(task, 1024, false);
        animSections = new ArrayList<>();
        for (SectionGroup group : task.getSectionGroupSet()) animSections.addAll(group.getSectionList());
        String executed = task.getExecutedPath(this);
        String executed565 = task.getExecuted565Path(this);
        String path = new File(executed).exists() ? executed : new File(executed565).exists() ? executed565 : task.getFinishedImagePath(this);
        Bitmap bitmap = new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
        finishedBitmap = bitmap;
        imageReady = bitmap != null;
        layoutMode = task.getWidth(1024) > task.getHeight(1024) ? 2 : 1;
        new DispatchRunnable4(16, bitmap, this).run();
        updateReplayButton();
        Integer finished = finishedCount.getValue();
        new TaskFinishedAnalyticsAction(this, task, taskId, fromSource, finished != null && finished <= 1).invoke();
    }

    /**
     * The diamond build's finish of a picture: one unlocked with diamonds or an ad is reported as
     * such (TaskFinishedAnalyticsAction).
     */
    public void handleIabDiamondTask(PaintingTask task) {
        for (UnlockTaskInfo info : unlockTaskInfos) {
            if (info != null && task.getId().equals(info.taskId)) {
                com.ixvonix.lib.EventTrackerHolder.Reporter.reportSimpleEvent(getEventPrefix() + "_UnlockedTask_finish");
                return;
            }
        }
    }

    /** Loads the recommended pictures; the list observer fills the adapter. */
    public void loadRecommendList() {
        if (recommendTaskListViewModel == null) {
            final android.app.Application app = getApplication();
            recommendTaskListViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
                @SuppressWarnings("unchecked")
                @Override
                public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
                    return (T) new RecommendViewModel(app, taskId, fromSource == null ? "finished" : fromSource, false);
                }
            }).get(RecommendViewModel.class);
        }
        final TaskListObserver listObserver = new TaskListObserver(this, 0);
        recommendTaskListViewModel.getRecommendList(taskId).observe(this, res -> {
            if (res.isSuccess() && res.data != null) {
                List<PaintingTaskBrief> list = new ArrayList<>();
                for (PaintingTaskBrief b : res.data.getFullList()) if (!taskId.equals(b.getId())) list.add(b);
                PaintingTaskStore.putTaskBriefs(list);
                recommendShown = true;
                listObserver.onChanged(list);
            }
        });
    }

    /** The finished bitmap could not be shown: the task's preview picture is shown instead. */
    public void handleBitmapUnavailable() {
        if (resultImageView == null) return;
        String preview = paintingTask != null ? paintingTask.getPreviewPath(this) : PaintingTask.Companion.getPreviewPath(this, taskId);
        Bitmap bitmap = new File(preview).exists() ? BitmapFactory.decodeFile(preview) : null;
        if (bitmap != null) resultImageView.setImageBitmap(bitmap);
        else if (brief != null) com.bumptech.glide.Glide.with(this).load(brief.getPreview(false, false)).into(resultImageView);
    }

    /** Replays the colouring of [task] section by section, from animFrameIndex. */
    public void startPaintAnimation(PaintingTask task) {
        if (task == null || paintDrawer == null || paintDrawer.bitmap == null) return;
        isAnimRunning = true;
        isPlaying = true;
        updateReplayButton();
        handler.post(frameRunnable);
    }

    public void stopPaintAnimation() {
        handler.removeCallbacks(frameRunnable);
        isAnimRunning = false;
        isPlaying = false;
        updateReplayButton();
    }

    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAnimRunning || paintDrawer == null) return;
            if (animFrameIndex >= animSections.size()) {
                stopPaintAnimation();
                new DispatchRunnable4(16, finishedBitmap, TaskFinishedWithRecommendListActivity.this).run();
                return;
            }
            Bitmap frame = paintDrawer.paintSection(animSections.get(animFrameIndex).id, paintDrawer.bitmap);
            animFrameIndex++;
            if (resultImageView != null && frame != null) {
                resultImageView.setImageBitmap(frame);
                resultImageView.invalidate();
            }
            handler.postDelayed(this, FRAME_DELAY_MS);
        }
    };

    /** Shows the replay button's state (see DispatchRunnable13 case 6). */
    public void updateReplayButton() {
        new DispatchRunnable13(this, 6).run();
    }

    /** Opens the recommended task [id] on the painting screen. */
    public void openTask(String id, OpenSource source) {
        PaintingTaskBrief target = PaintingTaskStore.findTaskBrief(id);
        if (target == null) return;
        openTask(0, target, source);
    }

    /**
     * Opens [target] on the painting screen, with this screen's module key (its group's next picture
     * is that one's Continue).
     */
    public void openTask(int position, PaintingTaskBrief target, OpenSource source) {
        if (target == null || isOpened) return;
        isOpened = true;
        String from = source == null ? "finished_recommend" : "finished_" + source.name().toLowerCase();
        startActivity(PaintingTaskActivity.createIntent(this, target, from, null, null, null, null, getIntent().getStringExtra("extra_module_key")));
        finish();
    }

    /**
     * Opens the recommended [task] (after RecommendTaskListener's unlock checks), reporting [source]
     * as where it came from.
     */
    public void openRecommendTask(int position, PaintingTaskBrief task, String source) {
        if (task == null || isOpened) return;
        processingTaskIds.add(task.getId());
        isOpened = true;
        startActivity(PaintingTaskActivity.createIntent(this, task, source == null ? "finished_recommend" : source, null, null, null, null,
                getIntent().getStringExtra("extra_module_key")));
        finish();
    }

    /** The prefix of this screen's analytics events (e.g. "FinishedRecommendList_onCreate"). */
    public String getEventPrefix() {
        return "FinishedRecommendList";
    }

    /** Back (the screen's button, or the system key with [fromSystem]): the screen closes. */
    public void handleBackClick(boolean fromSystem) {
        if (isAnimRunning) stopPaintAnimation();
        finish();
    }

    /**
     * "Continue": the next picture of the finished one's event group when there is one, else the
     * first recommended picture; with neither the screen closes. A priced picture takes a tapped
     * recommended picture's checks (RecommendTaskListener: diamonds), as its price stays in force.
     */
    public void handleContinueClick() {
        com.ixvonix.lib.SetPrefsKt.putBoolean(this, "prefAppContinueClicked", true);
        PaintingTaskBrief target = nextTask != null ? nextTask : recommendBriefs.isEmpty() ? null : recommendBriefs.get(0);
        if (target == null) {
            finish();
        } else if (target.getDiamondPrice() > 0) {
            recommendAdapter.itemClickListener.onItemClick(0, target);
        } else {
            openTask(0, target, OpenSource.RECOMMEND);
        }
    }

    /** Shows or hides the spinner shown while an ad loads. */
    public void setLoadingAdVisible(boolean visible) {
        if (loadingAdView != null) loadingAdView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Counts finished pictures for the header text. */
    public void updateFinishedCount() {
        int count = 0;
        for (PaintingTaskBrief b : PaintingTaskStore.getTaskBriefs()) if (b.getExecuteStatus() == com.norsalix.art.model.ExecuteStatus.Done) count++;
        finishedCount.setValue(count);
    }

    /**
     * Saves the finished picture (with the watermark while it shows), or the greeting card, to the
     * gallery (FinishedImageDownloadCallback), off the main thread.
     */
    public void downloadImage() {
        if (paintingTask == null) return;
        if (downloadDisposable != null) downloadDisposable.dispose();
        downloadDisposable = Disposable.wrap(new ObservableCallable<String>(new FinishedImageDownloadCallback(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> Toast.makeText(this, uri != null ? R.string.toast_message_download_complete
                                : R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show(),
                        e -> Toast.makeText(this, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()));
    }

    /** Writes the share picture (ShareImageWriter: PNG or jigsaw card, watermarked) and opens the share sheet. */
    public void shareImage() {
        if (paintingTask == null) return;
        if (shareDisposable != null) shareDisposable.dispose();
        shareDisposable = Disposable.wrap(new TaskObservable(new ShareImageWriter(this, new OutputHolder<>(), paintingTask))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { },
                        e -> Toast.makeText(this, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        resumed = true;
        isOpened = false;
        if (pendingAction != null) {
            OpenTaskAction action = pendingAction;
            pendingAction = null;
            action.invoke();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        resumed = false;
        if (isAnimRunning) stopPaintAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isShowing = false;
        handler.removeCallbacksAndMessages(null);
        if (paintDrawer != null) paintDrawer.release();
        if (unlockAdTimer != null) unlockAdTimer.cancel();
        if (downloadDisposable != null) downloadDisposable.dispose();
        if (shareDisposable != null) shareDisposable.dispose();
        if (primaryAdSpace != null) primaryAdSpace.destroy();
        if (secondaryAdSpace != null) secondaryAdSpace.destroy();
    }
}
