/*
 * Builds a BannerListViewModel from the application it was given.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the library's BannerListViewModel. */
class BannerListViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BannerListViewModel(application) as T
}
