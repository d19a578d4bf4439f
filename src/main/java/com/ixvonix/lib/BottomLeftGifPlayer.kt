package com.ixvonix.lib

import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.model.GifInfo
import java.util.Timer
import java.util.TimerTask

/**
 * The library's bottom-left GIF player: shows the server's GIFs ([gifList]) one after another in
 * [imageView] inside [container]. A tap on the GIF goes to [listener] by the GIF's type
 * (ClickDispatcher3 case 15); the close icon is wired by BottomLeftGifObserver.
 */
class BottomLeftGifPlayer(
    private val activity: Activity,
    private val handler: Handler,
    @JvmField val imageView: AppCompatImageView,
    @JvmField val cancelIcon: AppCompatImageView,
    @JvmField val container: ViewGroup
) {
    /**
     * What a tap on the GIF opens. ClickDispatcher3 calls the GIF-type forms (play, category,
     * theme, collection, group, artist), which lead to the library's actions below.
     */
    interface GifClickListener {
        fun onAppPromoteClick(name: String, gpUrl: String, promoteImage: String, brief: String, description: String)
        fun onThemeClick(key: String, moduleKey: String?)
        fun onTaskListClick(key: String?)
        fun onBadgeQuestClick(badgeKey: String)
        fun onTaskClick(id: String, moduleKey: String?)
        fun onUrlClick(url: String?)
        fun onPromotionClick()
        fun onCategoryClick(category: String)

        /** Type 1. */
        fun onPlayClick() = onPromotionClick()

        /** Type 2: the category referenceKey (its parent list is not needed to select the tab). */
        fun onCategoryClick(referenceKey: String?, parentKey: String?) {
            if (referenceKey != null) onCategoryClick(referenceKey)
        }

        /** Type 11: the promoted app (title, store link, picture, brief, description). */
        fun onThemeClick(title: String?, swapUrl: String?, bannerImg2: String?, brief: String?, description: String?) =
            onAppPromoteClick(title.orEmpty(), swapUrl.orEmpty(), bannerImg2.orEmpty(), brief.orEmpty(), description.orEmpty())

        /** Type 16: a GIF task collection. */
        fun onCollectionClick(key: String?) = onTaskListClick(key)

        /** Type 17: a theme group. */
        fun onGroupClick(key: String?) {
            if (key != null) onThemeClick(key, null)
        }

        /** Type 18: an artist's pictures, listed under the artist's key. */
        fun onArtistClick(key: String?) = onTaskListClick(key)
    }

    @JvmField
    var listener: GifClickListener? = null

    @JvmField
    var gifList: List<GifInfo> = emptyList()

    /** The index in [gifList] of the GIF on show. */
    @JvmField
    var position = 0

    /** Moves to the next GIF; cancelled when the screen stops, replaced by [start]. */
    @JvmField
    var timer = Timer()

    init {
        imageView.setOnClickListener(ClickDispatcher3(this, 15))
    }

    /** Shows [gifs] from the first one (none: the player hides). */
    fun setGifs(gifs: List<GifInfo>) {
        gifList = gifs.filter { !it.gifUrl.isNullOrEmpty() }
        position = 0
        start()
    }

    /**
     * Shows the GIF at [position] and moves on every GIF's duration (default 5 s) while started;
     * once the user closed the player (PaintingTaskListContainerFragment.isImagePlayerClickable) it stays hidden.
     */
    fun start() {
        timer.cancel()
        timer.purge()
        if (gifList.isEmpty() || !PaintingTaskListContainerFragment.isImagePlayerClickable) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE
        if (position !in gifList.indices) position = 0
        show()
        if (gifList.size > 1) {
            timer = Timer()
            val seconds = gifList[position].duration.takeIf { it > 0 } ?: DEFAULT_DURATION
            timer.schedule(object : TimerTask() {
                override fun run() {
                    handler.post {
                        if (gifList.isNotEmpty()) {
                            position = (position + 1) % gifList.size
                            show()
                        }
                    }
                }
            }, seconds * 1000L, seconds * 1000L)
        }
    }

    private fun show() {
        val gif = gifList.getOrNull(position) ?: return
        if (!ActivityUtils.isAlive(activity)) return
        Glide.with(activity).asGif().load(gif.gifUrl).into(imageView)
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("gifKey", gif.id.toString()), "Gallery_Gif_show")
    }

    companion object {
        private const val DEFAULT_DURATION = 5
    }
}
