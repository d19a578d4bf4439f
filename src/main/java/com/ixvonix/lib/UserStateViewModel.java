package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.Set;

/** The ids of the tasks in processing (TaskProcessRegistry), for list screens that skip them. */
public class UserStateViewModel extends ViewModel {
    public final LiveData<Set<String>> userState = TaskProcessRegistry.instance.getIds();
}
