/*
 * Local push policy for users inactive three days, with request code 21. isEligible needs the
 * remote-config mode to equal "on", ignoring case, and needs at least three days to have passed
 * since correctTime.
 */
package com.ixvonix.lib

import android.text.TextUtils
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.util.concurrent.TimeUnit

object PushTypeInactive3DaysPolicy : LocalPushType() {
    override val requestCode = 21
    override fun getKey(): String {
        return "PushTypeInactive3Days"
    }

    override fun isEligible(correctTime: Long): Boolean {
        val default = "on"
        val manager = FirebaseRemoteConfigManager.getInstance()
        val defaultMode = manager.defaults["local_push_inactive_3_days"] as String
        val remoteMode: String = manager.getString("local_push_inactive_3_days", defaultMode)
        // An empty remote string falls back to the default mode. With correctTime 80 hours ago,
        // 80h ≥ 72h, so it passes if the mode is on.
        return (if (!TextUtils.isEmpty(remoteMode)) default.equals(remoteMode, ignoreCase = true) else default.equals(defaultMode, ignoreCase = true)) && System.currentTimeMillis() - correctTime >= TimeUnit.DAYS.toMillis(3)
    }

    override fun getDelayDays(): Int {
        return 3
    }
}
