/*
 * ViewModelProvider factory that ignores the requested class and always returns a new
 * RewardViewModel bound to the stored application.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds a RewardViewModel for the given application. */
class RewardViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RewardViewModel(application) as T
}
