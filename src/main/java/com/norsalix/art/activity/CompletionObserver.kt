package com.norsalix.art.activity

import com.ixvonix.lib.RxCompletableObserver
import com.ixvonix.lib.RxDisposable

/**
 * Stores the subscription in the activity and redraws the canvas when the work completes.
 */
class CompletionObserver(private val activity: PaintingTaskActivity) : RxCompletableObserver {
        override fun onSubscribe(d: RxDisposable) {
            // Kept so the activity can dispose of it later.
            activity.disposable = d
        }
        override fun onComplete() {
            activity.taskView.invalidate()
        }
        override fun onError(e: Throwable) {
            // Errors are ignored
        }

}
