package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The swim event's shells: the balance kept in misc_prefs ("prefSwimShellCount"), shared by every
 * screen that shows or spends it.
 */
class RewardViewModel(application: Application) : AndroidViewModel(application) {
    /** The current shell balance. */
    val rewardState: LiveData<Int> = shells

    init {
        if (shells.value == null) shells.value = SetPrefsKt.getInt(application, PREF_SHELL_COUNT)
    }

    companion object {
        const val PREF_SHELL_COUNT = "prefSwimShellCount"

        private val shells = MutableLiveData<Int>()

        /** Stores a new balance (never below 0) and shows it on every observer. */
        @JvmStatic
        fun setShellCount(count: Int) {
            val value = count.coerceAtLeast(0)
            SetPrefsKt.putInt(value, PREF_SHELL_COUNT)
            shells.postValue(value)
        }
    }
}
