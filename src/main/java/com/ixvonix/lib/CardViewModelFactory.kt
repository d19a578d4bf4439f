/*
 * Gives a ViewModel provider a new CardViewModel, whatever class is requested.
 */
package com.ixvonix.lib

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the CardViewModel. */
class CardViewModelFactory : ViewModelProvider.Factory {
    /**
     * Asking for another class fails later, where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CardViewModel() as T
}
