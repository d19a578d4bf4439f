/*
 * Turns a list of banner items into a looping RecyclerView carousel that shows one banner per
 * slot. Each item's bannerInfo.type, with flavor checks, picks a layout and a view holder
 * subclass. updateBanners replaces the list, starts profile loads for reference banners and drops
 * paid banners when in-app billing is off. onBindViewHolder first loads the banner image, GIF or
 * Lottie asset, then attaches the click listener for the holder's type. For the daily-task preview
 * holder it also reads taskBrief, local preview files and unlockedDates to draw the picture,
 * progress, lock and date.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.banner.BannerInfoTheme
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ItemLoadingView
import com.norsalix.art.view.ProgressImageView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

/**
 * The activity is kept only as a Context for inflating layouts. The fragment scopes the profile
 * ViewModels and observes their data.
 */
class BannerAdapter(
    activity: FragmentActivity,
    val fragment: Fragment
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val defaultViewType = 0

        /**
         * Sends the banner key as "banner_key" with the Gallery_Banner_onClick event.
         */
        @JvmStatic
        fun logBannerClick(bannerKey: String?) {
            val bundle = Bundle()
            bundle.putString("banner_key", bannerKey)
            EventTrackerHolder.Reporter.reportEvent(bundle, "Gallery_Banner_onClick")
        }

        /**
         * Loads a preview into holder.previewImage and hides the holder's loading view whether the
         * load succeeds or fails. It returns at once if the view's context is no longer alive.
         * With skipCache true both the memory and the disk cache are bypassed, so a file that is
         * rewritten while a painting is in progress is read again.
         */
        @JvmStatic
        fun loadPreviewImage(holder: PreviewViewHolder, url: String?, skipCache: Boolean) {
            if (!ActivityUtils.isAlive(holder.previewImage.context)) {
                return
            }
            ImageRequestOptions.applyPreviewOptions(ImageRequests.load(holder.previewImage, url))
                .addListener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        holder.loadingView.setVisibility(View.GONE)
                        // Returning false lets Glide go on to set the error or result drawable on
                        // the target. The listener only hides the spinner.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        holder.loadingView.setVisibility(View.GONE)
                        return false
                    }
                })
                .skipMemoryCache(skipCache)
                .diskCacheStrategy(if (skipCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
                .into(holder.previewImage)
        }

        /**
         * Same flow as loadPreviewImage but with Glide's default caching; used for remote or
         * finished previews that do not change.
         */
        @JvmStatic
        fun loadImage(holder: PreviewViewHolder, url: String?) {
            if (!ActivityUtils.isAlive(holder.previewImage.context)) {
                return
            }
            ImageRequestOptions.applyPreviewOptions(ImageRequests.load(holder.previewImage, url))
                .addListener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        holder.loadingView.setVisibility(View.GONE)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        holder.loadingView.setVisibility(View.GONE)
                        return false
                    }
                })
                .into(holder.previewImage)
        }
    }

    val context: Context = activity
    /**
     * The backing list. Adapter positions map onto it modulo its size, so this is the real banner
     * count, not getItemCount.
     */
    val items = ArrayList<BannerItem>()
    /**
     * Daily task shown by PreviewViewHolder; while it is null, a preview holder gets its click
     * listener but no image, progress or date.
     */
    var taskBrief: PaintingTaskBrief? = null
    /**
     * Dates compared against taskBrief.getDate() to hide the lock icon when the daily-badge flavor
     * is off.
     */
    val unlockedDates by lazy { arrayListOf<String>() }
    /**
     * Used only for the daily-badge date label, for example "01/16" style month/day.
     */
    val dateFormat by lazy { SimpleDateFormat("MM/dd", Locale.getDefault()) }
    var listener: BannerActionListener? = null
    /**
     * Drawable shown for a type -1 banner with no image URL when the Lottie flavor is off.
     */
    var placeholderRes = R.drawable.img_default_banner

    /**
     * Wraps any non-negative position into the list, so the huge item count can be paged through.
     * With 3 items, position 7 gives index 7 % 3 = 1. Negative positions and an empty list return
     * null.
     */
    fun getItem(position: Int): BannerItem? {
        if (position < 0) return null
        if (items.size <= 0) return null
        val index = position % items.size
        return items[index]
    }

    fun getItemKey(position: Int): String? {
        val item = getItem(position)
        return item?.bannerInfo?.id
    }

    fun getBannerCount(): Int {
        return items.size
    }

    /**
     * With two or more banners the count is Int.MAX_VALUE, so the list can scroll almost without
     * end while getItem wraps. A single banner gives 1 so it does not repeat, and an empty list
     * gives 0.
     */
    override fun getItemCount(): Int {
        return when {
            items.size > 1 -> Int.MAX_VALUE
            items.size == 1 -> 1
            items.size > 0 -> items.size
            else -> 0
        }
    }

    /**
     * The view type is normally the banner's own type code. When the flavor has daily task
     * banners, a type 5 banner whose target equals the daily task key becomes 1000 and so gets the
     * preview layout and holder. A position with no item falls back to 0.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: return defaultViewType
        // Example: type 5 with another target stays 5 (CategoryViewHolder); type 5 with the daily
        // task key becomes 1000.
        return if (FlavorConfig.hasDailyTaskBanner()) {
            if (item.bannerInfo.type == 5 && item.bannerInfo.target == DailyTaskManager.dailyTaskKey()) 1000 else item.bannerInfo.type
        } else {
            item.bannerInfo.type
        }
    }

    /**
     * The layout and the holder class are chosen separately from the same viewType. Only 0,
     * Int.MAX_VALUE and 1000 have their own layouts; every other type inflates
     * layout_banner_image. Every holder extends BaseBannerViewHolder, so the layout must provide
     * iv_banner_img and animation_view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = when (viewType) {
            0 -> R.layout.layout_banner_category
            Int.MAX_VALUE -> R.layout.layout_banner_daily_legacy_today
            1000 -> R.layout.layout_daily_task_banner_item
            else -> R.layout.layout_banner_image
        }
        val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
        // Unknown types fall back to ThemeViewHolder, so a new banner type still gets a holder and
        // a plain click listener.
        return when (viewType) {
            0 -> ReferenceViewHolder(itemView)
            1 -> ThemeViewHolder(itemView)
            2 -> TextBannerViewHolder(itemView)
            3 -> PromoViewHolder(itemView)
            4 -> ImageViewHolder(itemView)
            5 -> CategoryViewHolder(itemView)
            10 -> LoadingViewHolder(itemView)
            11 -> SharedViewHolder(itemView)
            13, 14 -> ActionViewHolder(itemView)
            15 -> AnimatedViewHolder(itemView)
            16 -> GifViewHolder(itemView)
            1000 -> PreviewViewHolder(itemView)
            Int.MAX_VALUE -> MonthDayViewHolder(itemView)
            -1 -> PlaceholderViewHolder(itemView)
            else -> ThemeViewHolder(itemView)
        }
    }

    /**
     * Replaces the whole list, then scans the incoming list. Type 0 banners start a profile load,
     * and the last type 10 and last type 1 banners are remembered. Ends with a full
     * notifyDataSetChanged because positions are wrapped and can't be diffed.
     */
    fun updateBanners(list: ArrayList<BannerItem>) {
        items.clear()
        items.addAll(list)
        var promoBanner : BannerItem? = null
        var dailyRewardBanner: BannerItem? = null
        for (item in list) {
            when (item.bannerInfo.type) {
                0 -> {
                    val reference = item.bannerInfo.target
                    // ViewModelProviders.of with the class as key returns one shared
                    // ProfileViewModel per fragment. The factory, and so the reference, is used
                    // only when that instance is first created; later type 0 banners reuse it.
                    fragment.activity?.application?.run {
                        val mProfileViewModel = ViewModelProviders.of(
                            fragment,
                            ProfileViewModelFactory(this, reference)
                        )[ProfileViewModel::class.java]
                        mProfileViewModel.loadProfile()
                    }
                }
                // Only the last banner of type 10 and of type 1 is kept, so with billing disabled
                // just those two are removed.
                10 -> {
                    dailyRewardBanner = item
                }
                1 -> promoBanner = item
                else -> {}
            }
        }
        // If no such banner was found the variable is null. The list holds no nulls, so remove
        // finds nothing and the list stays as it is.
        if (BillingConfig.disableIAB) {
            items.remove(dailyRewardBanner)
            items.remove(promoBanner)
        }

        notifyDataSetChanged()
    }

    /**
     * Binding runs in two stages. First the banner artwork is chosen and loaded, then a click
     * listener that fits the holder type is set. A type -1 banner with no image may add a default
     * click listener at the end. Each click listener gets the adapter and the raw position, not
     * the wrapped index.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The hard cast holds because onCreateViewHolder only builds BaseBannerViewHolder
        // subclasses.
        val baseHolder = viewHolder as BaseBannerViewHolder
        val item = getItem(position)
        var setDefaultClickEvent = false
        // Null only when the list is empty; nothing is bound then.
        if (item == null) return


        val imageUrl: String
        // A type -1 banner with no image URL gets built-in artwork: a Lottie asset in that flavor,
        // otherwise placeholderRes.
        if (item.bannerInfo.type == -1 && TextUtils.isEmpty(item.bannerInfo.imageUrl)) {
            if (FlavorConfig.hasLottieBanner()) {
                imageUrl = "banner.json"
                LottieBannerAction(item)
                baseHolder.loadingView.setVisibility(View.GONE)
                baseHolder.bannerImage.setImageResource(0)

                // The safe cast skips the animation when the layout's iv_banner_img is a plain
                // image view; the image was already cleared.
                val view = baseHolder.bannerImage as? LottieAnimationView
                view?.run {
                    setAnimation(imageUrl)
                    repeatCount = ValueAnimator.INFINITE
                    // The asset "banner.json" loops forever and loads its images from the
                    // "banner/" assets folder.
                    setImageAssetsFolder("banner/")
                    g()
                }
            } else {
                // Only this non-Lottie placeholder path asks for the fallback click listener at
                // the end of binding.
                setDefaultClickEvent = true
                DefaultBannerAction(item)
                baseHolder.loadingView.setVisibility(View.GONE)
                baseHolder.bannerImage.setImageResource(placeholderRes)
            }
            // Any of these flavors makes setOnItemClickListener a no-op for this holder, so even
            // the fallback listener is not attached.
            if (FlavorConfig.disablesDefaultBannerClick() || FlavorConfig.hasDailyBadge() || FlavorConfig.hasLottieBanner() || FlavorConfig.isStaticBannerFlavor()) {
                baseHolder.clickEnabled = false
            }
        } else {
            setDefaultClickEvent = false

            // A banner with a GIF URL uses the GIF and passes the static imageUrl to
            // GifBannerListener; otherwise the static image is loaded.
            if (!TextUtils.isEmpty(item.bannerInfo.gifUrl)) {
                imageUrl = item.bannerInfo.gifUrl
                val coreImageUrl = item.bannerInfo.imageUrl
                val trackInfo = GifBannerCallback(item)
                val activity = baseHolder.bannerImage.context as? Activity

                // The spinner is shown before the alive check, so a destroyed or non-Activity
                // context leaves it visible with no load.
                baseHolder.loadingView.setVisibility(View.VISIBLE)
                if (activity != null && ActivityUtils.isAlive(activity)) {
                    Glide.with(activity)
                        .asGif()
                        .addListener(GifBannerListener(baseHolder, coreImageUrl, trackInfo))
                        .load(imageUrl)
                        .into(baseHolder.bannerImage)
                }
            } else {
                // loadBannerImage shows the spinner and hides it once the bitmap is ready.
                imageUrl = item.bannerInfo.imageUrl
                baseHolder.loadBannerImage(imageUrl, ImageBannerCallback(item))
            }
        }

        // Each holder class has its own branch. The classes don't inherit from one another, so the
        // order of checks doesn't change which one matches. PlaceholderViewHolder has no branch
        // and gets a listener only through the fallback at the end.
        if (baseHolder is ActionViewHolder) {
            val bannerItem = getItem(position) ?: return
            baseHolder.setOnItemClickListener(ActionBannerClickListener(this, bannerItem, position))
        } else if (baseHolder is AnimatedViewHolder) {
            baseHolder.setOnItemClickListener(AnimatedBannerClickListener(this, position))
        } else if (baseHolder is GifViewHolder) {
            val bannerItem = getItem(position) ?: return
            baseHolder.setOnItemClickListener(BannerItemClickListener(position, this, bannerItem, 1))
        } else if (baseHolder is ReferenceViewHolder) {
            // Reference banners must be ReferenceBannerItem; any other item type returns here with
            // no click listener.
            val bannerItem = getItem(position) as? ReferenceBannerItem ?: return
            // The item keeps the holder's reference image view so ProfileObserver can later draw
            // into it.
            bannerItem.referenceImage = baseHolder.referenceImage
            if (!bannerItem.profileLoaded) {
                // Load the authors' profile once when a reference banner is bound.
                val imageId = bannerItem.imageId
                if (imageId != null) {
                    fragment.activity?.application?.run {
                        // The key includes the imageId, so each referenced image gets its own
                        // ProfileViewModel in the fragment's store. A fixed class key would hand
                        // back the first instance. Observing with the fragment as owner ties the
                        // update to the fragment's lifecycle.
                        val mProfileViewModel = ViewModelProvider(
                            fragment.viewModelStore,
                            ProfileViewModelFactory(
                                this,
                                imageId
                            )
                        ).get(ProfileViewModel::class.java.name + ":" + imageId, ProfileViewModel::class.java)
                        mProfileViewModel.loadProfile().observe(fragment, ProfileObserver(bannerItem, imageId, 2, fragment))
                        bannerItem.profileLoaded = true // load once only
                    }
                } else {
                    // With no imageId there is nothing to load, so it is marked done and later
                    // binds skip this step.
                    bannerItem.profileLoaded = true
                }
            }
            baseHolder.setOnItemClickListener(BannerClickListener(bannerItem, this, position))
        } else if (baseHolder is ThemeViewHolder) {
            baseHolder.setOnItemClickListener(SimpleBannerClickListener(this, position, 0))
        } else if (baseHolder is TextBannerViewHolder) {
            val bannerItem = getItem(position) ?: return
            baseHolder.setOnItemClickListener(ItemBannerClickListener(this, bannerItem, position))
        } else if (baseHolder is PromoViewHolder) {
            val bannerItem = getItem(position) ?: return
            baseHolder.setOnItemClickListener(PromoBannerClickListener(position, this, bannerItem))
        } else if (baseHolder is ImageViewHolder) {
            val bannerItem = getItem(position) ?: return
            baseHolder.setOnItemClickListener(BannerClickListener(this, bannerItem, position))
        } else if (baseHolder is CategoryViewHolder) {
            val bannerItem = getItem(position) ?: return
            baseHolder.setOnItemClickListener(TaskBannerClickListener(this, bannerItem, position, 0))
        } else if (baseHolder is LoadingViewHolder) {
            baseHolder.setOnItemClickListener(SimpleBannerClickListener(this, position, 1))
        } else if (baseHolder is EmptyViewHolder) {
            baseHolder.setOnItemClickListener(AdapterPositionClickListener(this, position, 2))
        } else if (baseHolder is SharedViewHolder) {
            val bannerItem = getItem(position) ?: return
            baseHolder.setOnItemClickListener(ItemBannerClickListener(bannerItem, this, position))

            // Track
            val params = Bundle()
            // This event fires on every bind, so a shared banner scrolled back into view is
            // reported again.
            params.putString("type", "banner")
            params.putString("app", bannerItem.bannerInfo.extra.json)
            EventTrackerHolder.Reporter.reportEvent(params, "AppTransfer_Entrance_onCreate")

        } else if (baseHolder is MonthDayViewHolder) {
            // The hard cast requires the item view's context to be an AppCompatActivity; any other
            // context throws here.
            val activity = baseHolder.itemView.context as AppCompatActivity
            // The ViewModel is scoped to the activity, so the factory arguments take effect only
            // when it is first created. Later binds get the same instance.
            val dailyModel = activity.application?.run { ViewModelProvider(activity, LegacyDailyViewModelFactory(this, "IAZbYk_RVj", 4)) }?.get(LegacyDailyViewModel::class.java)
            // The data is observed with the activity as owner, and MonthDayUpdater writes it into
            // this holder's month and day views.
            dailyModel?.loadData()?.observe(activity, MonthDayUpdater(this, baseHolder))
            baseHolder.setOnItemClickListener(MonthDayClickListener(this, position))
        } else if (baseHolder is PreviewViewHolder) {
            // The click listener is set before the taskBrief check, so a preview banner responds
            // to clicks even before the task is known.
            val bannerItem = getItem(position) ?: return
            baseHolder.setOnItemClickListener(TaskBannerClickListener(this, bannerItem, position, 1))
            taskBrief?.run {
                when {
                    // Daily-badge tasks show a light or dark badge image by isLightBadge, cached
                    // normally, and hide both the border and the lock.
                    isDailyBadgeTask() -> {
                        if (isLightBadge()) {
                            loadPreviewImage(baseHolder, getDailyBadgeLightUrl(), false)
                        } else {
                            loadPreviewImage(baseHolder, getDailyBadgeDarkUrl(), false)
                        }
                        baseHolder.borderView?.visibility = View.GONE
                        baseHolder.lockIcon?.visibility = View.GONE
                    }
                    else -> {
                        val context = baseHolder.previewImage.context
                        var previewFilePath : String? = null
                        var realPreview : String? = null

                        // load preview and real preview
                        previewFilePath = PaintingTask.getPreviewPath(context, getId())
                        val realPreviewPath = PaintingTask.getContourImagePath(context, getId())
                        if (!TextUtils.isEmpty(previewFilePath) && FileUtils.exists(previewFilePath)) {
                            // avoid preview file is empty or not exist
                            realPreview = previewFilePath
                        } else if (!TextUtils.isEmpty(realPreviewPath) && FileUtils.exists(realPreviewPath)) {
                            realPreview = realPreviewPath
                        }

                        // display preview
                        if (executeStatus == ExecuteStatus.Done) {
                            // A finished task shows its finished preview, or the remote preview
                            // when there is none, even if local files exist.
                            loadImage(baseHolder, getPreviewFinish() ?: getPreview(true, false))
                        } else if (realPreview != null) {
                            // contour line file if the job is not finished
                            val loading = executeStatus == ExecuteStatus.Processing
                            // While the task is Processing the local file is loaded with caching
                            // off, so each bind shows the current file contents. Otherwise it is
                            // cached.
                            loadPreviewImage(baseHolder, realPreview, loading)
                        } else {
                            // no local file yet, load the remote preview
                            loadImage(baseHolder, getPreview(true, true))
                        }

                        // The progress view is shown only while Processing and gets the current
                        // percentage; the same view is hidden in every other state.
                        if (executeStatus == ExecuteStatus.Processing) {
                            baseHolder.progressImage.setVisibility(View.VISIBLE)
                            baseHolder.progressImage.setProgress(percentage)
                        } else {
                            baseHolder.progressImage.setVisibility(View.GONE)
                        }
                        // lockIcon is null unless the flavor has banner locks, so these
                        // assignments then do nothing.
                        if (FlavorConfig.hasDailyBadge()) {
                            baseHolder.lockIcon?.visibility = if (isUnlockDailyBadge()) View.GONE else View.VISIBLE
                        } else {
                            baseHolder.lockIcon?.visibility = if (unlockedDates.contains(getDate())) View.GONE else View.VISIBLE
                        }
                        baseHolder.borderView?.visibility = View.VISIBLE
                    }
                }
                // The date label is set for both daily-badge and normal tasks.
                baseHolder.dateText.text = if (FlavorConfig.hasDailyBadge()) {
                    // getDailyTime() is multiplied by 1000 as seconds-to-milliseconds before
                    // formatting with the MM/dd pattern.
                    dateFormat.format(getDailyTime() * 1000L)
                } else {
                    try {
                        // 2022-01-16 => 16 Jan
                        val day = getDate().split("-").toTypedArray()[2]
                        val date: Date? = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(getDate())
                        if (date != null) {
                            // The month name is formatted in English whatever the device locale,
                            // while the day is taken from the string.
                            val month = SimpleDateFormat("MMM", Locale.ENGLISH).format(date)
                            "$day $month"
                        } else {
                            ""
                        }
                    } catch (e: Exception) {
                        // Any parse or split failure leaves the label empty and may report a
                        // non-fatal error.
                        e.printStackTrace()
                        val manager = FirebaseRemoteConfigManager.getInstance()
                        val reportRatio = manager.getLong(
                            "non_fatal_report_ratio",
                            manager.defaults["non_fatal_report_ratio"] as Long
                        )
                        // The remote ratio is a percentage chance of reporting, and zero or less
                        // counts as 100. With ratio 25, nextInt(0, 100) gives 0 to 99 and only
                        // values under 25 report, about a quarter of failures. A ratio of 100 or
                        // more always reports.
                        if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > Random.nextInt(0, 100)) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        ""
                    }
                }
            }
        }
        // Set last so it runs after all type branches; it also needs the global skip flag off and
        // clickEnabled still true.
        if (setDefaultClickEvent && !PaintingApplication.skipDefaultBannerClick) {
            baseHolder.setOnItemClickListener(SimpleBannerClickListener(this, position, 0))
        }
    }

    /**
     * Callbacks for banner actions. The adapter only stores an instance in listener and calls none
     * of them itself.
     */
    interface BannerActionListener {
        fun onDownload(key: String)
        fun onOpenUrl(url: String, disclaimer: String?)
        fun onOpenCategory(categoryId: String)
        fun onTaskSelected(paintingTask: PaintingTaskBrief)
        fun onOpenTask(taskId: String)
        fun onRefreshList()
        fun onDismiss()
        fun onBannerClick(key: String)
        fun onRetry()
        fun onClose()
        fun onCategoryClick(key: String?)
        fun onThemeSelected(key: String, packageId: String?, theme: BannerInfoTheme)
        fun onStartPainting(
            listKey: String,
            category: String,
            packageId: String,
            taskId: String,
            newFrom: String
        )
    }

    /**
     * Common base for every banner holder. It finds the banner image and the loading view by id,
     * and it controls whether clicks can be attached.
     */
    abstract class BaseBannerViewHolder : RecyclerView.ViewHolder {
        val bannerImage: AppCompatImageView
        val loadingView: ItemLoadingView
        /**
         * Set to false during binding for certain flavors; after that setOnItemClickListener does
         * nothing for this holder.
         */
        var clickEnabled: Boolean

        /**
         * iv_banner_img and animation_view must exist in every banner layout. The mask view is
         * optional and gets the bottom gradient drawable only when present.
         */
        constructor(itemView: View) : super(itemView) {
            bannerImage = itemView.findViewById<AppCompatImageView>(R.id.iv_banner_img)
            val maskView: AppCompatImageView? = itemView.findViewById(R.id.iv_mask)
            val previewView: AppCompatImageView? = itemView.findViewById(R.id.iv_preview)
            loadingView = itemView.findViewById<ItemLoadingView>(R.id.animation_view)
            clickEnabled = true
            maskView?.setBackgroundResource(R.drawable.img_banner_bottom)
        }

        /**
         * Every listener is wrapped in ClickListenerWrapper with the argument 8 before being set
         * on the item view.
         */
        fun setOnItemClickListener(listener: View.OnClickListener) {
            if (clickEnabled) {
                itemView.setOnClickListener(ClickListenerWrapper(listener, 8))
            }
        }

        /**
         * Loads the image as a Bitmap only when the view's context is a live Activity. The spinner
         * is shown first and is hidden only in onResourceReady.
         */
        fun loadBannerImage(imageUrl: String, placeholderCallback: (Int) -> Unit) {
            val context = bannerImage.context as? Activity
            loadingView.setVisibility(View.VISIBLE)
            if (context != null && ActivityUtils.isAlive(context)) {
                Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .addListener(object : RequestListener<Bitmap?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        // Returning false lets Glide still put the bitmap into bannerImage.
                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            loadingView.setVisibility(View.GONE)
                            return false
                        }
                    })
                    .into(bannerImage)
            }
        }

        companion object {
            const val defaultViewType = 0
        }
    }

    class ThemeViewHolder(view: View) : BaseBannerViewHolder(view)

    class MonthDayViewHolder(view: View) : BaseBannerViewHolder(view) {
        val monthText: TextView = view.findViewById(R.id.tv_month)
        val dayText: TextView = view.findViewById(R.id.tv_day)
    }

    class ReferenceViewHolder(view: View) : BaseBannerViewHolder(view) {
        val referenceImage: AppCompatImageView = view.findViewById(R.id.iv_reference_img)
    }

    class ImageViewHolder(view: View) : BaseBannerViewHolder(view)

    class GifViewHolder(view: View) : BaseBannerViewHolder(view)

    class CategoryViewHolder(view: View) : BaseBannerViewHolder(view)

    class TextBannerViewHolder(view: View) : BaseBannerViewHolder(view)

    class PromoViewHolder(view: View) : BaseBannerViewHolder(view)

    class LoadingViewHolder(view: View) : BaseBannerViewHolder(view)

    class EmptyViewHolder protected constructor() :
        BaseBannerViewHolder(null!!) {
    }

    class AnimatedViewHolder(view: View) : BaseBannerViewHolder(view)

    class ActionViewHolder(view: View) : BaseBannerViewHolder(view)

    class PlaceholderViewHolder(view: View) : BaseBannerViewHolder(view)

    class SharedViewHolder(view: View) : BaseBannerViewHolder(view)

    /**
     * Holder for the daily task banner, view type 1000. It adds the preview image, the date label
     * and the progress label.
     */
    class PreviewViewHolder(view: View) : BaseBannerViewHolder(view) {
        val previewImage: AppCompatImageView = view.findViewById(R.id.iv_preview)
        val dateText: AppCompatTextView = view.findViewById(R.id.tv_date)
        val progressImage: ProgressImageView = view.findViewById(R.id.iv_done_label)
        /**
         * Both views are optional. They are looked up by resource name only in the matching
         * flavors; getIdentifier returns 0 when the name is missing, so they may stay null.
         */
        var lockIcon: AppCompatImageView? = null
        var borderView: View? = null

        init {
            if (FlavorConfig.hasBannerLock()) {
                lockIcon = view.findViewById(view.context.resources.getIdentifier("iv_lock", "id", view.context.packageName))
            }
            if (FlavorConfig.hasDailyBadge()) {
                borderView = view.findViewById(view.context.resources.getIdentifier("view_banner_border", "id", view.context.packageName))
            }
        }
    }
}
