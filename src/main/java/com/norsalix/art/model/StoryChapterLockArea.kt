/*
 * Holds one chapter lock area: two image strings, a priority and an unlock count, each bound to a
 * snake_case JSON key.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Because every parameter has a default, a no-argument constructor exists, and the mapper uses it.
 */
@JsonObject
data class StoryChapterLockArea(
    @JsonField(name = ["priority"])
    var priority: Int = 0,
    @JsonField(name = ["img"])
    var img: String? = null,
    @JsonField(name = ["key_img"])
    var keyImg: String? = null,
    @JsonField(name = ["unlock_props_num"])
    var unlockPropsNum: Int = 0
)
