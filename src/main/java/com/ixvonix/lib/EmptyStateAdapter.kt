/*
 * Switches a task list between two modes by whether the parent list holds any item. With items,
 * every count, view type, holder and bind goes to PaintingTaskListAdapter unchanged. When the
 * parent list is empty, position 0 is the start-now row and positions 1 and later show
 * recommendTasks through the parent's task holder. Assigning recommendTasks does not notify the
 * view, so callers set it and then call refreshRecommend.
 */
package com.ixvonix.lib

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.NoDataView

/**
 * A task list that, while it holds no picture, shows a "start now" row (title, subtitle and
 * button) followed by the recommended pictures ([recommendTasks]).
 */
open class EmptyStateAdapter(
    context: Context,
    showTitle: Boolean,
    showTag: Boolean,
    flagTasks: Int,
    host: Any?,
) : PaintingTaskListAdapter(
    context, showTitle, showTag, true, true, AppConfig.enableCollect, flagTasks, false, 0, host,
    false, false, false
) {
    /**
     * Ids passed to StartNowViewHolder.bind for the start-now row; they stay 0 until a caller sets
     * them.
     */
    var emptyTitleId = 0
    var emptySubtitleId = 0
    var startNowClickListener: StartNowViewHolder.StartNowClickListener? = null
    var recommendTasks: List<PaintingTaskBrief> = emptyList()

    /** True while the list itself is empty (the start-now row shows). */
    val isShowingEmpty: Boolean
        get() = super.getItemCount() == 0

    fun refreshRecommend() {
        notifyDataSetChanged()
    }

    /**
     * In empty mode one row is added for start-now: three recommendations give a count of 4, and
     * with none the count is still 1.
     */
    override fun getItemCount(): Int =
        if (isShowingEmpty) 1 + recommendTasks.size else super.getItemCount()

    override fun getItemViewType(position: Int): Int = when {
        !isShowingEmpty -> super.getItemViewType(position)
        position == 0 -> TYPE_START_NOW
        else -> TYPE_RECOMMEND
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_START_NOW -> StartNowViewHolder(NoDataView(parent.context))
        // Recommended rows are built with the parent's TYPE_TASK holder, so they look like
        // ordinary task rows.
        TYPE_RECOMMEND -> super.onCreateViewHolder(parent, TYPE_TASK)
        else -> super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!isShowingEmpty) {
            super.onBindViewHolder(holder, position)
            return
        }
        if (holder is StartNowViewHolder) {
            holder.bind(emptyTitleId, emptySubtitleId, startNowClickListener)
            return
        }
        // Position 1 maps to recommendTasks[0]; a position past the end of the list binds nothing.
        val brief = recommendTasks.getOrNull(position - 1) ?: return
        val preview = (holder as? TaskViewHolder)?.preview
        if (preview != null) {
            try {
                // The thumb is used when present, otherwise the preview; a RuntimeException from
                // Glide is logged so the bind still sets the click listener.
                Glide.with(preview.context).load(brief.thumb ?: brief.preview).into(preview)
            } catch (e: RuntimeException) {
                DebugLog.logWarning("EmptyStateAdapter", "preview of ${brief.id} not loaded: $e")
            }
        }
        // The index is read at click time from bindingAdapterPosition, so a row that has moved
        // reports its current item; RecyclerView's NO_POSITION (-1) gives -2, which getOrNull
        // turns into null, so nothing is reported.
        holder.itemView.setOnClickListener { view ->
            val index = holder.bindingAdapterPosition - 1
            val item = recommendTasks.getOrNull(index)
            if (item != null) taskClickListener?.onClickAt(view, index, item)
        }
    }

    companion object {
        const val TYPE_START_NOW = 10
        const val TYPE_RECOMMEND = 11
    }
}
