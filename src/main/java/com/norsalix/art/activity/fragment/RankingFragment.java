package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.ChangeObserver;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.RankingAdapter;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.TaskListViewModelFactory;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.UnlockTaskViewModelFactory;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranking page: the most painted pictures (task list "ranking"), with the user's rank on top.
 * A tap opens the picture on the painting screen.
 */
public class RankingFragment extends BaseFragment {
    public static final String TAG = "RankingFragment";
    public static final String TASK_LIST_KEY = "ranking";

    /** Shows the user's rank (an Integer the ranking observer delivers). */
    @Nullable
    public TextView tvRank;
    @Nullable
    public PaintingListAdapter rankingContentAdapter;
    @Nullable
    public RecyclerView recyclerView;
    /** Pictures being unlocked, from the unlock view model. */
    public List<UnlockTaskInfo> unlockTasks = new ArrayList<>();
    /** A picture whose unlock finished while away; opened when the unlock list arrives. */
    @Nullable
    public PaintingTaskBrief lastBrief;
    /** The unlocked pictures (observed into unlockTasks and the grid, ChangeObserver case 5). */
    @Nullable
    public UnlockTaskViewModel unlockTaskViewModel;
    /** Taps on the grid's pictures: opens them, after an unlock ad where one is due. */
    public final RankingFragment$taskClickListener$1 taskClickListener = new RankingFragment$taskClickListener$1(this);
    /** Shown while an unlock ad loads or shows. */
    @Nullable
    public ProgressBar loadingAdView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        tvRank = new TextView(inflater.getContext());
        tvRank.setGravity(Gravity.CENTER);
        column.addView(tvRank);
        loadingAdView = new ProgressBar(inflater.getContext());
        loadingAdView.setVisibility(View.GONE);
        column.addView(loadingAdView);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        column.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        recyclerView = list;
        return column;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = requireActivity();
        PaintingListAdapter adapter = new RankingAdapter(activity);
        rankingContentAdapter = adapter;
        adapter.itemClickListener = taskClickListener;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        TaskListViewModel model = new ViewModelProvider(this,
                new TaskListViewModelFactory(activity.getApplication(), TASK_LIST_KEY, "ranking", 8)).get(TaskListViewModel.class);
        model.getTaskList().observe(getViewLifecycleOwner(), resource -> {
            if (resource != null && resource.data != null) {
                adapter.submitList(resource.data);
            }
        });
        unlockTaskViewModel = new ViewModelProvider(this,
                new UnlockTaskViewModelFactory(activity.getApplication())).get(UnlockTaskViewModel.class);
        unlockTaskViewModel.getUnlockTasks().observe(getViewLifecycleOwner(), new ChangeObserver(5, this, activity));
    }

    /** Opens the picture at position on the painting screen. */
    public void openTask(int position, PaintingTaskBrief brief, @Nullable String from) {
        FragmentActivity activity = getActivity();
        if (activity != null && brief != null) {
            startActivity(PaintingTaskActivity.createIntent(activity, brief, from != null ? from : "ranking"));
        }
    }

    /** Shows or hides the ad-loading indicator. */
    public void setLoadingAdVisible(boolean visible) {
        if (loadingAdView != null) {
            loadingAdView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
