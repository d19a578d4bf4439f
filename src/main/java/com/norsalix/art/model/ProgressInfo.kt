/*
 * Carries a progress start, an optional end and a repeat flag, with a matching string form.
 */
package com.norsalix.art.model

data class ProgressInfo(
    val progressStart: Int,
    val progressEnd: Int? = null,
    val repeat: Boolean = false,
) {
    override fun toString(): String =
        "ProgressInfo(progressStart=$progressStart, progressEnd=$progressEnd, repeat=$repeat)"
}
