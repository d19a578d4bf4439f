package com.ixvonix.lib

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.view.NoDataView

/** The "start now" row of an empty list: its texts and a button for the screen's action. */
class StartNowViewHolder(val noDataView: NoDataView) : RecyclerView.ViewHolder(noDataView) {
    interface StartNowClickListener {
        fun onStartNowClick()
    }

    init {
        noDataView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bind(titleId: Int, subtitleId: Int, listener: StartNowClickListener?) {
        noDataView.setMessages(titleId, subtitleId)
        noDataView.setButtonOnClickListener(if (listener == null) null else View.OnClickListener { listener.onStartNowClick() })
    }
}
