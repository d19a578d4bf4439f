/*
 * Drives a grid RecyclerView for a search screen that switches among layouts of recent-search
 * chips, suggested-word chips, section titles and picture cards. Callers feed data through
 * setSearchResults, setSearchResult or updateData, and updateState then picks one SearchState from
 * whether a query exists and which lists are empty. getItemCount, getItemViewType and getTaskAt
 * all branch on that state to map a row position to a row kind and a picture. bindTaskItem fills
 * each card's image, progress, tag, price and video labels, and tracks in exposedPositions which
 * cards may play the press animation. Clicks and long presses go to the SearchActionListener given
 * to the constructor.
 */
package com.norsalix.art.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.CollectClickListener
import com.ixvonix.lib.ClickHandler5 as ClickHandler1
import com.ixvonix.lib.ClickListener
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.FileUtils
import com.ixvonix.lib.GifPreviewRunnable
import com.ixvonix.lib.HotWordRepository
import com.ixvonix.lib.LoadPreviewRunnable
import com.ixvonix.lib.LongClickListener
import com.ixvonix.lib.MathUtils
import com.ixvonix.lib.NetworkUtils
import kotlin.Pair as PairHolder
import com.ixvonix.lib.DispatchRunnable7 as PreviewImageRunnable
import com.ixvonix.lib.ProgressImageView2
import com.ixvonix.lib.SearchState
import com.ixvonix.lib.Settings
import com.ixvonix.lib.ViewClickHandler2
import com.ixvonix.lib.isNightTheme
import com.ixvonix.lib.isPurpleTitle
import com.ixvonix.lib.isTablet
import com.ixvonix.lib.isWhiteTitle
import com.ixvonix.lib.shouldHideDoneLabel
import com.ixvonix.lib.shouldSkipLongClick
import com.paint.by.numbers.coloring.pages.christmas.R
import com.paint.by.numbers.coloring.pages.christmas.R as BigoR
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.HotWord
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief

/**
 * recentList is copied into recentQueries, so later changes to the caller's list are not seen;
 * taskClickListener becomes the replaceable listener passed to every new holder.
 */
