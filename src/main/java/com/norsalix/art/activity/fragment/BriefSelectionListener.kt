/*
 * Acts when the gift dialog closes by opening the chosen brief through the fragment at position 0
 * under the fragment's taskListKey. Opening the dialog does nothing here. For a jigsaw brief,
 * closing throws a RuntimeException instead of opening anything.
 */
package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.model.PaintingTaskBrief

class BriefSelectionListener(
    private val brief: PaintingTaskBrief,
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListFragment,
    source: String?
) : OpenGiftDialogFragment.OpenGiftListener {
    override fun onOpen() {}

    override fun onClose() {
        if (brief.isJigsaw) {
            val fm = activity.supportFragmentManager
            throw RuntimeException("Should not be here")
        } else {
            fragment.openTask(
                0,
                brief,
                fragment.taskListKey,
            )
        }
    }
}
