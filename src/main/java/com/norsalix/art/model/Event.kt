package com.norsalix.art.model

/**
 * The events the app has its own screens for, each by the key (event id) the server lists it
 * under. Other events in the list open by their type (card, puzzle, badge).
 */
class Event private constructor(val key: String, val name: String) {

    override fun toString(): String = "Event($name, $key)"

    companion object {
        val PRINCESS_EVENT = Event("5iKwYwQcOQ", "princess_event")
        val FURIOUS_RACING_EVENT = Event("4BDahcVw_g", "furious_racing_event")
        val SWIM_EVENT = Event("ovHt2bYTjV", "swim_event")
        val CONSTELLATIONS_2023 = Event("G23Y4ePCef", "constellations_2023")
        val SCRATCHCARD_EVENT = Event("MGrfhk5e8e", "scratchcard_event")
        val XMAS_JOURNEY_2022 = Event("xmas_journey_2022", "xmas_journey_2022")
        val CHUCKY_STORY_EVENT = Event("chucky_story_event", "chucky_story_event")
        val CAR_STORY_EVENT = Event("car_story_event", "car_story_event")

        val all: List<Event> = listOf(
            PRINCESS_EVENT, FURIOUS_RACING_EVENT, SWIM_EVENT, CONSTELLATIONS_2023, SCRATCHCARD_EVENT,
            XMAS_JOURNEY_2022, CHUCKY_STORY_EVENT, CAR_STORY_EVENT,
        )

        /** Events whose season is over: their list entries and banners are dropped. */
        val deprecatedEventList: List<Event> = emptyList()

        fun of(key: String?): Event? = all.firstOrNull { it.key == key }

        fun isStoryEvent(key: String?): Boolean =
            key == CHUCKY_STORY_EVENT.key || key == CAR_STORY_EVENT.key

        /** A banner leading to an event shows unless that event is deprecated. */
        fun canShowOnBanner(targetId: String?): Boolean =
            targetId != null && deprecatedEventList.none { it.key == targetId }
    }
}