class SearchResultAdapter(
    val context: Context,
    recentList: ArrayList<String>,
    taskClickListener: SearchActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: SearchActionListener = taskClickListener
    /**
     * Starts on the recent-searches layout; init and updateState replace it.
     */
    var currentState: SearchState = STATE_RECENT
    var currentQuery = ""
    val searchTasks = ArrayList<PaintingTaskBrief>()
    val hotTasks = ArrayList<PaintingTaskBrief>()
    val recentQueries = ArrayList<String>()
    val recommendQueries = ArrayList<HotWord>()
    /**
     * Positions whose card has a local file or the blind placeholder shown, plus whatever the
     * remote loaders add; the touch listener only scales a card whose position is in this set.
     */
    var exposedPositions = LinkedHashSet<Int>()
    var previewCache = PairHolder<Int?, PaintingTaskBrief?>(null, null)
    var gifPreviewCache = PairHolder<Int?, PaintingTaskBrief?>(null, null)
    var unlockTasks: List<UnlockTaskInfo>? = null
    /**
     * Either this flag or showVideoLabelGuard being true hides the video-ad label on every card.
     */
    var hideVideoLabel = false
    var showVideoLabelGuard = false
    val showPreviewCrop = true
    val showSubScript = true
    val showCollect = true
    val compactLayout = true

    init {
        recentQueries.addAll(recentList)
        // Suggested words come from the live hot-word value, or from the built-in defaults while
        // that value is null.
        recommendQueries.addAll(HotWordRepository.hotWords.value ?: HotWordRepository.defaultHotWords)

        // With no recent searches the screen opens on just the hot title and the suggested words.
        if (recentQueries.isEmpty()) {
            currentState = STATE_EMPTY_HOT
        }
    }

    /**
     * Replaces both picture lists (null means empty), stores the query (null becomes ""), re-picks
     * the state and rebinds every row. The lists must be filled before updateState runs, since it
     * reads their sizes.
     */
    fun setSearchResults(
        query: String?,
        searchTasks: List<PaintingTaskBrief>?,
        hotTasks: List<PaintingTaskBrief>?
    ) {
        this.searchTasks.clear()
        searchTasks?.let { this.searchTasks.addAll(it) }

        this.hotTasks.clear()
        hotTasks?.let { this.hotTasks.addAll(it) }

        currentQuery = query ?: ""
        updateState(query)
        notifyDataSetChanged()
    }

    /**
     * Picks the layout from whether query is non-empty and which lists are empty; recentQueries
     * only matters without a query, searchTasks only with one. Example: query "cat" with 40
     * matches and 10 hot pictures gives STATE_QUERY_PAGED (matches only), while 39 matches and 10
     * hot pictures gives STATE_QUERY_MIXED (matches, a title, then hot pictures).
     */
    fun updateState(query: String?) {
        val hasQuery = !query.isNullOrEmpty()

        currentState = when {
            !hasQuery && hotTasks.isEmpty() && recentQueries.isEmpty() -> STATE_EMPTY_HOT
            !hasQuery && hotTasks.isEmpty() && recentQueries.isNotEmpty() -> STATE_RECENT
            !hasQuery && hotTasks.isNotEmpty() && recentQueries.isEmpty() -> STATE_RESULTS_ONLY
            !hasQuery && hotTasks.isNotEmpty() && recentQueries.isNotEmpty() -> STATE_RECENT_RESULTS
            hasQuery && searchTasks.isEmpty() && hotTasks.isEmpty() -> STATE_BLANK
            hasQuery && searchTasks.isEmpty() && hotTasks.isNotEmpty() -> STATE_QUERY_RESULTS_ONLY
            // Forty or more matches, or any matches with no hot pictures, show the matches alone.
            hasQuery && (searchTasks.size >= 40 || (searchTasks.isNotEmpty() && hotTasks.isEmpty())) -> STATE_QUERY_PAGED
            hasQuery && searchTasks.isNotEmpty() && searchTasks.size < 40 && hotTasks.isNotEmpty() -> STATE_QUERY_MIXED
            else -> STATE_EMPTY_HOT
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val lm = recyclerView.layoutManager
        val glm = (if (lm is GridLayoutManager) lm else null) ?: return
        // Titles and chip rows (view types below 7) fill a whole row, 4 spans on tablets and 2
        // otherwise, while each picture card takes 1 span. Nothing is set when the layout manager
        // is not a GridLayoutManager.
        glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (getItemViewType(position) < 7) {
                    if (context.isTablet()) 4 else 2
                } else {
                    1
                }
            }
        }
    }

    /**
     * Types 0 to 6 are titles and chip rows; 7 and 9 are left-column cards, 8 and 10 right-column
     * cards; any other type gets a plain card holder. Inflating against parent without attaching
     * gives each view layout params, which the margin holders cast to MarginLayoutParams.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_search_recent_title, parent, false)
                return RecentTitleViewHolder(viewType, view, listener)
            }

            1 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_search_recent_query, parent, false)
                return RecentQueryViewHolder(view, listener)
            }

            2 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_search_hot_title, parent, false)
                return RefreshTitleViewHolder(view, viewType)
            }

            3 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_search_recommend_query, parent, false)
                return RecommendQueryViewHolder(view, recommendQueries, listener)
            }

            4 -> {
                // Under the night theme the result title (type 4) uses the centered no-result
                // layout instead of the plain title layout.
                val view = if (isNightTheme()) {
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_search_no_result_center, parent, false)
                } else {
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_search_title, parent, false)
                }
                return TitleViewHolder(view, viewType)
            }

            5 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_search_title, parent, false)
                return TitleViewHolder(view, viewType)
            }

            6 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_search_no_result_title, parent, false)
                return TitleViewHolder(view, viewType)
            }

            9, 7 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_painting_task_brief_item_margin, parent, false)
                return LeftMarginTaskViewHolder(viewType, view, listener)
            }

            10, 8 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_painting_task_brief_item_margin, parent, false)
                return RightMarginTaskViewHolder(viewType, view, listener)
            }
        }

        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_painting_task_brief_item_margin, parent, false)
        return TaskItemViewHolder(viewType, view, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var position = position
        // The holder's current adapter position replaces the argument; the touch and long-click
        // listeners below capture this value.
        position = holder.bindingAdapterPosition

        // RecentTitleViewHolder and RefreshTitleViewHolder extend TitleViewHolder, so they must be
        // tested before the TitleViewHolder branch or their buttons would never get listeners.
        if (holder is RecentTitleViewHolder) {
            holder.bindTitle(searchTasks.size, currentQuery)
        } else if (holder is RefreshTitleViewHolder) {
            val vh = holder
            vh.bindTitle(searchTasks.size, currentQuery)
            // The refresh button rebinds every suggested-word row (type 3), which calls showTags
            // on its chips again.
            vh.refreshButton.setOnClickListener(
                ViewClickHandler2(
                    {
                        val itemCount = itemCount
                        for (i in 0..<itemCount) {
                            val itemViewType = getItemViewType(i)
                            if (itemViewType == 3) {
                                notifyItemChanged(i)
                            }
                        }
                    },
                    24
                )
            )
        } else if (holder is TitleViewHolder) {
            val vh = holder
            vh.bindTitle(searchTasks.size, currentQuery)
        } else if (holder is RecentQueryViewHolder) {
            val recent = recentQueries
            val queryList = recent
            val rts =
                if (holder.itemView is MultipleTextViewGroup) holder.itemView as MultipleTextViewGroup else null
            if (rts != null) {
                // Each recent query becomes a HotWord with the same text in both fields, so the
                // chip group can show it like a suggestion.
                val listForRecyclerView: ArrayList<HotWord> = ArrayList(queryList.size)
                for (s in queryList) {
                    listForRecyclerView.add(HotWord(s, s))
                }
                rts.listForRecyclerView = listForRecyclerView
            }

            val mtv = if (holder.itemView is MultipleTextViewGroup) holder.itemView as MultipleTextViewGroup else null
            mtv?.showTags()

            val view = if (holder.itemView is MultipleTextViewGroup) holder.itemView as MultipleTextViewGroup else null
            // The click listener receives recentQueries itself, not the HotWord copy built above.
            view?.setOnMultipleTVItemClickListener(
                SearchHistoryClickListener(holder, recent)
            )
        } else if (holder is RecommendQueryViewHolder) {
            val viewGroup = if (holder.itemView is MultipleTextViewGroup) holder.itemView as MultipleTextViewGroup else null
            viewGroup?.showTags()
        } else if (holder is TaskItemViewHolder) {
            val viewHolder: SearchResultAdapter.TaskItemViewHolder = holder
            // A row with no picture at this position is left unbound.
            val brief = getTaskAt(position) ?: return
            bindTaskItem(holder, position)
            viewHolder.itemView.setOnClickListener(
                ClickListener(
                    holder,
                    this,
                    brief
                )
            )
            // On press, a card whose position is in exposedPositions shrinks to 90% over 300 ms
            // and TouchScaleAnimatorListener grows it back; returning false lets the click and
            // long-click listeners still get the event.
            val touchListener: View.OnTouchListener = object : View.OnTouchListener {
                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (!exposedPositions.contains(position)) {
                        return false
                    }
                    if (v != null && event != null) {
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            val animator = v.animate().scaleX(0.9f).scaleY(0.9f)
                            animator.setDuration(300)
                            animator.setListener(TouchScaleAnimatorListener(animator, v))
                        }
                        return false
                    }
                    return false
                }
            }

            if (showCollect && compactLayout) {
                // When shouldSkipLongClick is true, neither the press scaling nor the long-press
                // listener is attached to this card.
                if (shouldSkipLongClick()) {
                    return
                }
                viewHolder.itemView.setOnTouchListener(touchListener)
                viewHolder.itemView.setOnLongClickListener(
                    LongClickListener(
                        this,
                        holder,
                        position,
                        brief
                    )
                )
            }
        }
    }

    /**
     * Fills one picture card. The image comes from a local preview or contour file, else the blind
     * placeholder for blind pictures, else the remote preview plus, on devices not marked low-end,
     * a GIF preview. Then the progress label, tag icon, diamond price, video-ad label and collect
     * button are set.
     */
    fun bindTaskItem(holder: RecyclerView.ViewHolder, position: Int) {
        val taskBrief = getTaskAt(position) ?: return
        if (holder !is TaskItemViewHolder) return
        val viewHolder: SearchResultAdapter.TaskItemViewHolder = holder

        val thumbImagePath: String? = findPreviewFile(taskBrief)
        // try to get thumbnail image
        if (thumbImagePath != null) {
            viewHolder.animationView?.visibility = View.VISIBLE
            // The local file is loaded only when NetworkUtils reports the network usable.
            if (NetworkUtils.isUsable(viewHolder.previewImage.context)) {
                viewHolder.previewImage.post(
                    LoadPreviewRunnable(
                        21,
                        viewHolder,
                        thumbImagePath
                    )
                )
            }
            // A local file counts as shown at once, so the position joins exposedPositions here;
            // the remote loaders below are handed the set instead.
            exposedPositions.add(position)
        } else {
            // Blind pictures show a fixed placeholder, hide the loading view and count as exposed
            // at once.
            if (taskBrief.isBlind) {
                viewHolder.previewImage.setImageResource(R.drawable.img_blind_preview)
                viewHolder.animationView?.visibility = View.GONE
                exposedPositions.add(position)
            } else {
                // try to get preview image
                val previewImagePath: String = taskBrief.getPreview(showPreviewCrop, true)
                viewHolder.animationView?.visibility = View.VISIBLE

                if (NetworkUtils.isUsable(viewHolder.previewImage.context)) {
                    viewHolder.previewImage.post(
                        PreviewImageRunnable(
                            4,
                            viewHolder,
                            previewImagePath,
                            exposedPositions
                        )
                    )
                }
            }

            // try to get gif preview
            if (!PaintingApplication.isLowEndDevice && taskBrief.gifPreview != null) {
                val gifPath = taskBrief.gifPreview
                if (NetworkUtils.isUsable(viewHolder.previewImage.context) && gifPath != null) {
                    viewHolder.previewImage.post(
                        GifPreviewRunnable(
                            6,
                            viewHolder,
                            gifPath,
                            exposedPositions
                        )
                    )
                }
            }
        }

        // Done pictures always show the full label; otherwise the label is hidden when
        // shouldHideDoneLabel says so, or set from percentage.
        if (taskBrief.executeStatus == ExecuteStatus.Done) {
            viewHolder.setProgress(100)
        } else if (shouldHideDoneLabel() && showSubScript) {
            // not show progress label
            viewHolder.doneLabel.visibility = View.GONE
        } else {
            // show progress label
            viewHolder.setProgress(taskBrief.percentage)
        }

        // set tag icon
        if (showSubScript && taskBrief.executeStatus != ExecuteStatus.Done) {
            when (taskBrief.dailyTag) {
                1, 2, 4 -> viewHolder.setTagIcon(2131233119)
                3 -> viewHolder.setTagIcon(2131233132)
                else -> {
                    when (taskBrief.subScript) {
                        -8 -> viewHolder.setTagIcon(if (Settings.isExperiment()) 2131232498 else 0)
                        -1 -> viewHolder.setTagIcon(2131233126)
                        2 -> viewHolder.setTagIcon(2131233124)
                        3 -> viewHolder.setTagIcon(2131233128)
                        4 -> viewHolder.setTagIcon(2131233133)
                        5 -> viewHolder.setTagIcon(2131233121)
                        6 -> viewHolder.setTagIcon(2131233132)
                        7 -> viewHolder.setTagIcon(2131233123)
                        9 -> viewHolder.setTagIcon(2131233117)
                        10 -> viewHolder.setTagIcon(2131233118)
                        11 -> viewHolder.setTagIcon(2131233125)
                        else -> viewHolder.setTagIcon(TaskItemViewHolder.DEFAULT_TAG)
                    }
                }
            }
        } else {
            viewHolder.setTagIcon(TaskItemViewHolder.DEFAULT_TAG)
        }

        // set diamond price
        var unlocked = false
        // A picture counts as unlocked when any unlockTasks entry has its id.
        if (!unlockTasks.isNullOrEmpty()) {
            for (t in unlockTasks!!) {
                if (t.taskId == taskBrief.id) {
                    unlocked = true
                    break
                }
            }
        }

        // Unlocked or started pictures (status not None) get price 0, which hides the price box.
        if (unlocked || taskBrief.executeStatus != ExecuteStatus.None) {
            viewHolder.setDiamondCount(0)
        } else {
            viewHolder.setDiamondCount(taskBrief.diamondPrice)
        }

        // When the price box is visible the video label is hidden, so a card never shows both;
        // otherwise the label shows only for a locked picture with showVideoLabel set and neither
        // suppress flag on.
        if (AppConfig.showVideoAdLabel) {
            val showLabel = !unlocked && !hideVideoLabel && !showVideoLabelGuard
                    && taskBrief.showVideoLabel

            // show video watch label
            if (viewHolder.diamondContainer != null && viewHolder.diamondContainer!!.visibility == View.VISIBLE) {
                viewHolder.videoAdLabel.visibility = View.GONE
            } else {
                viewHolder.videoAdLabel.visibility = if (showLabel) View.VISIBLE else View.GONE
            }
        }

        // The collect button shows only when showCollect is on, compactLayout is off and the
        // picture is not done; isCollect 0 picks the inactive icon, any other value the active
        // one.
        if (!showCollect || compactLayout) {
            viewHolder.collectButton?.visibility = View.GONE
        } else {
            if (taskBrief.executeStatus == ExecuteStatus.Done) {
                viewHolder.collectButton?.visibility = View.GONE
            } else {
                viewHolder.collectButton?.visibility = View.VISIBLE
                if (taskBrief.isCollect == 0) {
                    viewHolder.collectButton?.setImageResource(R.drawable.ic_collect_inactivated)
                } else {
                    viewHolder.collectButton?.setImageResource(R.drawable.ic_collect_activated)
                }
                viewHolder.collectButton?.visibility = View.VISIBLE
                viewHolder.collectButton?.setOnTouchListener(
                    CollectClickListener(
                        holder,
                        taskBrief
                    )
                )
            }
        }
    }

    /**
     * Prefers the saved preview file, then the contour image; returns null when neither path is
     * non-empty and present on disk.
     */
    fun findPreviewFile(task: PaintingTaskBrief): String? {
        val thumbImagePath: String? = PaintingTask.getPreviewPath(context, task.id)
        val contourImagePath: String? = PaintingTask.getContourImagePath(context, task.id)
        if (!TextUtils.isEmpty(thumbImagePath) && FileUtils.exists(thumbImagePath)) {
            return thumbImagePath
        }
        if (!TextUtils.isEmpty(contourImagePath) && FileUtils.exists(contourImagePath)) {
            return contourImagePath
        }
        return null
    }

    /**
     * Each state's count is its offset, the fixed title and chip rows, plus the pictures it lists;
     * the mixed state lists both matches and hot pictures.
     */
    override fun getItemCount(): Int {
        when (currentState) {
            STATE_BLANK -> return STATE_BLANK.offset
            STATE_EMPTY_HOT -> return STATE_EMPTY_HOT.offset
            STATE_RESULTS_ONLY -> return STATE_RESULTS_ONLY.offset + hotTasks.size
            STATE_RECENT -> return STATE_RECENT.offset
            STATE_RECENT_RESULTS -> return STATE_RECENT_RESULTS.offset + hotTasks.size
            STATE_QUERY_PAGED -> return STATE_QUERY_PAGED.offset + searchTasks.size
            STATE_QUERY_RESULTS_ONLY -> return STATE_QUERY_RESULTS_ONLY.offset + hotTasks.size
            STATE_QUERY_MIXED -> return STATE_QUERY_MIXED.offset + hotTasks.size + searchTasks.size
            else -> return currentState.offset
        }
    }

    /**
     * Maps a position to a row kind per state. Example for STATE_RECENT_RESULTS: 0 recent title, 1
     * recent chips, 2 hot title, 3 suggested chips, 4 the type-5 title, then cards where odd
     * positions (5, 7, ...) are left-column type 9 and even ones right-column type 10.
     */
    override fun getItemViewType(position: Int): Int {
        when (currentState) {
            STATE_BLANK -> return 6
            STATE_EMPTY_HOT -> if (position == 0) return 2
            else return 3
            STATE_RESULTS_ONLY -> {
                if (position == 0) return 2
                else if (position == 1) return 3
                else if (position == 2) return 5
                else return if ((position % 2) == 1) 9 else 10
            }

            STATE_RECENT -> {
                if (position == 0) return 0
                else if (position == 1) return 1
                else if (position == 2) return 2
                else return 3
            }

            STATE_RECENT_RESULTS -> {
                if (position == 0) return 0
                else if (position == 1) return 1
                else if (position == 2) return 2
                else if (position == 3) return 3
                else if (position == 4) return 5
                else return if ((position % 2) == 1) 9 else 10
            }

            // Position 0 is the result title; match cards start at 1, odd positions left (9) and
            // even right (10).
            STATE_QUERY_PAGED -> {
                if (position == 0) return 4
                else return if (((position - 1) % 2) == 0) 9 else 10
            }

            // Query with no matches: 0 the no-result title, 1 the type-5 title, then hot cards
            // from 2, even positions left (9) and odd right (10).
            STATE_QUERY_RESULTS_ONLY -> {
                if (position == 0) return 6
                else if (position == 1) return 5
                else return if ((position % 2) == 0) 9 else 10
            }

            // Matches first, then a title, then hot pictures. Example with 3 matches: positions 1,
            // 2, 3 are types 7, 8, 7; position 4 is the title; position 5 gives (5 - 3) = 2, even,
            // so type 9.
            STATE_QUERY_MIXED -> {
                if (position == 0) return 4
                else if (position == searchTasks.size + 1) return 5
                else if (position > 0 && position < searchTasks.size + 1) return if ((position % 2) == 1) 7 else 8
                else return if (((position - searchTasks.size) % 2) == 0) 9 else 10
            }

            else -> return 2
        }
    }

    /**
     * Only for pictures with a video preview and no local preview or contour file: rebinds the row
     * so bindTaskItem tries the remote images again. Nothing happens if either argument is null.
     */
    fun refreshPreviewAt(task: PaintingTaskBrief?, pos: Int?) {
        if (task != null && pos != null && task.hasVideoPreview()) {
            val previewFile: String? = findPreviewFile(task)
            if (previewFile == null) {
                notifyItemChanged(pos)
            }
        }
    }

    /** The query shown now ("" while the recent and suggested searches are shown). */
    val keyword: String
        get() = currentQuery

    /** A search answer: its pictures are the results; null clears them. */
    fun setSearchResult(result: com.norsalix.art.model.SearchResult?) {
        // No hot pictures are passed, so any matches give STATE_QUERY_PAGED and none give
        // STATE_BLANK; a null result has no query and falls back to the recent or hot-only layout.
        setSearchResults(result?.query, result?.taskList, null)
    }

    /** Back to the recent searches (given) with no query and no results. */
    fun updateData(recent: List<String>) {
        recentQueries.clear()
        recentQueries.addAll(recent)
        // With no query and empty lists the state becomes STATE_RECENT, or STATE_EMPTY_HOT when
        // recent is empty.
        setSearchResults(null, null, null)
    }

    /**
     * Callbacks for what the rows trigger; the adapter only hands the listener to holders and
     * click helpers.
     */
    interface SearchActionListener {
        fun onHighlightChanged(isLeft: Boolean, textView: View?, addIcon: View?)
        fun onTaskClick(task: PaintingTaskBrief)
        fun taskClick(task: PaintingTaskBrief, onlineTag: String)
        fun taskLongClick(
            thumbColors: IntArray, task: PaintingTaskBrief, previewBitmap: Bitmap,
            autoDownload: Boolean
        )

        fun clearRecentSearches()
        fun onKeywordClick(query: String)
        fun onSearchFinished()
    }

    /**
     * Maps a row to its picture. For single-list states the index is position minus the state's
     * offset, checked against the list size; STATE_QUERY_MIXED instead skips the title at 0 and
     * the title after the matches. Example with 3 matches and at least 2 hot pictures: position 2
     * gives searchTasks[1], 4 gives null, 6 gives hotTasks[6 - 3 - 2] = hotTasks[1].
     */
    fun getTaskAt(position: Int): PaintingTaskBrief? {
        val fixPos = position - currentState.offset

        when (currentState) {
            STATE_BLANK, STATE_EMPTY_HOT -> return null
            STATE_RESULTS_ONLY -> {
                if (fixPos >= 0 && fixPos < hotTasks.size) return hotTasks[fixPos]
            }

            STATE_RECENT -> {
                return null
            }

            STATE_RECENT_RESULTS -> {
                if (fixPos >= 0 && fixPos < hotTasks.size) return hotTasks[fixPos]
            }

            STATE_QUERY_PAGED -> {
                if (fixPos >= 0 && fixPos < searchTasks.size) return searchTasks[fixPos]
            }

            STATE_QUERY_RESULTS_ONLY -> {
                if (fixPos >= 0 && fixPos < hotTasks.size) return hotTasks[fixPos]
            }

            STATE_QUERY_MIXED -> {
                if (position > 0 && position < searchTasks.size + 1) return searchTasks[position - 1]
                else if (position > searchTasks.size + 1 && position < searchTasks.size + hotTasks.size + 2) return hotTasks[position - searchTasks.size - 2]
            }
        }
        return null
    }

    /**
     * One title row; the viewType fixed at creation decides which text bindTitle writes.
     */
    open class TitleViewHolder(itemView: View, @JvmField val viewType: Int) :
        RecyclerView.ViewHolder(itemView) {
        val titleText: AppCompatTextView = itemView.findViewById(BigoR.id.tv_title)

        /**
         * Type 0 is the recent title, 2 the hot title, 4 the result title with the query, 5 a
         * suggestion title whose text depends on whether resultCount is 0, and 6 the no-result
         * message; other types get empty text.
         */
        open fun bindTitle(resultCount: Int, currentSearch: String) {
            val c: CharSequence
            when (viewType) {
                0 -> {
                    c = itemView.context.getString(R.string.search_recent)
                }

                2 -> {
                    c = itemView.context.getString(R.string.search_hot)
                }

                // The night theme renders the title from an HTML string so it can carry styling;
                // other themes use plain formatted text.
                4 -> if (isNightTheme()) {
                    c = android.text.Html.fromHtml(
                        itemView.context.resources.getString(
                            R.string.search_result_color_title,
                            currentSearch
                        )
                    )
                } else {
                    c = itemView.context.getString(R.string.search_result_title, currentSearch)
                }

                5 -> {
                    c = if (resultCount == 0) itemView.context.getString(R.string.search_may_like)
                    else itemView.context.getString(R.string.search_may_like2)
                }

                6 -> {
                    val fromHtml: String =
                        itemView.context.resources.getString(
                            R.string.search_no_result,
                            currentSearch
                        )
                    // Swaps the default text color in the HTML for the theme's color; the purple
                    // title is checked first, then night, then the white title, and with none of
                    // them the HTML is used unchanged.
                    val html =
                        if (isPurpleTitle() || isWhiteTitle() || isNightTheme()) if (isPurpleTitle()) fromHtml.replace(
                            "#333333",
                            "#883BE3",
                            false
                        ) else if (isNightTheme()) fromHtml.replace(
                            "#333333",
                            "#B251FB",
                            false
                        ) else fromHtml.replace("#333333", "#FFFFFF", false) else fromHtml
                    c = android.text.Html.fromHtml(html)
                }

                else -> {
                    c = ""
                }
            }
            titleText.text = c
        }
    }

    /**
     * Recent-searches title with a delete button whose handler is reattached on every bind.
     */
    class RecentTitleViewHolder(
        viewBindType: Int,
        itemView: View,
        @JvmField val listener: SearchActionListener?
    ) : TitleViewHolder(itemView, viewBindType) {
        val deleteButton: AppCompatImageView

        override fun bindTitle(resultCount: Int, currentSearch: String) {
            super.bindTitle(resultCount, currentSearch)

            deleteButton.setOnClickListener(ClickHandler1(this, 19))
        }

        companion object {
            const val DEFAULT_FLAG = 0
        }

        init {
            deleteButton = itemView.findViewById(R.id.iv_delete)
        }
    }

    /**
     * Hot-words title exposing refreshButton; the adapter sets its listener in onBindViewHolder.
     */
    class RefreshTitleViewHolder(view: View, viewType: Int) :
        TitleViewHolder(view, viewType) {
        val refreshButton: AppCompatImageView

        init {
            refreshButton = view.findViewById(R.id.iv_refresh)
        }

        companion object {
            const val REFRESH_FLAG = 0
        }
    }

    /**
     * On phones only, adds a 14 dp right margin rounded to whole pixels; setMargins also zeroes
     * the other three sides.
     */
    class RightMarginTaskViewHolder(
        viewType: Int, itemView: View, listener: SearchActionListener?
    ) : TaskItemViewHolder(viewType, itemView, listener) {
        init {
            if (!itemView.context.isTablet()) {
                val margin = MathUtils.roundToInt(DisplayUtils.dpToPx(14f))
                val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, margin, 0)
                itemView.layoutParams = params
            }
        }
    }

    /**
     * On phones only, adds a 14 dp left margin rounded to whole pixels; setMargins also zeroes the
     * other three sides.
     */
    class LeftMarginTaskViewHolder(
        viewType: Int, itemView: View, listener: SearchActionListener?
    ) : TaskItemViewHolder(viewType, itemView, listener) {
        init {
            if (!itemView.context.isTablet()) {
                val margin = MathUtils.roundToInt(DisplayUtils.dpToPx(14f))
                val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(margin, 0, 0, 0)
                itemView.layoutParams = params
            }
        }
    }

    /**
     * Finds every card view once; the container, loading view, collect button and price views may
     * be missing from the layout and are nullable, while the rest are taken as present.
     */
    open class TaskItemViewHolder(
        val viewType: Int,
        itemView: View,
        @JvmField val clickListener: SearchActionListener?
    ) :
        RecyclerView.ViewHolder(itemView) {
        val containerView: View?
        @JvmField val animationView: ItemLoadingView?
        @JvmField val previewImage: AppCompatImageView
        val tagImage: AppCompatImageView
        val doneLabel: AppCompatImageView
        @JvmField
        val videoAdLabel: AppCompatImageView

        @JvmField
        val collectButton: AppCompatImageView?
        @JvmField
        val diamondContainer: ConstraintLayout?
        @JvmField
        val diamondCountText: AppCompatTextView?

        fun setDiamondCount(price: Int) {
            // Price 0 hides the price box; any other price shows it with the number and hides the
            // video-ad label, so the two never overlap.
            if (price == 0) {
                if (diamondContainer != null) diamondContainer.visibility = View.GONE
            } else {
                if (diamondContainer != null) diamondContainer.visibility = View.VISIBLE
                if (diamondCountText != null) diamondCountText.text = price.toString()
                // hide video label
                videoAdLabel.visibility = View.GONE
            }
        }

        fun setTagIcon(@DrawableRes iconRes: Int) {
            // Resource id 0 (DEFAULT_TAG) hides the tag instead of loading an image.
            if (iconRes != 0) {
                tagImage.visibility = View.VISIBLE
                tagImage.setImageResource(iconRes)
            } else {
                tagImage.visibility = View.GONE
            }
        }

        fun setProgress(progress: Int) {
            // A plain image view appears only at 100, as a done mark; a ProgressImageView2 is
            // always shown and drawn with the value. Example: 40 hides a plain label but shows 40
            // on a ProgressImageView2.
            if (progress < 100 && doneLabel !is ProgressImageView2) {
                doneLabel.visibility = View.GONE
            } else {
                doneLabel.visibility = View.VISIBLE
                if (doneLabel is ProgressImageView2) {
                    (doneLabel as ProgressImageView2).setProgress(progress)
                }
            }
        }

        companion object {
            const val DEFAULT_TAG = 0
        }

        init {
            containerView = itemView.findViewById(R.id.cl_container)
            animationView = itemView.findViewById(R.id.animation_view)
            previewImage = itemView.findViewById(R.id.iv_preview)
            tagImage = itemView.findViewById(R.id.iv_tag)
            doneLabel = itemView.findViewById(R.id.iv_done_label)
            videoAdLabel = itemView.findViewById(R.id.iv_video_ad)
            collectButton = itemView.findViewById(R.id.iv_collect)

            diamondContainer = itemView.findViewById(R.id.cl_diamond_container)
            diamondCountText = itemView.findViewById(R.id.tv_diamond_count)
        }
    }

    /**
     * Recent-query chip row; its chips and click listener are set in onBindViewHolder from
     * recentQueries.
     */
    class RecentQueryViewHolder(
        itemView: View,
        val listener: SearchActionListener?
    ) : RecyclerView.ViewHolder(itemView) {
        val viewType: Int = 1
    }

    /**
     * Binds the suggested-word chips once at creation, sharing the adapter's recommendQueries
     * list, so a rebind such as the refresh button's only calls showTags.
     */
    class RecommendQueryViewHolder(
        itemView: View,
        queryList: ArrayList<HotWord>,
        listener: SearchActionListener?
    ) : RecyclerView.ViewHolder(itemView) {
        init {
            val mtv =
                if (itemView is MultipleTextViewGroup) itemView as MultipleTextViewGroup else null
            if (mtv != null) {
                mtv.listForRecyclerView = queryList
            }

            val view =
                if (itemView is MultipleTextViewGroup) itemView as MultipleTextViewGroup else null
            view?.setOnMultipleTVItemClickListener(
                HotWordClickListener(listener, queryList, this)
            )
        }
    }

    /**
     * Layout states; getItemCount and getTaskAt read each one's offset as its count of fixed title
     * and chip rows.
     */
    companion object {
        @JvmField
        val STATE_BLANK = SearchState(1)
        @JvmField
        val STATE_EMPTY_HOT = SearchState(2)
        @JvmField
        val STATE_RESULTS_ONLY = SearchState(3)
        @JvmField
        val STATE_RECENT = SearchState(4)
        @JvmField
        val STATE_RECENT_RESULTS = SearchState(5)
        @JvmField
        val STATE_QUERY_PAGED = SearchState(1)
        @JvmField
        val STATE_QUERY_RESULTS_ONLY = SearchState(2)
        @JvmField
        val STATE_QUERY_MIXED = SearchState(2)
    }
}
