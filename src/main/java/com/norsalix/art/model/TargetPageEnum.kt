package com.norsalix.art.model

/** The page a daily task sends the player to (the remote task list's targetPage). */
enum class TargetPageEnum(val value: String) {
    TARGET_PAGE_RECOMMEND("recommend")
}
