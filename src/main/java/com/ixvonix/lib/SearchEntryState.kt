package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData

/** Whether the library's search entry is offered (true by default); shared through SearchStateHolder. */
class SearchEntryState {
    val data = MutableLiveData(true)
}
