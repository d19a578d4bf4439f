/*
 * Lists the sixteen steps of the Chucky story event and maps each step number to a task string, a
 * reward count and the next reward goal. Every entry is built with StoryEventProgressInfo(0), so
 * no step carries its own progress value.
 */
package com.norsalix.art.model

import androidx.annotation.StringRes
import com.paint.by.numbers.coloring.pages.christmas.R

/**
 * Only four parameters are taken, because the progress info passed to StoryStepInfo is fixed here.
 */
data class ChuckyStoryStepInfo(
    private val step: Int,
    private val type: Int,
    private val fileName: String,
    private val repeatPlaying: Boolean = false
) : StoryStepInfo(step, type, fileName, StoryEventProgressInfo(0), repeatPlaying) {

    @StringRes
    override fun getItemStringResId(): Int
        = when (step) {
            // All five reward steps share one string, and any other step returns 0.
            1, 3, 7, 9, 13 -> R.string.story_event_to_find_chucky
            else -> 0
        }

    /**
     * The when has only an else branch, so null is returned for every step.
     */
    override fun getTaskIndex(): Int?
        {
            return when (step) {
                else -> null
            }
        }

    /**
     * Step 7 needs 5 and step 13 needs 8, while a step between them, such as 11, needs 0.
     */
    override fun getRewardNeeded(): Int
        = when (step) {
            1 -> 2
            3 -> 4
            7 -> 5
            9 -> 6
            13 -> 8
            else -> 0
        }

    /**
     * For steps 10 to 13 the next goal is 8, the amount step 13 needs. Steps 14 and 15 map to
     * Int.MAX_VALUE.
     */
    override fun getNextRewardNeeded(): Int
        = when (step) {
            in 0..1 -> 2
            in 2..3 -> 4
            in 4..7 -> 5
            in 8..9 -> 6
            in 10..13 -> 8
            else -> Int.MAX_VALUE
        }

    companion object {

        /**
         * Index i holds step i, and the reward steps 1, 3, 7, 9 and 13 are all created with type
         * 2.
         */
        val stepList = listOf(
            ChuckyStoryStepInfo(0, 0, "chucky_story_event_step_0.mp4"),
            ChuckyStoryStepInfo(1, 2, "chucky_story_event_step_1.png"),
            ChuckyStoryStepInfo(2, 0, "chucky_story_event_step_2.mp4"),
            ChuckyStoryStepInfo(3, 2, "chucky_story_event_step_3.png"),
            ChuckyStoryStepInfo(4, 0, "chucky_story_event_step_4.mp4"),
            ChuckyStoryStepInfo(5, 5, "chucky_story_event_step_5.png"),
            ChuckyStoryStepInfo(6, 0, "chucky_story_event_step_6.mp4"),
            ChuckyStoryStepInfo(7, 2, "chucky_story_event_step_7.png"),
            ChuckyStoryStepInfo(8, 0, "chucky_story_event_step_8.mp4"),
            ChuckyStoryStepInfo(9, 2, "chucky_story_event_step_9.png"),
            ChuckyStoryStepInfo(10, 0, "chucky_story_event_step_10.mp4"),
            ChuckyStoryStepInfo(11, 5, "chucky_story_event_step_11.png"),
            ChuckyStoryStepInfo(12, 0, "chucky_story_event_step_12.mp4"),
            ChuckyStoryStepInfo(13, 2, "chucky_story_event_step_13.png"),
            ChuckyStoryStepInfo(14, 0, "chucky_story_event_step_14.mp4"),
            ChuckyStoryStepInfo(15, 4, "chucky_story_event_step_15.png"),
        )
    }

}
