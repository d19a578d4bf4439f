package com.norsalix.art.model

/**
 * One scratch card of the Halloween scratch event. Types: 0 and 1 hints (1 / 2), 2 the ad ticket,
 * 3 thanks, 4 a picture (taskBrief), 5 the card event, 6 and 7 story keys, 8 to 10 subscription discounts.
 */
data class ScratchcardReward(
    val index: Int,
    val rewardType: Int,
    val taskBrief: PaintingTaskBrief? = null
) {
    companion object {
        /** The type name sent with the event reports. */
        @JvmStatic
        fun getTypeForEventReport(rewardType: Int): String = when (rewardType) {
            0, 1 -> "hint"
            2 -> "adticket"
            3 -> "thanks"
            4 -> "pic"
            5 -> "cardevent"
            6, 7 -> "story"
            8, 9, 10 -> "discount"
            else -> "unknown"
        }
    }
}
