package com.ixvonix.lib;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The ids of tasks that are being worked on in the background (saved, reset, prepared); a list
 * screen does not open such a task until it is done.
 */
public final class TaskProcessRegistry {
    public static final TaskProcessRegistry instance = new TaskProcessRegistry();

    private final Set<String> ids = new LinkedHashSet<>();
    private final MutableLiveData<Set<String>> idsLiveData = new MutableLiveData<>(Collections.emptySet());

    private TaskProcessRegistry() {
    }

    public synchronized boolean isProcessing(String taskId) {
        return ids.contains(taskId);
    }

    /** Marks the task as being processed. */
    public synchronized void start(String taskId) {
        if (taskId != null && ids.add(taskId)) publish();
    }

    /** Marks the task's processing as done. */
    public synchronized void finish(String taskId) {
        if (ids.remove(taskId)) publish();
    }

    /** A copy of the id set, replaced on every change. */
    public LiveData<Set<String>> getIds() {
        return idsLiveData;
    }

    private void publish() {
        Set<String> copy = Collections.unmodifiableSet(new LinkedHashSet<>(ids));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            idsLiveData.setValue(copy);
        } else {
            idsLiveData.postValue(copy);
        }
    }
}
