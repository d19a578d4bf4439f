/*
 * One observer class serves two callers, chosen by constructor. The ThemeDetailActivity form sets
 * activity, and the click form sets the LiveData, host, task, listener and fragment while leaving
 * activity null. onChanged branches on whether activity is null.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.UgcListFragment;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlock records for a screen. Theme screen: its copy of all unlocked tasks (the list badges follow
 * it). UGC card click: one task's record, read once; an unlocked task opens, a locked one goes to
 * the ad unlock.
 */
public final class UnlockInfoObserver implements Observer<Object> {
    public final ThemeDetailActivity activity;
    public final int action;

    public final LiveData<UnlockTaskInfo> data;
    public final FragmentActivity host;
    public final PaintingTaskBrief task;
    public final UgcListFragment.TaskItemListener listener;
    public final UgcListFragment fragment;

    /**
     * Theme form: every change replaces the activity's list, and the adapter's badges are updated
     * if the adapter exists.
     */
    public UnlockInfoObserver(ThemeDetailActivity activity, int action) {
        this.activity = activity;
        this.action = action;
        this.data = null;
        this.host = null;
        this.task = null;
        this.listener = null;
        this.fragment = null;
    }

    /**
     * Click form: activity is null and action is -1, and the null activity is what sends onChanged
     * down the click path.
     */
    public UnlockInfoObserver(LiveData<UnlockTaskInfo> data, FragmentActivity host, PaintingTaskBrief task,
                              UgcListFragment.TaskItemListener listener, UgcListFragment fragment) {
        this.activity = null;
        this.action = -1;
        this.data = data;
        this.host = host;
        this.task = task;
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (activity != null) {
            // The value is copied into a new list, so the activity's list is not the LiveData's
            // own object; a null value becomes an empty list.
            List<UnlockTaskInfo> list = value != null ? new ArrayList<>((List<UnlockTaskInfo>) value) : new ArrayList<>();
            activity.unlockTaskInfos = list;
            PaintingListAdapter adapter = activity.paintingTaskAdapter;
            if (adapter != null) {
                adapter.updateUnlockTaskInfos(list);
            }
            return;
        }
        // One answer is enough for a click.
        data.removeObserver(this);
        // The observer is already removed at this point, so a later update cannot act a second
        // time; if the fragment is detached, the one answer is dropped.
        if (fragment.getActivity() == null) return;
        // A record means the task is unlocked, so it opens; null means there is no record, so the
        // user is sent to the ad unlock.
        if (value != null) {
            listener.openTaskOrUpload(task, true);
        } else {
            listener.unlockByAd(task);
        }
    }
}
