package com.ixvonix.lib

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.norsalix.art.model.EventAllItemList
import com.norsalix.art.model.EventType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether a card event is running (one of the served events is of the card type), for the card entry. */
class CardViewModel : ViewModel() {
    private val state = MutableStateFlow(false)
    val cardState: StateFlow<Boolean> = state

    private val source = TaskRepository.eventRepository.eventData
    private val observer = Observer<Resource<EventAllItemList>> { resource ->
        val events = resource?.data?.eventItemList ?: return@Observer
        state.value = events.any { it.type == EventType.CARD.type }
    }

    init {
        source.observeForever(observer)
    }

    override fun onCleared() {
        source.removeObserver(observer)
    }
}
