/*
 * One LiveData holding the badge quest's event, refreshed by badgeInfo().
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.BadgeEventInfo

/** The badge of the badge quest list (BadgeEventInfo.badgeInfoMap under TaskListKeys.BADGE_QUEST). */
class BadgeInfoViewModel(application: Application) : AndroidViewModel(application) {
    private val info = MutableLiveData<BadgeEventInfo?>()

    fun badgeInfo(): LiveData<BadgeEventInfo?> {
        // Re-read from the map on every call, so each call pushes the current entry, or null when
        // there is none, to the same observers.
        info.value = BadgeEventInfo.badgeInfoMap[TaskListKeys.BADGE_QUEST]
        return info
    }
}
