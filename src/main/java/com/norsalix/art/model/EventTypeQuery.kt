package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * A query parameter for event type.
 */
@JsonObject
data class EventTypeQuery(
    @JsonField(name = ["eventType"])
    var eventType: Int = EventType.CARD.type,
)
