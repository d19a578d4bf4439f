/*
 * Each emitted Boolean, true or false alike, asks the fragment to show its hint guide, but only
 * while the given scope is still active.
 */
package com.norsalix.art.activity.fragment

import kotlinx.coroutines.CoroutineScope
import com.ixvonix.lib.FlowCollector
import kotlinx.coroutines.isActive

class RetryWhenEnabledCollector(
        private val scope: CoroutineScope,
        private val fragment: PaintingTaskListFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (scope.isActive) {
            fragment.showHintGuideIfReady()
        }
    }
}
