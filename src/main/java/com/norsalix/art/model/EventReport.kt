package com.norsalix.art.model

/**
 * The counts of shown and clicked items gathered between uploads.
 */
data class EventReport(
    var userId: String? = null,
    var deviceId: String? = null,
    var appVersion: String? = null,
    var country: String? = null,
    var date: Int = 0,
    var events: HashMap<String, ReportEventItem> = HashMap(),
) {
    fun clear() {
        events.clear()
    }
}
