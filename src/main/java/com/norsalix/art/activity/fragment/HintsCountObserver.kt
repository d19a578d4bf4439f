package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.ToastHelper

/** Tells the user when hints were added while the library is open (e.g. a reward came in). */
class HintsCountObserver(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) : (Int?) -> Unit {
    private var last: Int? = null

    override fun invoke(count: Int?) {
        val previous = last
        last = count
        if (count != null && previous != null && count > previous && fragment.isResumed) {
            ToastHelper.makeText(activity, "+${count - previous} hints", ToastHelper.DEFAULT_DURATION).show()
        }
    }
}
