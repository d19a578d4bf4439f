/*
 * Waits five seconds, then on the main thread either opens the painting task directly or takes the
 * unlock-ad path, and afterwards hides the view and dismisses the dialog.
 */
package com.ixvonix.lib

import android.view.View
import androidx.fragment.app.DialogFragment
import com.norsalix.art.activity.fragment.SwimEventFragment
import com.norsalix.art.model.PaintingTaskBrief
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun playSelectAnimations(
    fragment: SwimEventFragment,
    brief: PaintingTaskBrief,
    view: View,
    dialog: DialogFragment
) {
    delay(5000);withContext(Dispatchers.Main) {
        val canShowUnlockAd = SwimEventFragment.canShowUnlockAd(fragment)
        if (!canShowUnlockAd) {
            fragment.openPaintingTask(brief)
        } else {
            SwimEventFragment.handleUnlockClick(fragment, brief)
        }
        view.visibility = View.GONE
        // Allowing state loss lets the dismissal go through even if the fragment's state was saved
        // during the delay.
        dialog.dismissAllowingStateLoss()
    }}
