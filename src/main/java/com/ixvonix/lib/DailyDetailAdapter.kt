/*
 * Shows a grid of daily painting briefs, keeping only those for which beforeOrToday() is true and
 * giving the first item a separate "today" layout when its date is the current day. setData builds
 * a padded list in which null slots push each new month onto a fresh grid row. getItemViewType
 * maps null slots to 0, the today item to 1 and the other briefs to 2, and onCreateViewHolder
 * picks the holder for that type. Date holders show the day number and, on the first item of each
 * month, the month name. All date holders share one set of positions.
 */
package com.ixvonix.lib

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.model.PaintingTaskBrief
import java.util.Calendar
import kotlin.math.roundToInt

class DailyDetailAdapter(
    private val context: Context,
    private val spanCount: Int
) : PaintingListAdapter(context, singlePlayModeOnly = true) {
    /**
     * Passed to every DateViewHolder without copying, so all of them add into this one set when
     * they show a month label.
     */
    private var shownPositions: LinkedHashSet<Int> = LinkedHashSet()
    /**
     * Backing list for the adapter; null entries are padding slots that get type 0 and an
     * EmptyViewHolder.
     */
    private val briefs = ArrayList<PaintingTaskBrief?>()
    override fun isEmptyEnabled(): Boolean {
        return false
    }

    /**
     * Type 1 is possible only at position 0; if any date part is null, run exits early and the
     * position falls through to the null-or-brief mapping below.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            val brief = getItem(position)
            brief?.run {
                // The first item gets the "today" layout when its date is the current day
                val year = dateYear?.toInt() ?: return@run
                val month = dateMonth?.toInt() ?: return@run
                val day = dateDay?.toInt() ?: return@run
                val calendar = Calendar.getInstance()
                // Calendar.MONTH counts from zero, so one is added before comparing it with the
                // brief's month.
                if (year == calendar.get(Calendar.YEAR) &&
                    month == calendar.get(Calendar.MONTH) + 1 &&
                    day == calendar.get(Calendar.DAY_OF_MONTH)
                ) {
                    return 1
                }
            }
        }
        val item = getItem(position)
        return if (item == null) 0 else 2
    }

    override fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The base binding runs first; only DateViewHolder gets extra label setup here.
        super.onBindItemViewHolder(viewHolder, position)
        when (viewHolder) {
            is TodayViewHolder -> {

            }

            is DateViewHolder -> {
                // Positions 0 and 1 always show the month. Later items show it only when the month
                // differs from the previous slot, and a null padding slot also counts as
                // different, so the first item after padding shows its month.
                val needShowMonth: Boolean = if (position < 2) {
                    true
                } else {
                    getItem(position)?.dateMonth != getItem(position - 1)?.dateMonth
                }
                viewHolder.monthLabel.run {
                    val month = getItem(position)?.dateMonth
                    val dateDay = getItem(position)?.dateDay
                    // A missing month or day hides both labels and returns from the bind, skipping
                    // the month logic.
                    if (month == null || dateDay == null) {
                        viewHolder.dateDayLabel.visibility = View.GONE
                        viewHolder.monthLabel.visibility = View.GONE
                        return
                    } else if (dateDay.isNotBlank()) {
                        viewHolder.dateDayLabel.text = dateDay
                        viewHolder.dateDayLabel.visibility = View.VISIBLE
                    } else {
                        viewHolder.dateDayLabel.visibility = View.GONE
                    }
                    if (needShowMonth) {
                        try {
                            viewHolder.positions.add(viewHolder.position)
                            // A month of "3" gives index 2, the third entry of R.array.month; a
                            // non-numeric or out-of-range month is caught below and hides the
                            // label.
                            val index = month.toInt() - 1
                            viewHolder.monthLabel.text =
                                viewHolder.itemView.context.resources.getStringArray(R.array.month)[index]
                            viewHolder.monthLabel.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            // visibility here belongs to monthLabel, the receiver of run.
                            visibility = View.GONE
                        }
                    } else {
                        visibility = View.GONE
                    }
                }
            }

            is EmptyViewHolder -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val itemView = LayoutInflater.from(context).inflate(
                    R.layout.layout_module_daily_detail_today,
                    parent,
                    false
                )
                TodayViewHolder(itemView, itemClickListener)
            }

            2 -> {
                val itemView =
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_module_daily_detail_item,
                        parent,
                        false
                    )
                DateViewHolder(itemView, itemClickListener, shownPositions)
            }

            else -> {
                val itemView =
                    LayoutInflater.from(context).inflate(R.layout.layout_module_daily_detail_item, parent, false)
                EmptyViewHolder(itemView, itemClickListener)
            }
        }
    }

    /**
     * Out-of-range positions give null instead of throwing, which callers treat like a padding
     * slot.
     */
    override fun getItem(position: Int): PaintingTaskBrief? {
        try {
            return briefs[position]
        } catch (e: IndexOutOfBoundsException) {
            return null
        }
    }

    override fun getItemCount(): Int {
        return briefs.size
    }

    override fun setData(originList: List<PaintingTaskBrief>) {
        super.setData(originList)
        briefs.clear()
        originList.forEachIndexed { index, brief ->
            if (brief.beforeOrToday()) {
                if (briefs.isEmpty()) {
                    briefs.add(brief)
                } else {
                    // preIndex is at least 0, because briefs is non-empty only after an earlier
                    // element was added. It points into originList, so the comparison uses the
                    // previous raw brief even if that brief was filtered out.
                    val preIndex = index - 1
                    //前一个月
                    val preMonth = originList[preIndex].dateMonth
                    val curMonth = brief.dateMonth
                    if (preMonth != curMonth) {
                        //月份不一样，需要用空的填充
                        val count = (spanCount - (briefs.size - 1) % spanCount) % spanCount
                        for (i in 0 until count) {
                            briefs.add(null)
                        }
                    }
                    briefs.add(brief)
                }
            }
        }

        // The list is rebuilt from scratch, so the whole adapter is refreshed.
        notifyDataSetChanged()
    }

    class TodayViewHolder(itemView: View, listener: ItemClickListener?) :
        PaintingListAdapter.ItemViewHolder(itemView, listener, 0) {
        private val itemLayout: View
        override fun onItemMoved(fromPosition: Int, toPosition: Int, noNeedScroll: Boolean) {

        }

        override fun onSelectedChanged(groupChanged: Boolean) {

        }

        init {
            val previewCardContainer: CardView? =
                itemView.findViewById(R.id.card_preview_container)
            val previewCardView: CardView = itemView.findViewById(R.id.preview_card)
            itemLayout = itemView.findViewById(R.id.layout_item)
            val todayLabel: AppCompatImageView = itemView.findViewById(R.id.iv_today_label)
            val countDownTime: AppCompatTextView =
                itemView.findViewById(R.id.tv_countdown_time_name)
            val countDownValue: AppCompatTextView =
                itemView.findViewById(R.id.tv_countdown_time_value)
            todayLabel.visibility = View.VISIBLE
            previewCardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.module_daily_color
                )
            )

            // The preview container is optional; when it is present, it gets equal margins on all
            // four sides from dpToPx(4f), rounded to whole pixels.
            previewCardContainer?.apply {
                val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                val margins = dpToPx(4f).roundToInt()
                layoutParams.setMargins(margins, margins, margins, margins)
                this.layoutParams = layoutParams
            }
        }
    }

    class EmptyViewHolder(itemView: View, listener: ItemClickListener?) :
        PaintingListAdapter.ItemViewHolder(itemView, listener, 0) {
        init {
            // Hides the entire item view, so padding slots display nothing.
            itemView.visibility = View.GONE
        }
    }

    class DateViewHolder(
        itemView: View,
        listener: ItemClickListener?,
        record: LinkedHashSet<Int>
    ) : PaintingListAdapter.ItemViewHolder(itemView, listener, 0) {
        /**
         * Refers to the adapter's shared set, so additions made from any holder are seen by all of
         * them.
         */
        val positions: MutableSet<Int> = record
        val dateDayLabel: AppCompatTextView = itemView.findViewById(R.id.tv_date_label)
        val monthLabel: AppCompatTextView = itemView.findViewById(R.id.tv_month)

        override fun onItemMoved(fromPosition: Int, toPosition: Int, noNeedScroll: Boolean) {

        }

    }
}
