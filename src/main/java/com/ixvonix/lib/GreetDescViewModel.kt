package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.ViewModel

/**
 * The finish greeting's line of praise. One line is drawn at random the first time and kept, so
 * the text does not change when the screen is recreated.
 */
class GreetDescViewModel : ViewModel() {
    private var desc: String? = null

    /** The kept line; wallpaper pictures get a wallpaper line. */
    fun getDesc(context: Context, isWallpaper: Boolean): String =
        desc ?: (if (isWallpaper) WALLPAPER_LINES else LINES).random().also { desc = it }

    private companion object {
        val LINES = listOf(
            "Beautiful work! Your picture is finished.",
            "Well done! Every colour is in its place.",
            "What a masterpiece! Ready for the next one?",
        )
        val WALLPAPER_LINES = listOf(
            "Your wallpaper is ready. It looks wonderful!",
        )
    }
}
