/*
 * Sets up EmptyStateAdapter for the user's uploaded pictures by giving it the UGC empty-state
 * title and subtitle. The empty state's start-now tap is routed to listener.onUploadClick.
 */
package com.ixvonix.lib

import android.content.Context
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.pages.christmas.R

/** The user's uploaded pictures; while there are none, a row offers to upload one. */
class UgcAdapter(context: Context, showTitle: Boolean, showTag: Boolean) :
    EmptyStateAdapter(context, showTitle, showTag, 3, null) {

    interface Listener {
        fun onUploadClick()
    }

    var listener: Listener? = null

    init {
        emptyTitleId = R.string.empty_message_ugc_title
        emptySubtitleId = R.string.empty_message_ugc_subtitle
        // The listener is read when the tap happens, so it may be set after construction; while it
        // is null the tap does nothing.
        startNowClickListener = object : StartNowViewHolder.StartNowClickListener {
            override fun onStartNowClick() {
                listener?.onUploadClick()
            }
        }
    }

    fun setPaintingTasks(tasks: PagedList<PaintingTaskBrief>?) {
        // A null list is passed to submitList as it is.
        submitList(tasks)
    }
}
