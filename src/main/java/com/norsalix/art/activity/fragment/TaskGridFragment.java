package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvonix.lib.TaskListKeys;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The badge quest's "all" tab (TaskTabAdapter page 0): the quest's pictures, shown by the
 * library's list page on the badge-quest key; finishing one earns its badge.
 */
public final class TaskGridFragment extends Fragment {
    /**
     * The screen's page listener as TaskTabAdapter hands it on (the collected tab calls its twin
     * from its explore-more button); the list page makes no such request.
     */
    public interface Listener {
        void onAction();
    }

    @Nullable
    public Listener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_grid, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentByTag("task_grid") != null) {
            return;
        }
        PaintingTaskListFragment list = new PaintingTaskListFragment();
        Bundle args = new Bundle();
        args.putString("task_list_key", TaskListKeys.BADGE_QUEST);
        args.putString("from", "badge_quest");
        list.setArguments(args);
        getChildFragmentManager().beginTransaction().add(R.id.fl_task_grid, list, "task_grid").commitNow();
    }
}
