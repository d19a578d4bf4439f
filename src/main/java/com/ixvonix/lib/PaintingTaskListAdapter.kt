package com.ixvonix.lib

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norsalix.art.ad.NativeBannerView
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.pages.christmas.R
import kotlinx.coroutines.flow.MutableStateFlow
import java.lang.ref.WeakReference

/**
 * The picture grid of a task list (library categories, collect, ugc): paged briefs from
 * TaskListViewModel, or a fixed list through [submitTasks]. A tap hands the brief to
 * [taskClickListener]; paging progress goes to the [setLoadStatusListener] listener.
 */
open class PaintingTaskListAdapter @JvmOverloads constructor(
    val context: Context,
    val showTitle: Boolean,
    val showTag: Boolean,
    val showProgress: Boolean,
    val showNew: Boolean,
    val enableCollect: Boolean,
    val flagTasks: Int,
    val showHint: Boolean,
    val style: Int,
    val host: Any?,
    val enableModule: Boolean,
    val halloweenLock: Boolean,
    val staggered: Boolean,
    val wallpaper: Boolean = false,
) : PagedListAdapter<PaintingTaskBrief, RecyclerView.ViewHolder>(DIFF) {

    interface ClickListener {
        fun onClickAt(view: View, position: Int, item: PaintingTaskBrief)
    }

    interface LoadStatusListener {
        fun onLoadStatusChanged(status: LoadStatus)
    }

    /** A picture cell; the first cell of a hint-enabled list can point the user at it. */
    open class TaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: ImageView? = view.findViewById(R.id.iv_preview)
    }

    class HintViewHolder(view: View) : TaskViewHolder(view) {
        /** Draws the user's eye to the first picture. */
        fun showHintGuide() {
            itemView.animate().scaleX(1.05f).scaleY(1.05f).setDuration(300L)
                .withEndAction { itemView.animate().scaleX(1f).scaleY(1f).setDuration(300L).start() }
                .start()
        }
    }

    /** A native ad cell. */
    class NativeBannerHolder(val bannerView: NativeBannerView) : RecyclerView.ViewHolder(bannerView)

    var taskClickListener: ClickListener? = null
    private var loadStatusListener: LoadStatusListener? = null
    var isRemoveAd = false
    /** The alternative cell layout (theme-flagged lists); read when cells are created. */
    var altLayout = false
    var halloweenPrice: String? = null
    /** True while the first picture's hint should show (hint lists, until a picture is opened). */
    val showHintGuide = MutableStateFlow(false)
    val nativeBannerHolders = ArrayList<WeakReference<NativeBannerHolder>>()
    /** The fixed list given by [submitTasks], used instead of a paged one. */
    private var fixedTasks: List<PaintingTaskBrief>? = null
    var previewFirst = -1
    var previewLast = -1

    fun setLoadStatusListener(listener: LoadStatusListener?) {
        loadStatusListener = listener
    }

    /** Reports a paging state to the listener. */
    fun notifyLoadStatus(status: LoadStatus) {
        loadStatusListener?.onLoadStatusChanged(status)
    }

    /** Shows a fixed list (not paged). */
    /** Pictures being unlocked (an ad or purchase is running); their cards are redrawn. */
    var unlockTaskInfos: List<com.norsalix.art.database.entity.UnlockTaskInfo>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun submitTasks(tasks: List<PaintingTaskBrief>) {
        fixedTasks = ArrayList(tasks)
        notifyDataSetChanged()
        showHintGuide.value = showHint && tasks.isNotEmpty()
    }

    override fun submitList(pagedList: PagedList<PaintingTaskBrief>?) {
        fixedTasks = null
        super.submitList(pagedList)
        showHintGuide.value = showHint && (pagedList?.isNotEmpty() == true)
    }

    fun getTask(position: Int): PaintingTaskBrief? =
        fixedTasks?.getOrNull(position) ?: if (fixedTasks == null && position in 0 until super.getItemCount()) getItem(position) else null

    override fun getItemCount(): Int = fixedTasks?.size ?: super.getItemCount()

    override fun getItemViewType(position: Int): Int =
        if (getTask(position)?.taskType == 3 && !isRemoveAd) TYPE_AD else if (position == 0 && showHint) TYPE_HINT else TYPE_TASK

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_AD) {
            val view = NativeBannerView(parent.context, null)
            view.autoLoad = false
            val holder = NativeBannerHolder(view)
            nativeBannerHolders.add(WeakReference(holder))
            return holder
        }
        val layout = if (wallpaper) R.layout.layout_painting_task_brief_wallpaper_item else R.layout.layout_painting_task_brief_item
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return if (viewType == TYPE_HINT) HintViewHolder(view) else TaskViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val brief = getTask(position) ?: return
        if (holder is NativeBannerHolder) {
            holder.bannerView.loadAd(holder.bannerView.context)
            return
        }
        val taskHolder = holder as TaskViewHolder
        val preview = taskHolder.preview
        if (preview != null) {
            // Finished pictures show their coloured version.
            val url = if (brief.executeStatus == ExecuteStatus.Done && brief.previewFinish != null) brief.previewFinish else brief.thumb ?: brief.preview
            try {
                Glide.with(preview.context).load(url).into(preview)
            } catch (e: RuntimeException) {
                DebugLog.logWarning("PaintingTaskListAdapter", "preview of ${brief.id} not loaded: $e")
            }
            preview.contentDescription = brief.title ?: brief.id
        }
        holder.itemView.setOnClickListener { view ->
            val index = holder.bindingAdapterPosition
            val item = if (index >= 0) getTask(index) else null
            if (item != null) {
                showHintGuide.value = false
                taskClickListener?.onClickAt(view, index, item)
            }
        }
    }

    /** A two-column grid; ad cells and the hint style span the whole row. */
    fun createLayoutManager(adapter: PaintingTaskListAdapter, isGallery: Boolean, wide: Boolean): RecyclerView.LayoutManager {
        val spans = if (wide) 3 else 2
        val manager = GridLayoutManager(context, spans)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (position < adapter.itemCount && adapter.getItemViewType(position) == TYPE_AD) spans else 1
        }
        return manager
    }

    /** Even gaps between the cells. */
    fun createItemDecoration(resources: Resources): RecyclerView.ItemDecoration {
        val gap = (resources.displayMetrics.density * 6).toInt()
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.set(gap, gap, gap, gap)
            }
        }
    }

    /** The cells on screen; their previews are the ones to keep animating. */
    fun updatePreviewRange(first: Int, last: Int) {
        previewFirst = first
        previewLast = last
    }

    companion object {
        const val TYPE_TASK = 0
        const val TYPE_HINT = 1
        const val TYPE_AD = 2

        val DIFF = object : DiffUtil.ItemCallback<PaintingTaskBrief>() {
            override fun areItemsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief): Boolean =
                oldItem.id == newItem.id && oldItem.taskType == newItem.taskType

            override fun areContentsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief): Boolean =
                oldItem == newItem && oldItem.executeStatus == newItem.executeStatus
        }
    }
}
