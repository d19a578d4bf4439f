package com.ixvonix.lib

import androidx.lifecycle.ViewModel

/** Which badges the user has lit (misc_prefs "prefHalloweenDailyLightBadgeIdSet", as DailyBadgeViewModel keeps them). */
class BadgeViewModel : ViewModel() {
    fun isBadgeUnlocked(key: String): Boolean =
        key.isNotEmpty() && SetPrefsKt.getStringSet("prefHalloweenDailyLightBadgeIdSet").contains(key)
}
