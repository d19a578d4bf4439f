package com.ixvonix.lib

/**
 * The library's first-use guide steps (banner, tabs, collect, search, daily, store): each is shown
 * once; which are done is kept in misc_prefs "prefGuideDone_" + step.
 */
class TaskGuideController {
    fun isDone(step: String): Boolean = SetPrefsKt.getBoolean("prefGuideDone_$step", false)

    fun markDone(step: String) {
        SetPrefsKt.putBoolean("prefGuideDone_$step", true)
    }

    /** The first step of [steps] not done yet, or null. */
    fun nextStep(vararg steps: String): String? = steps.firstOrNull { !isDone(it) }
}
