package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The unlocked tasks (diamonds, ads, ...) the screens observe, and the unlock actions. */
public class UnlockTaskViewModel extends AndroidViewModel {
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    private final LiveData<List<UnlockTaskInfo>> unlockTasks;

    public UnlockTaskViewModel(@NonNull Application application) {
        super(application);
        this.unlockTasks = UnlockTaskRepository.observeAll();
    }

    /** Every unlock record, newest first; updates when a task is unlocked. */
    public LiveData<List<UnlockTaskInfo>> getUnlockTasks() {
        return unlockTasks;
    }

    /** Unlocks one task in the background; observers see it through getUnlockTasks(). */
    public void unlockTask(String taskId, String type) {
        if (taskId == null) return;
        WRITER.execute(() -> UnlockTaskRepository.unlock(taskId, type));
    }

    /** Unlocks the given tasks at once; runs on the calling thread (not the main thread). */
    public static void unlockTasks(String type, List<String> taskIds) {
        if (taskIds == null) return;
        for (String id : taskIds) {
            if (id != null) UnlockTaskRepository.unlock(id, type);
        }
    }
}
