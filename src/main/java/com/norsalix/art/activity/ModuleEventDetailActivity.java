package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.PaintingTaskStore;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of an explorer event module; the tapped picture is listed first. A tap opens the
 * painting screen.
 */
public class ModuleEventDetailActivity extends BaseActivity {
    public static final int defaultIndex = 0;
    public static final String EXTRA_MODULE_KEY = "extra_module_key";
    public static final String EXTRA_TASK_ID = "extra_task_id";

    /** The screen is in the foreground (ad timers only act then). */
    public boolean resumed;
    @Nullable
    public View loadingAdView;

    /** The event's groups (module event form of this screen, fed by LiveDataSwitchObserver case 1). */
    @Nullable
    public com.ixvonix.lib.GroupListAdapter groupListAdapter;
    /** The module event's data; refreshed once automatically when it comes back empty. */
    @Nullable
    public com.ixvonix.lib.AutoRefreshModel<com.norsalix.art.model.ModuleEvent> model;
    @Nullable
    public View taskList;
    @Nullable
    public View loadingView;
    @Nullable
    public View emptyView;
    @Nullable
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    /** The last load brought data, so a return to the screen need not reload. */
    public boolean needsReload;
    /** The automatic refresh for an empty result has been made. */
    public boolean pendingAdFlag;
    /** A finish screen (theme id, subtitle, diamond count) waiting for the screen to be resumed. */
    @Nullable
    public com.ixvonix.lib.TaskPayload<String, String, Integer> pendingResult;
    /** The first unclaimed finished group's name, for the pending finish screen. */
    @Nullable
    public String groupName;

    /** Shows the group list instead of the empty view, with the loading view while still loading. */
    public void showTaskList(boolean loading) {
        if (taskList != null) taskList.setVisibility(View.VISIBLE);
        if (emptyView != null) emptyView.setVisibility(View.GONE);
        if (loadingView != null) loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (!loading && swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
    }

    public static Intent createIntent(@NonNull Context context, @Nullable String moduleKey, @NonNull PaintingTaskBrief brief) {
        PaintingTaskStore.putTaskBriefs(java.util.Collections.singletonList(brief));
        return new Intent(context, ModuleEventDetailActivity.class)
                .putExtra(EXTRA_MODULE_KEY, moduleKey)
                .putExtra(EXTRA_TASK_ID, brief.getId());
    }

    /** Java callers' name for createIntent. */
    public static final class IntentFactory {
        public static Intent createIntent(@NonNull Context context, @Nullable String moduleKey, @NonNull PaintingTaskBrief brief) {
            return ModuleEventDetailActivity.createIntent(context, moduleKey, brief);
        }
    }

    public static void setLoadingAdVisible(ModuleEventDetailActivity activity, boolean visible) {
        if (activity.loadingAdView != null) activity.loadingAdView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String moduleKey = getIntent().getStringExtra(EXTRA_MODULE_KEY);
        String taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
        List<PaintingTaskBrief> items = new ArrayList<>();
        PaintingTaskBrief first = taskId == null ? null : PaintingTaskStore.findTaskBrief(taskId);
        if (first != null) items.add(first);
        for (PaintingTaskBrief b : ModuleThemeActivity.moduleItems(moduleKey)) {
            if (first == null || !b.getId().equals(first.getId())) items.add(b);
        }
        FrameLayout root = new FrameLayout(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(new ModuleThemeActivity.CoverAdapter(items, this::openTask));
        root.addView(list);
        ProgressBar loading = new ProgressBar(this);
        loading.setVisibility(View.GONE);
        root.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        loadingAdView = loading;
        setContentView(root);
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("key", String.valueOf(moduleKey)), "ModuleEvent_onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    public void openTask(PaintingTaskBrief brief) {
        PaintingTaskStore.requestTask(brief.getId(), "", true, 0, false);
        startActivity(PaintingTaskActivity.createIntent(this, brief, "module_event", null, null, null, null, getIntent().getStringExtra(EXTRA_MODULE_KEY)));
    }
}
