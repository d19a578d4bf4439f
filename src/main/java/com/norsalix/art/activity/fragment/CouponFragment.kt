package com.norsalix.art.activity.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** The user's coupons; offered only when remote config turns coupons on. */
class CouponFragment : Fragment() {
    companion object {
        /** The list shows every coupon, used or not. */
        const val MODE = 0

        /** Coupons are on when remote config's "enable_coupon" says so (off by default). */
        fun isEnabled(context: Context): Boolean =
            FirebaseRemoteConfigManager.getInstance().getBoolean("enable_coupon", false)
    }
}
