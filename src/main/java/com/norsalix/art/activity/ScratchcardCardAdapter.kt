package com.norsalix.art.activity

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.ScratchButtonClickListener
import com.norsalix.art.model.ScratchcardInfo
import com.norsalix.art.model.ScratchcardReward
import com.paint.by.numbers.coloring.pages.christmas.R

/**
 * "Your cards" grid of the scratch-card event: one cell per earned card, a scratched card shows its
 * reward's icon (a picture or card-event reward the picture frame), one still to scratch the cover. A tap selects the card and tells the
 * listener, which shows it in the scratch area.
 */
class ScratchcardCardAdapter(private val context: Context) : RecyclerView.Adapter<ScratchcardCardAdapter.CardHolder>() {

    interface CardSelectListener {
        /** The card became the selected one. */
        fun onCardSelected(reward: ScratchcardReward)

        /** The already selected card was tapped again. */
        fun onCardClicked(reward: ScratchcardReward)
    }

    var rewards: List<ScratchcardReward> = emptyList()

    var selectedIndex: Int = -1

    var cardSelectListener: CardSelectListener? = null

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCard: AppCompatImageView = view.findViewById(R.id.iv_card)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(context).inflate(R.layout.item_scratchcard_card, parent, false))

    override fun getItemCount(): Int = rewards.size

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val reward = rewards[position]
        holder.ivCard.setImageResource(
            when {
                !ScratchcardInfo.isScratched(reward.index) -> R.drawable.scratchcard_cover
                reward.rewardType == 4 || reward.rewardType == 5 -> R.drawable.img_scratchcard_scratch_mask_pic
                else -> ScratchButtonClickListener.iconOf(reward.rewardType)
            }
        )
        holder.itemView.setBackgroundColor(if (position == selectedIndex) Color.parseColor("#FFB300") else Color.TRANSPARENT)
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            val card = rewards.getOrNull(index) ?: return@setOnClickListener
            if (index == selectedIndex) {
                cardSelectListener?.onCardClicked(card)
            } else {
                val old = selectedIndex
                selectedIndex = index
                notifyItemChanged(old)
                notifyItemChanged(index)
                cardSelectListener?.onCardSelected(card)
            }
        }
    }
}
