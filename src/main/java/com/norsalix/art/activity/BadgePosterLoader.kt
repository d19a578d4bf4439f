/*
 * Suspends the caller until BadgeEventActivity.Launcher.shareBadge, given the activity, the badge
 * event's bright top image and the continuation, resumes it or returns directly.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.Resource
import com.norsalix.art.model.BadgeEventInfo

class BadgePosterLoader(private val activity: DeveloperActivity, private val badgeEventResult: Resource<BadgeEventInfo>) {

    suspend fun load() {
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { BadgeEventActivity.Launcher.shareBadge(activity, badgeEventResult.data?.badgeTopImgBright, it) }
    }
}
