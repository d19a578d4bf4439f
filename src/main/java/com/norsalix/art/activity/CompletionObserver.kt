/*
 * Stores the subscription's Disposable on the activity when subscribed and redraws taskView on
 * completion. Errors are dropped, so the view is not redrawn.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.CompletableObserver
import com.ixvonix.lib.Disposable

class CompletionObserver(private val activity: PaintingTaskActivity) : CompletableObserver {
        override fun onSubscribe(d: Disposable) {
            activity.disposable = d
        }
        override fun onComplete() {
            activity.taskView.invalidate()
        }
        override fun onError(e: Throwable) {
            // Errors are ignored
        }

}
