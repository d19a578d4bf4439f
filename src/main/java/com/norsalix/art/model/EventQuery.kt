/*
 * Holds the event keys string, which defaults to empty, mapped to the JSON field "keys".
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.JsonField

@JsonObject
data class EventQuery(
    @JsonField(name = ["keys"]) var keys: String = "",
) {
    override fun toString(): String = "EventQuery(keys=$keys)"
}
