/*
 * Decides from remote config whether the all-user local push is enabled, as a LocalPushType with
 * request code 12 and priority 0.
 */
package com.ixvonix.lib

import android.text.TextUtils
import com.norsalix.art.utils.FirebaseRemoteConfigManager

object AllUserPushType : LocalPushType() {
    override val requestCode: Int
        get() = 12

    override fun getKey(): String = "PushTypeAllUser"

    override val priority: Int
        get() = 0

    override fun isEligible(correctTime: Long): Boolean {
        val manager = FirebaseRemoteConfigManager.getInstance()
        val defaultValue = manager.defaults["local_push_all_user"] as String
        return manager
            .getString(
            "local_push_all_user",
            defaultValue
        ).let {
            // A non-empty remote value decides alone, and an empty one falls back to the default;
            // only a case-insensitive "on" enables the push.
            if (!TextUtils.isEmpty(it)) {
                "on".equals(it, ignoreCase = true)
            } else {
                "on".equals(defaultValue, ignoreCase = true)
            }
        }
    }
}
