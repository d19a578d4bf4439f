package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by a screen and the lucky-flop dialog it holds: the task the flipped card rewards is
 * unlocked and announced to the screen through rewardedTaskId.
 */
public class ParentViewModel extends ViewModel {
    public final MutableLiveData<String> rewardedTaskId = new MutableLiveData<>();

    /** Unlocks the rewarded task (an empty id only clears nothing) and tells the observers. */
    public void rewardTask(String taskId) {
        if (taskId == null || taskId.isEmpty()) return;
        PaintingTaskStore.saveUnlockedTask(AppContextHolder.getContext(), taskId);
        rewardedTaskId.postValue(taskId);
    }
}
