/*
 * A suspend lambda that, when invoked in a coroutine, opens the fragment's painting task through
 * TaskDetailDialogFragment.openTask.
 */
package com.norsalix.art.activity.fragment

import kotlinx.coroutines.CoroutineScope

class TaskDetailSuspendAction(private val fragment: TaskDetailDialogFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TaskDetailDialogFragment.openTask(fragment, fragment.paintingTask)
    }
}
