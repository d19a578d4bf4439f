/*
 * On unlock, runs HalloweenUnlockSource on the io scheduler and hands its completion to
 * UnlockConsumer on the main thread. Whether or not it is unlocked, the flag is written to the
 * adapter and every item is redrawn right away, without waiting for that background work to
 * finish.
 */
package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.HalloweenUnlockSource
import com.ixvonix.lib.AndroidSchedulers
import com.ixvonix.lib.CompletableObserveOn
import com.ixvonix.lib.SchedulerProvider
import com.ixvonix.lib.TaskObservable

class HalloweenUnlockHandler(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListFragment
) : (Boolean) -> Unit {
    override fun invoke(isUnlockHalloween: Boolean) {
        if (isUnlockHalloween) {
            CompletableObserveOn(
                TaskObservable(HalloweenUnlockSource(fragment))
                    .subscribeOn(SchedulerProvider.io),
                AndroidSchedulers.mainThread()
            ).subscribe(UnlockConsumer(activity))
        }
        fragment.mPaintingTaskAdapter.halloweenUnlocked = isUnlockHalloween
        fragment.mPaintingTaskAdapter.notifyDataSetChanged()
    }
}
