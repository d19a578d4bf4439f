package com.norsalix.art.activity.fragment

import android.view.View

/** The library's badge-quest entry is shown while the quest state says there is something for the user. */
class BadgeQuestObserver(private val entry: View?) : (Boolean?) -> Unit {
    override fun invoke(active: Boolean?) {
        entry?.visibility = if (active == true) View.VISIBLE else View.GONE
    }
}
