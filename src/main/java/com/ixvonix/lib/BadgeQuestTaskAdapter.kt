package com.ixvonix.lib

import android.content.Context
import com.norsalix.art.model.BadgeEventInfo

/** The badge quest list: its pictures, and the quest's badge (a click on it goes to [onBadgeClickListener]). */
class BadgeQuestTaskAdapter(context: Context, host: Any?) : PaintingTaskListAdapter(
    context, false, true, true, true, AppConfig.enableCollect, 0, false, 0, host,
    false, false, false
) {
    var onBadgeClickListener: (() -> Unit)? = null
    var badgeInfo: BadgeEventInfo? = null

    fun updateBadgeInfo(info: BadgeEventInfo?) {
        badgeInfo = info
        notifyDataSetChanged()
    }
}
