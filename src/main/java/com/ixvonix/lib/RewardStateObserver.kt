package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.SwimEventFragment
import com.norsalix.art.activity.fragment.SwimEventFragment.Companion.setButtonState

/**
 * Shows the shell balance on the swim event screen. The event can start while the balance covers
 * [START_COST] and fewer than [cardCount] cards are unlocked (see "prefSwimTaskUnlockIdSet").
 */
class RewardStateObserver(private val fragment: SwimEventFragment, private val cardCount: Int) : Observer<Int> {
    override fun onChanged(value: Int) {
        val activity = fragment.activity ?: return
        fragment.shellCount.text = value.toString()
        val unlocked = activity.applicationContext
            .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .getStringSet("prefSwimTaskUnlockIdSet", null)?.size ?: 0
        fragment.isReady = value >= START_COST && unlocked < cardCount
        fragment.tvStart.setButtonState(fragment.isReady, true)
    }

    companion object {
        /** Shells one start costs. */
        const val START_COST = 300
    }
}
