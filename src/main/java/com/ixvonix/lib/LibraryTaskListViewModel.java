package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norsalix.art.tasklist.LibraryTaskData;

import java.util.List;

/** The library screen's categories, from LibraryTaskRepository (loaded on creation). */
public final class LibraryTaskListViewModel extends ViewModel {
    /** Whether the badge quest entry has something new (no quests are served: stays false). */
    public final MutableLiveData<Boolean> badgeQuestState = new MutableLiveData<>(false);

    public LibraryTaskListViewModel() {
        LibraryTaskRepository.load(AppContextHolder.getContext(), false);
    }

    public LiveData<Resource<List<LibraryTaskData>>> taskList() {
        return LibraryTaskRepository.instance.taskLists();
    }

    /** The categories last received, or null. */
    public List<LibraryTaskData> getCachedData() {
        return LibraryTaskRepository.instance.cachedData;
    }

    public MutableLiveData<Boolean> getBadgeQuestState() {
        return badgeQuestState;
    }
}
