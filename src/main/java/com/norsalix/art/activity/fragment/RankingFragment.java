package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.PaintingListAdapter;
import com.ixvonix.lib.PaintingListAdapterFactory;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.TaskListViewModelFactory;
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

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        tvRank = new TextView(inflater.getContext());
        tvRank.setGravity(Gravity.CENTER);
        column.addView(tvRank);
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
        PaintingListAdapter adapter = PaintingListAdapterFactory.create(activity, 0, getViewLifecycleOwner(), false, 0);
        rankingContentAdapter = adapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        TaskListViewModel model = new ViewModelProvider(this,
                new TaskListViewModelFactory(activity.getApplication(), TASK_LIST_KEY, "ranking", 8)).get(TaskListViewModel.class);
        model.getTaskList().observe(getViewLifecycleOwner(), adapter::submitList);
    }

    /** Opens the picture at position on the painting screen. */
    public void openTask(int position, PaintingTaskBrief brief, @Nullable String from) {
        FragmentActivity activity = getActivity();
        if (activity != null && brief != null) {
            startActivity(PaintingTaskActivity.createIntent(activity, brief, from != null ? from : "ranking"));
        }
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
