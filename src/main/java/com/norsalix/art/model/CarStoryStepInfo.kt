/*
 * Describes the car story event as a fixed sequence of fourteen steps and answers the per-step
 * questions the StoryStepInfo base class asks through its overrides. Each lookup switches on the
 * step number, so the companion's stepList and the when-branches must agree. The reward steps 3,
 * 5, 7, 9 and 11 each have both a task string and a reward count.
 */
package com.norsalix.art.model

import androidx.annotation.StringRes
import com.paint.by.numbers.coloring.pages.christmas.R

data class CarStoryStepInfo(
    private val step: Int,
    private val type: Int,
    private val fileName: String,
    private val storyEventProgressInfo: StoryEventProgressInfo,
    private val repeatPlaying: Boolean = false,
) : StoryStepInfo(step, type, fileName, storyEventProgressInfo, repeatPlaying) {

    /**
     * The same six interaction images are returned whatever the step.
     */
    override fun getInteractStepList(): List<String> = listOf(
        "car_story_event_interact_1.png",
        "car_story_event_interact_2.png",
        "car_story_event_interact_3.png",
        "car_story_event_interact_4.png",
        "car_story_event_interact_5.png",
        "car_story_event_interact_6.png",
    )

    /**
     * Steps without a task text map to 0 rather than to a resource id, so a step such as 4 returns
     * 0.
     */
    @StringRes
    override fun getItemStringResId(): Int
        = when (step) {
            3 -> R.string.story_event_to_paint_the_car
            5 -> R.string.story_event_to_obtain_a_new_engine
            7 -> R.string.story_event_to_test_speed
            9 -> R.string.story_event_to_get_new_seats
            11 -> R.string.story_event_to_put_on_the_tires
            else -> 0
        }

    /**
     * The when has only an else branch, so every step yields null.
     */
    override fun getTaskIndex(): Int?
        = when (step) {
            else -> null
        }

    /**
     * Step 5 matches the "5, 7" branch and needs 4, while any step outside 3, 5, 7, 9 and 11 needs
     * 0.
     */
    override fun getRewardNeeded(): Int
        = when (step) {
            3 -> 2
            5, 7 -> 4
            9, 11 -> 6
            else -> 0
        }

    /**
     * The ranges are inclusive: step 3 gives 4, step 6 gives 6, and any step from 8 up gives
     * Int.MAX_VALUE.
     */
    override fun getNextRewardNeeded(): Int
        = when (step) {
            in 0..3 -> 4
            in 4..7 -> 6
            else -> Int.MAX_VALUE
        }

    companion object {

        /**
         * Entries are in step order, so index i holds step i; only entries 2, 4, 6, 8 and 10 pass
         * a second StoryEventProgressInfo argument.
         */
        val stepList = listOf(
            CarStoryStepInfo(0, 0, "car_story_event_step_0.mp4", StoryEventProgressInfo(0)),
            CarStoryStepInfo(1, 3, "car_story_event_step_1.png", StoryEventProgressInfo(0)),
            CarStoryStepInfo(2, 0, "car_story_event_step_2.mp4", StoryEventProgressInfo(0, 20)),
            CarStoryStepInfo(3, 2, "car_story_event_step_3.png", StoryEventProgressInfo(20)),
            CarStoryStepInfo(4, 0, "car_story_event_step_4.mp4", StoryEventProgressInfo(20, 40)),
            CarStoryStepInfo(5, 2, "car_story_event_step_5.png", StoryEventProgressInfo(40)),
            CarStoryStepInfo(6, 0, "car_story_event_step_6.mp4", StoryEventProgressInfo(40, 60)),
            CarStoryStepInfo(7, 2, "car_story_event_step_7.png", StoryEventProgressInfo(60)),
            CarStoryStepInfo(8, 0, "car_story_event_step_8.mp4", StoryEventProgressInfo(60, 80)),
            CarStoryStepInfo(9, 2, "car_story_event_step_9.png", StoryEventProgressInfo(80)),
            CarStoryStepInfo(10, 0, "car_story_event_step_10.mp4", StoryEventProgressInfo(80, 100)),
            CarStoryStepInfo(11, 2, "car_story_event_step_11.png", StoryEventProgressInfo(100)),
            CarStoryStepInfo(12, 0, "car_story_event_step_12.mp4", StoryEventProgressInfo(100)),
            CarStoryStepInfo(13, 4, "car_story_event_step_13.png", StoryEventProgressInfo(100)),
        )
    }

}
