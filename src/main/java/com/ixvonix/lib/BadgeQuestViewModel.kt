package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.BadgeEventInfo

/** The badges of the badge quest: those whose tasks are all done count as collected. */
class BadgeQuestViewModel(application: Application) : AndroidViewModel(application) {
    private val collected = MutableLiveData<List<BadgeEventInfo>>()

    fun loadCollectedBadges(): LiveData<List<BadgeEventInfo>> {
        collected.value = BadgeEventInfo.badgeInfoMap.values.filter { it.isFinishedAllTasks() }
        return collected
    }
}
