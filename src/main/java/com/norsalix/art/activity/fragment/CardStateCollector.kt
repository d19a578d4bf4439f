package com.norsalix.art.activity.fragment

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/** Shows the library's card-event entry while a card event runs. */
class CardStateCollector(private val fragment: PaintingTaskListContainerFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.cardNavView?.visibility = if (value) View.VISIBLE else View.GONE
    }
}
