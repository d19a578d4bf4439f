/*
 * Feeds visibility states into this collector: a false initVisibility emits false once; otherwise
 * a flow built from the view is deduplicated and collected with collectLatest, cancelling stale
 * handling on each change.
 */
package com.ixvonix.lib

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

suspend fun FlowCollector<Boolean>.ViewVisibilityContinuation(
    view: View,
    initVisibility: Boolean?
) {
    if (initVisibility != false) {

        flow(ResumedFlowBlock(view))
            .distinctUntilChanged()
            .collectLatest(ResumedStateCollector(this))
    } else {
        emit(false)
    }
}
