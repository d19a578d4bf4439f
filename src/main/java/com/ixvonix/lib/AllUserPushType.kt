package com.ixvonix.lib

import android.text.TextUtils
import com.norsalix.art.utils.FirebaseRemoteConfigManager

object AllUserPushType : PushType() {
    override val code: Int
        get() = 12

    override val typeName: String
        get() = "PushTypeAllUser"

    override val priority: Int
        get() = 0

    override fun isEnabled(block: Long): Boolean {
        val manager = FirebaseRemoteConfigManager.getInstance()
        val defaultValue = manager.defaults["local_push_all_user"] as String
        return manager
            .getString(
            "local_push_all_user",
            defaultValue
        ).let {
            // An empty remote value falls back to the bundled default. Either value is checked
            // against "on", ignoring case.
            if (!TextUtils.isEmpty(it)) {
                StringUtils2.startsWith("on", it, true)
            } else {
                StringUtils2.startsWith("on", defaultValue, true)
            }
        }
    }
}
