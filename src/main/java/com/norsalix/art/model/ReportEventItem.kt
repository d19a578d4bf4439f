package com.norsalix.art.model

/**
 * Counts for one item in an EventReport.
 */
data class ReportEventItem(
    var view: Int = 0,
    var click: Int = 0,
    var finish: Int = 0,
    var share: Int = 0,
    var start: Int = 0,
)
