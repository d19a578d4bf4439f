package com.ixvonix.lib

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norsalix.art.banner.BannerInfo
import com.norsalix.art.banner.BannerInfoTheme
import com.norsalix.art.model.PaintingTaskBrief
import org.json.JSONObject

/**
 * The pages of the library's top banner pager. With more than one banner the page count is
 * [LOOP_ROUNDS] times the banners, so the pager can keep scrolling one way; every position maps
 * back onto a banner by modulo. A tap goes to [listener] by the banner's type (TYPE_*); the
 * banner's target holds the key, url or sku, and its extra JSON the theme's module, a category's
 * title or the promoted app.
 */
class BannerPagerAdapter(private val activity: FragmentActivity, private val fragment: Fragment) :
    RecyclerView.Adapter<BannerPagerAdapter.BannerHolder>() {

    interface Listener {
        fun onMoreTasksClick()
        fun onUrlClick(url: String?)
        fun onSkuClick(sku: String)
        fun onPromotionClick()
        fun onThemeClick(key: String, moduleKey: String?, theme: BannerInfoTheme)
        fun onAppPromoteClick(name: String, gpUrl: String, promoteImage: String, brief: String, description: String)
        fun onEventClick(key: String)
        fun onTaskListClick(key: String)
        fun onCategoryClick(key: String, title: String?)
        fun onRemoveAdClick()
        fun onTaskClick(brief: PaintingTaskBrief)
        fun onGiftClick()
        fun onBannerShown(key: String)
    }

    class BannerHolder(val image: AppCompatImageView) : RecyclerView.ViewHolder(image)

    var listener: Listener? = null

    /** The banners, in the order they show. */
    val items = ArrayList<BannerItem>()

    /** The picture of the built-in banner (type -1 without an image url). */
    var defaultImageRes = 0

    /** The daily badge picture a daily-badge banner (type 6) opens. */
    var dailyBadgeTask: PaintingTaskBrief? = null

    /** Redraws a carousel banner after it moved to its next picture. */
    val carouselTick: (CarouselBannerItem) -> Unit = { item ->
        if (items.size == 1 && items[0] === item) notifyItemChanged(0) else notifyDataSetChanged()
    }

    fun getRealCount(): Int = items.size

    fun getBannerItem(position: Int): BannerItem? =
        if (position < 0 || items.isEmpty()) null else items[position % items.size]

    fun submitItems(list: ArrayList<BannerItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (items.size > 1) items.size * LOOP_ROUNDS else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val image = AppCompatImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerHolder(image)
    }

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        val item = getBannerItem(position) ?: return
        val info = item.bannerInfo
        val url = when {
            item is CarouselBannerItem -> item.currentFrame
            !info.gifUrl.isNullOrEmpty() -> info.gifUrl
            else -> info.imageUrl
        }
        if (url.isNullOrEmpty()) {
            if (defaultImageRes != 0) holder.image.setImageResource(defaultImageRes) else holder.image.setImageDrawable(null)
        } else if (ActivityUtils.isAlive(activity) && fragment.isAdded) {
            if (url == info.gifUrl) Glide.with(fragment).asGif().load(url).into(holder.image)
            else Glide.with(fragment).load(url).into(holder.image)
        }
        holder.image.setOnClickListener { onBannerClick(info) }
        info.key?.let { listener?.onBannerShown(it) }
    }

    private fun onBannerClick(info: BannerInfo) {
        val listener = listener ?: return
        val target = info.target.orEmpty()
        val extra = try {
            JSONObject(info.extraJson ?: "{}")
        } catch (e: Exception) {
            JSONObject()
        }
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("banner_key", info.key.toString()), "Gallery_Banner_onClick")
        when (info.type) {
            TYPE_DEFAULT -> listener.onRemoveAdClick()
            TYPE_CATEGORY -> listener.onCategoryClick(target, extra.optString("title").ifEmpty { null })
            TYPE_THEME -> {
                val moduleKey = extra.optString("moduleKey").ifEmpty { null }
                listener.onThemeClick(target, moduleKey, BannerInfoTheme(target, moduleKey))
            }
            TYPE_URL -> listener.onUrlClick(target)
            TYPE_PROMOTION -> listener.onPromotionClick()
            TYPE_SKU -> listener.onSkuClick(target)
            TYPE_TASK_LIST, TYPE_CAROUSEL -> listener.onTaskListClick(target)
            TYPE_DAILY_BADGE_TASK -> dailyBadgeTask?.let { listener.onTaskClick(it) }
            TYPE_APP_PROMOTE -> listener.onAppPromoteClick(
                extra.optString("name"), target, extra.optString("promoteImage"),
                extra.optString("brief"), extra.optString("description")
            )
            TYPE_EVENT -> listener.onEventClick(target)
            TYPE_MORE_TASKS -> listener.onMoreTasksClick()
            TYPE_GIFT -> listener.onGiftClick()
        }
    }

    companion object {
        /** How many times the banners repeat in the pager's pages. */
        const val LOOP_ROUNDS = 1000

        const val TYPE_DEFAULT = -1
        const val TYPE_CATEGORY = 0
        const val TYPE_THEME = 1
        const val TYPE_URL = 2
        const val TYPE_PROMOTION = 3
        const val TYPE_SKU = 4
        const val TYPE_TASK_LIST = 5
        const val TYPE_DAILY_BADGE_TASK = 6
        const val TYPE_APP_PROMOTE = 7
        const val TYPE_EVENT = 8
        const val TYPE_MORE_TASKS = 9
        const val TYPE_GIFT = 10

        /** Several pictures, their urls comma-separated in imageUrl (CarouselBannerItem). */
        const val TYPE_CAROUSEL = 11
    }
}
