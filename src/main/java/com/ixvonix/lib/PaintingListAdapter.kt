/*
 * Feeds a RecyclerView grid of painting pictures, either from a paged list handed to the differ
 * through submitList or from a local list set with submitTasks. usingPagedList picks which source
 * getItemCount and getItemAt read, and each submit switches it. getItemViewType maps each position
 * to a row kind (header, footer, staggered, ad, blind, transfer or plain picture),
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row, handing
 * picture rows to bindBriefContent for image, progress, badge, collect and price state. Image
 * loads are posted to the preview view and some bound positions are kept in loadingPositions,
 * while updatePreviewRange rebinds the rows that become or stop being the first or last
 * video-preview row in a range. The nested holders cache their child views once at creation, and
 * createLayoutManager and createItemDecoration build a grid that fits these rows.
 */
package com.ixvonix.lib

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.ad.NativeBannerView
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.ItemLoadingView
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.Lazy
import kotlin.ranges.IntRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Most flags are fixed at construction and read on every create or bind; showLocalBorder stays
 * mutable. columns feeds layout and badge choices, but createLayoutManager sizes its grid from the
 * device alone. touchEnabled defaults to false on the compact variant, which leaves out the
 * press-to-shrink and long-press handlers and lets bindBriefContent wire the collect icon instead.
 */
open class PaintingListAdapter(
    val context: Context,
    val isWallpaperMode: Boolean = false,
    var showLocalBorder: Boolean = true,
    val showBadges: Boolean = true,
    val showPreview: Boolean = true,
    val showCollect: Boolean = true,
    val columns: Int,
    val hasHeader: Boolean = false,
    val listType: Int = 0,
    val lifecycleOwner: LifecycleOwner? = null,
    val hasFooter: Boolean = false,
    val isPromoted: Boolean = false,
    val showRankBadge: Boolean = false,
    val touchEnabled: Boolean = !DeviceFeatures.isCompactVariant()
) : PagedListAdapter<PaintingTaskBrief, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * One callback object is shared by every instance through the superclass constructor.
         */
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PaintingTaskBrief> = object : DiffUtil.ItemCallback<PaintingTaskBrief>() {
            // Returning false whenever the new item is UGC, a Halloween task or carries a badge
            // URL makes DiffUtil treat it as a different item, so the row is removed and inserted
            // rather than matched; other items match by equals. For example, a brief with badgeUrl
            // set never matches, even against an equal brief.
            override fun areItemsTheSame(obj1: PaintingTaskBrief, obj2: PaintingTaskBrief): Boolean {
                return when {
                    obj2.isUgc -> false
                    obj2.isCertainTask("Halloween") -> false
                    obj2.badgeUrl != null -> false
                    else -> obj1 == obj2
                }
            }

            // Only reached for pairs that areItemsTheSame matched; isSame decides whether that row
            // needs a rebind.
            override fun areContentsTheSame(obj1: PaintingTaskBrief, obj2: PaintingTaskBrief): Boolean {
                return obj1.isSame(obj2)
            }
        }
    }

    var callback: Callback2? = null

    // unlock task info
    var unlockTaskInfos: List<UnlockTaskInfo>? = null

    /**
     * When true and isDiamondDiscount holds, bindBriefContent halves the shown price; when true on
     * its own it hides the video label.
     */
    var isDiscountActive = false
    /**
     * Hides the video-ad label on every picture row, read in bindBriefContent.
     */
    var hideVideoLabel = false
    /**
     * When true, Halloween tasks show no diamond price.
     */
    var halloweenEnabled: Boolean = false
    /**
     * Copied into a HalloweenViewHolder's price text on bind; null leaves the text from the layout
     * or an earlier bind.
     */
    var promotionText: String? = null
    /**
     * Scroll state kept by the owner; only 0, RecyclerView.SCROLL_STATE_IDLE, lets
     * onBindViewHolder post its extra runnable to the item view.
     */
    var scrollState: Int = 0

    /** The measured width of an item view, stored after a bind while the list is idle (0 until then). */
    @JvmField
    var itemWidth: Int = 0

    /**
     * Passed to each holder created after it is set, through getListener; holders made earlier
     * keep the listener they were given.
     */
    @JvmField
    var itemClickListener: ItemClickListener? = null

    /**
     * Computed once from StaggeredGridFlag on first read, so a later change of grid style does not
     * reach an existing adapter's layouts.
     */
    val staggeredLazy: Lazy<Boolean> = lazy(StaggeredGridFlag(this))
    /**
     * Rows of the local list; read only while usingPagedList is false, and emptied whenever a
     * paged list is submitted.
     */
    val cachedItems = ArrayList<PaintingTaskBrief>()
    /** True when the list given by submitTasks holds at least one picture. */ fun hasTasks(): Boolean = cachedItems.isNotEmpty()
    /**
     * Chooses the row source for getItemCount, getItemAt and getItemViewType: true reads the
     * differ plus header and footer slots, false reads cachedItems with no header or footer.
     */
    var usingPagedList = true

    /**
     * Position and brief of the first row, in the last range given to updatePreviewRange, that has
     * a video preview and no local image; (null, null) before the first call.
     */
    var firstVideoPair: Pair<Int?, PaintingTaskBrief?> = Pair(null, null)
    /**
     * The matching last such row, left (null, null) when the range holds only one.
     */
    var lastVideoPair: Pair<Int?, PaintingTaskBrief?> = Pair(null, null)
    /**
     * Positions whose image bindBriefContent takes from a local file or the blind placeholder; the
     * press listener shrinks a row only when its position is here. This class only adds to the
     * set, and it is also handed to the image loaders.
     */
    var loadingPositions: LinkedHashSet<Int> = LinkedHashSet()
    /**
     * Weak references to each AdViewHolder created, so holders that RecyclerView drops can still
     * be collected.
     */
    var adBanners: ArrayList<WeakReference<AdViewHolder>> = ArrayList()
    /**
     * File modification time per brief id as last seen by submitTasks; a different time marks that
     * row changed.
     */
    val lastModifiedCache = LinkedHashMap<String, Long>()
    /**
     * Reset to false whenever row 0 is bound, and shared with that row's holder.
     */
    var imageStateFlow = MutableStateFlow(false)

    /**
     * Layout for plain grid rows when not staggered and columns is not 2; 0 means none.
     */
    open val customLayoutRes: Int
        get() = 0

    /**
     * When true and isDiscountActive is set, shown diamond prices are halved.
     */
    open val isDiamondDiscount: Boolean
        get() = false

    /**
     * Makes isStaggeredRow read each item's taskType, and keeps a category list's type-3 rows on
     * the default layout.
     */
    open val isCategoryList: Boolean
        get() = false

    /**
     * Picks the recommend-list ad layout instead of the category one.
     */
    open val isRecommendList: Boolean
        get() = false

    /**
     * Together with the finish-brief device variant, switches plain rows to FinishBriefViewHolder.
     */
    open val isFinishStyleEnabled: Boolean
        get() = false

    /**
     * Rebinds every row, since each row's price and video label depend on whether its id appears
     * in the list.
     */
    fun updateUnlockTaskInfos(list: List<UnlockTaskInfo>) {
        unlockTaskInfos = list
        this.notifyDataSetChanged()
    }

    /**
     * Called by the differ each time a paged list is swapped in. The load state is observed only
     * when the list comes from PaintingTaskDataSource and an owner exists whose lifecycle is past
     * INITIALIZED.
     */
    override fun onCurrentListChanged(currentList: PagedList<PaintingTaskBrief>?) {
        val dataSource = currentList?.dataSource
        val taskDataSource = if (dataSource is PaintingTaskDataSource) dataSource else null
        if (taskDataSource != null) {
            val loadState = taskDataSource.loadState
            val lifecycleOwner = lifecycleOwner
            if (lifecycleOwner != null && lifecycleOwner.lifecycle.currentState != Lifecycle.State.INITIALIZED) {
                loadState.observe(lifecycleOwner, LoadStateObserver(this, 13))
            }
        }
    }

    /**
     * Local mode counts only cachedItems. Paged mode adds one slot for a header, and a footer only
     * when at least one other slot exists: 10 items with header and footer give 12, 0 items
     * without a header give 0, and 0 items with a header still give 2.
     */
    override fun getItemCount(): Int {
        if (!usingPagedList) {
            return cachedItems.size
        }
        val itemCount = super.getItemCount() + (if (hasHeader) 1 else 0)
        return if (itemCount > 0) itemCount + (if (isFooterEnabled()) 1 else 0) else itemCount
    }

    /** Whether a footer row follows the items; hasFooter unless a subclass decides otherwise. */
    open fun isFooterEnabled(): Boolean = hasFooter

    /**
     * Checks run in order and the first hit wins: header 1 and footer 4 exist only in paged mode,
     * then staggered rows 3, then taskType 3 gives 12 (ad), blind gives 13, taskType 5 gives 17
     * and taskType 6 gives 18 (transfer), else 2. A staggered row therefore stays 3 even when its
     * taskType would pick another kind.
     */
    override fun getItemViewType(position: Int): Int {
        return if (usingPagedList && hasHeader && position == 0) {
            1
        } else if (usingPagedList && isFooterEnabled() && position == itemCount - 1) {
            4
        } else if (isStaggeredRow(position)) {
            3
        } else if (getItemAt(position)?.taskType == 3) {
            12
        } else if (getItemAt(position)?.isBlind == true) {
            13
        } else if (getItemAt(position)?.taskType == 5) {
            17
        } else if (getItemAt(position)?.taskType == 6) {
            18
        } else {
            2
        }
    }

    /**
     * Leaves the local list first (its rows dropped with a notification), then hands the paged
     * list to the differ, whose notifications then count from the paged rows.
     */
    override fun submitList(pagedList: PagedList<PaintingTaskBrief>?) {
        // Read before usingPagedList is overwritten, so only a switch away from the local list
        // costs a full rebind.
        val leavingLocalList = !usingPagedList
        cachedItems.clear()
        usingPagedList = true
        if (leavingLocalList) notifyDataSetChanged()
        super.submitList(pagedList)
    }

    /**
     * Builds a fresh, bound item view for [position] next to the old holder, with the card margins removed.
     */
    fun createItemViewCopy(oldViewHolder: RecyclerView.ViewHolder, position: Int): View? {
        // Inflates against the old row's parent, so the copy gets the same kind of layout params;
        // null when the old row is detached.
        val parent = oldViewHolder.itemView.parent as? ViewGroup ?: return null
        // The copy is bound through bindBriefContent alone, so it carries no click, touch or
        // tracking handlers.
        val holder = onCreateViewHolder(parent, getItemViewType(position))
        bindBriefContent(holder, position)
        if (holder is ItemViewHolder) {
            var params: ViewGroup.LayoutParams? = null
            val layoutParams = holder.cardContainer?.layoutParams
            if (layoutParams != null) {
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.topMargin = 0
                    layoutParams.bottomMargin = 0
                    layoutParams.marginStart = 0
                    layoutParams.marginEnd = 0
                }
                params = layoutParams
            }
            holder.cardContainer?.layoutParams = params
            holder.cardContainer?.requestLayout()
        }
        return holder.itemView
    }

    open fun getListener(): ItemClickListener? = itemClickListener

    fun createLayoutManager(
        adapter: PaintingListAdapter,
        lastItemFullSpan: Boolean,
        isWallpaper: Boolean
    ): RecyclerView.LayoutManager {
        // The grid has 4 columns on tablets and 2 elsewhere, whatever columns was given.
        val spanCount = if (DeviceUtils.isTablet(context)) 4 else 2
        val layoutManager: RecyclerView.LayoutManager
        if (isStaggeredGrid()) {
            layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        } else {
            val gridLayoutManager = GridLayoutManager(context, spanCount)
            gridLayoutManager.orientation = RecyclerView.VERTICAL
            // Only used in the plain grid; a staggered grid spans rows through its own
            // LayoutParams.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    when (adapter.getItemViewType(position)) {
                        // These view types always take the whole row; this class's getItemViewType
                        // yields none of them.
                        15, 19, 20, 21, 22, 23, 24, 26, 27 -> return spanCount
                        else -> {
                            // The last row takes the whole width only when asked for, outside
                            // wallpaper mode and with the module enabled;
                            // gridLayoutManager.itemCount is the adapter count, so with a footer
                            // this is the footer row.
                            if (lastItemFullSpan && position == gridLayoutManager.itemCount - 1 && !isWallpaper && AppConfig.enableModule) {
                                return spanCount
                            }
                            // A header spans the row only for adapters that implement
                            // PaintingTaskSpanHost and ask for it.
                            if (adapter is PaintingTaskSpanHost && adapter.isHeaderFullSpan && position == 0) {
                                return spanCount
                            }
                            return 1
                        }
                    }
                }
            }
            layoutManager = gridLayoutManager
        }
        return layoutManager
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ItemViewHolder) {
            // A position with no brief leaves the row unbound.
            val brief = getItemAt(position) ?: return
            // Binding row 0 resets the shared flow to false on the main dispatcher and gives it to
            // this holder; other rows keep whatever flow they had.
            if (position == 0) {
                CoroutineScope(Dispatchers.Main).launch {
                    imageStateFlow.value = false
                }
                viewHolder.imageStateFlow = imageStateFlow
            }
            // Fills image, badges, progress and prices before the handlers below are attached.
            bindBriefContent(viewHolder, position)
            // The props count shows only when the unlimited-props flag in misc_prefs is false and
            // remote config allows it; otherwise the view is hidden.
            if (AppConfig.enableNewEventTab) {
                val block = brief.block
                if (!viewHolder.itemView.context.applicationContext.getSharedPreferences(
                        "misc_prefs",
                        0
                    ).getBoolean("prefIsUnlimitedPropsCount", false)
                ) {
                    val appContext = AppContextHolder.getContext()
                        ?: PaintingApplication.instance!!
                    if (FirebaseRemoteConfigManager.getInstance().showPropsCount()) {
                        viewHolder.propsCountView?.visibility = View.VISIBLE
                        viewHolder.propsCountView?.text = block.toString()
                    } else {
                        viewHolder.propsCountView?.visibility = View.GONE
                    }
                } else {
                    viewHolder.propsCountView?.visibility = View.GONE
                }
            }
            // These holder types get no ItemClickHandler here; every other ItemViewHolder gets a
            // new one on each bind, carrying this bind's position and brief.
            if (viewHolder !is WorkListAdapter.SelfClickHolder && viewHolder !is WorkListAdapter.SelfClickFinishHolder &&
                viewHolder !is GalleryItemHolder && viewHolder !is SelfClickItemHolder
            ) {
                viewHolder.itemView.setOnClickListener(
                    ItemClickHandler(
                        position,
                        viewHolder,
                        brief,
                        this
                    )
                )
            }
            // Only an idle list posts the runnable, and post defers it until after this bind
            // returns.
            if (this.scrollState == 0) {
                viewHolder.itemView.post(RunnableDispatcher2(3, this, viewHolder))
            }
            // The listener never consumes the event, so click and long-click handling still
            // follow. On ACTION_DOWN (action 0) it shrinks the view to 90% around its centre (1 is
            // Animation.RELATIVE_TO_SELF) over 300 ms, but only for rows whose current position is
            // in loadingPositions and whose brief is enabled.
            val touchListener: View.OnTouchListener = object : View.OnTouchListener {
                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (!loadingPositions.contains((viewHolder as ItemViewHolder).bindingAdapterPosition) || !brief.isEnable) {
                        return false
                    }
                    if (v != null && event != null && event.action == 0) {
                        val scaleAnimation: Animation =
                            ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, 1, 0.5f, 1, 0.5f)
                        scaleAnimation.duration = 300
                        v.startAnimation(scaleAnimation)
                    }
                    return false
                }
            }
            // Press and long-press handlers are attached only when collecting is shown and touch
            // is enabled, not in jigsaw style, and in a PaintingTaskAdapter only while it is
            // showingEmpty; these returns also skip the item-view report at the end of this
            // branch.
            if (showCollect && touchEnabled) {
                if (DeviceFeatures.isJigsawStyle()) {
                    return
                }
                if (this is PaintingTaskAdapter && !this.showingEmpty) {
                    return
                }
                viewHolder.itemView.setOnTouchListener(touchListener)
                viewHolder.itemView.setOnLongClickListener(
                    ItemLongClickHandler(
                        position,
                        viewHolder,
                        brief,
                        this
                    )
                )
            }

            // Wallpaper lists report no item views.
            if (!isWallpaperMode) {
                EventTrackerHolder.Reporter.recordItemView(brief.id)
            }
        } else if (viewHolder is HalloweenViewHolder) {
            promotionText?.let {
                viewHolder.priceText.text = it
            }
        } else if (viewHolder is AdViewHolder) {
            val bannerView = viewHolder.bannerView
            // With ads on, the container is emptied and a fresh load started on every bind; with
            // ads off, the banner is hidden and its native ad destroyed and dropped.
            if (com.norsalix.art.ad.AdManager.isAdEnabled) {
                bannerView.adContainer?.removeAllViews()
                bannerView.loadingView?.visibility = View.VISIBLE
                bannerView.loadAd(bannerView.context.applicationContext)
            } else {
                bannerView.visibility = View.GONE
                bannerView.adContainer?.removeAllViews()
                bannerView.nativeAd?.destroy()
                bannerView.nativeAd = null
            }
        } else if (viewHolder is TransferViewHolder) {
            // A transfer row with no brief at this position is left unbound.
            val brief = getItemAt(position) ?: return
            val transferImg: String? = brief.transferImg
            val transferUrl: String? = brief.transferUrl
            run {
                if (transferImg != null) {
                    // Taken at bind time and used as the requested width of the image.
                    val width: Int = viewHolder.previewImage.width
                    // When the activity is finishing or destroyed, the rest of this block is
                    // skipped: no image is requested and the cancel button gets no listener.
                    if (!NetworkUtils.isUsable(viewHolder.previewImage.context)) {
                        return@run
                    }
                    GlideLoader.load(
                        viewHolder.previewImage,
                        transferImg
                    ).addListener(TransferImageListener(viewHolder))
                        .override(width, 0)
                        .into(viewHolder.previewImage)
                }
                if (transferUrl != null) {
                    viewHolder.cancelButton.setOnClickListener(ActionClickListener(19, transferUrl, viewHolder))
                }
            }
            // The whole row goes to TransferClickHandler whether or not the image loaded.
            viewHolder.itemView.setOnClickListener(TransferClickHandler(this, brief, position, 1))
            // The entrance event names its source by view type: 17 reports category and 18 reports
            // tag, each with the target url under app.
            if (getItemViewType(position) == 17) {
                val bundle = BundleFactory.bundleOf("type", "category")
                bundle.putString("app", brief.transferUrl)
                EventTrackerHolder.Reporter.reportEvent(
                    bundle,
                    "AppTransfer_Entrance_onCreate"
                )
            } else if (getItemViewType(position) == 18) {
                val bundle = BundleFactory.bundleOf("type", "tag")
                bundle.putString("app", brief.transferUrl)
                EventTrackerHolder.Reporter.reportEvent(
                    bundle,
                    "AppTransfer_Entrance_onCreate"
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // listType 4 uses the promotion layout for every view type, including header, footer and
        // ad slots.
        if (this.listType == 4) {
            return ItemViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_painting_task_brief_promotion_item, parent, false),
                getListener(),
                this.listType
            )
        } else if (viewType == 1) {
            return GiftViewHolder(
                context,
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_gift_item, parent, false)
            )
        } else if (viewType == 11) {
            return HalloweenViewHolder(
                context,
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_halloween_iab_item, parent, false),
                getListener()
            )
        } else if (viewType == 4) {
            return ExploreMoreViewHolder(
                context,
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_explore_more, parent, false),
                getListener()
            )
        } else if (viewType == 12) {
            // Each ad holder is recorded in adBanners before it is returned.
            var bannerResId = R.layout.layout_category_list_ad_banner
            if (isRecommendList) {
                bannerResId = R.layout.layout_recommend_list_ad_banner
            }
            val ad = AdViewHolder(
                context,
                LayoutInflater.from(context).inflate(bannerResId, parent, false)
            )
            adBanners.add(WeakReference(ad))
            return ad
        } else if (viewType == 17) {
            return TransferViewHolder(
                context,
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_category_list_transfer_item, parent, false),
                getListener()
            )
        } else if (viewType == 18) {
            return TransferViewHolder(
                context,
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_recommend_list_transfer_item, parent, false),
                getListener()
            )
        } else {
            // Layout for every other type, by case: wallpaper mode picks the margin layout when
            // not staggered, else staggered margin for non-type-3 rows and staggered wallpaper for
            // type 3. Outside wallpaper mode, a staggered grid gives staggered wallpaper to type 3
            // and staggered margin to the rest; a plain grid with listType 1, or a category list's
            // type-3 row, keeps this default; otherwise columns 2 gives the margin layout, and
            // customLayoutRes, when not 0, replaces it.
            var layoutResId = R.layout.layout_painting_task_brief_wallpaper_item
            if (isWallpaperMode) {
                layoutResId = if (!isStaggeredGrid()) {
                    R.layout.layout_painting_task_brief_item_margin
                } else if (viewType != 3) {
                    R.layout.layout_painting_task_brief_staggered_item_margin
                } else {
                    R.layout.layout_painting_task_brief_staggered_wallpaper_item
                }
            } else if (!isStaggeredGrid() || viewType != 3) {
                if ((isStaggeredGrid() || listType != 1) && (!isCategoryList || viewType != 3)) {
                    layoutResId =
                        if (columns == 2 && !isStaggeredGrid()) R.layout.layout_painting_task_brief_item_margin
                        else if (isStaggeredGrid()) R.layout.layout_painting_task_brief_staggered_item_margin
                        else if (customLayoutRes != 0) customLayoutRes
                        else R.layout.layout_painting_task_brief_item_margin
                }
            } else {
                layoutResId = R.layout.layout_painting_task_brief_staggered_wallpaper_item
            }
            val inflate = LayoutInflater.from(context).inflate(layoutResId, parent, false)
            // Holders for staggered rows (type 3) get layoutType 1, all others 0.
            val staggeredType = if (viewType != 3) 0 else 1
            DebugLog.logInfo(
                "bz2",
                "layoutName==" + context.resources.getResourceEntryName(layoutResId)
            )
            // The finish-brief holder inflates its own layout.
            return if (isFinishStyleEnabled && DeviceFeatures.isFinishBriefVariant()) {
                FinishBriefViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_painting_task_finish_brief_item_margin, parent, false),
                    getListener(),
                    staggeredType
                )
            } else {
                ItemViewHolder(
                    inflate,
                    getListener(),
                    staggeredType
                )
            }
        }
    }

    /**
     * Local mode indexes cachedItems directly; paged mode shifts by one when a header sits at 0.
     * An IndexOutOfBoundsException from either source becomes null, so callers read an
     * out-of-range position as holding no brief.
     */
    open fun getItemAt(position: Int): PaintingTaskBrief? {
        return try {
            if (!usingPagedList) {
                cachedItems[position]
            } else if (hasHeader) {
                getItem(position - 1)
            } else {
                getItem(position)
            }
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * Staggered grids get 3 dp on large screens and 5 dp elsewhere, rounded to pixels; plain grids
     * use the half-margin dimension.
     */
    fun createItemDecoration(resources: Resources): GridSpacingDecoration {
        return if (isStaggeredGrid()) {
            if (DeviceFeatures.isLargeScreen()) {
                GridSpacingDecoration(
                    2, 0,
                    MathUtils.roundToInt(
                        DisplayUtils.dpToPx(3f)
                    )
                )
            } else {
                GridSpacingDecoration(
                    2, 0,
                    MathUtils.roundToInt(
                        DisplayUtils.dpToPx(5f)
                    )
                )
            }
        } else {
            GridSpacingDecoration(
                2,
                0, resources.getDimensionPixelSize(
                    R.dimen.task_brief_item_horizontal_half_margin
                )
            )
        }
    }

    /**
     * The saved preview wins over the contour image; null when neither path is set and present on
     * disk.
     */
    fun getLocalImagePath(brief: PaintingTaskBrief): String? {
        val previewPath = PaintingTask.getPreviewPath(context, brief.id)
        val contourPath = PaintingTask.getContourImagePath(context, brief.id)
        if (!TextUtils.isEmpty(previewPath) && FileUtils.exists(previewPath)) {
            return previewPath
        }
        if (!TextUtils.isEmpty(contourPath) && FileUtils.exists(contourPath)) {
            return contourPath
        }
        return null
    }

    /**
     * With a header, every observer is wrapped in HeaderOffsetObserver, because the differ reports
     * changes by paged-list index while getItemAt puts item 0 at adapter position 1.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        if (hasHeader) {
            super.registerAdapterDataObserver(HeaderOffsetObserver(observer))
        } else {
            super.registerAdapterDataObserver(observer)
        }
    }

    /**
     * Read through getItemViewType, so header, footer and staggered checks come first: a staggered
     * row with taskType 3 reports 3 and is not counted.
     */
    fun isAdOrTransferType(index: Int): Boolean {
        val viewType = getItemViewType(index)
        return viewType == 12 || viewType == 18 || viewType == 28
    }

    /**
     * Open so subclasses can fix the style; the default reads staggeredLazy.
     */
    open fun isStaggeredGrid(): Boolean = staggeredLazy.value

    /**
     * Outside staggered and category lists every row gets the same answer, and listType 1 makes
     * them all staggered. Otherwise only items with taskType 1 are, and a position with no item is
     * not; in a staggered grid a brief with taskType 1 gives true, so getItemViewType returns 3
     * for it.
     */
    fun isStaggeredRow(position: Int): Boolean {
        if (!isStaggeredGrid() && !isCategoryList) {
            return listType == 1
        }
        return getItemAt(position)?.taskType == 1
    }

    /**
     * A null brief or position does nothing; otherwise the row is rebound only while it still has
     * a video preview and no local image, so a picture saved locally since is not redrawn.
     */
    fun refreshVideoPreview(brief: PaintingTaskBrief?, pos: Int?) {
        brief ?: return
        pos ?: return
        if (brief.hasVideoPreview() && getLocalImagePath(brief) == null) {
            notifyItemChanged(pos)
        }
    }

    /**
     * Of the rows in startPos..endPos with a video preview and no local image, only the first and
     * last are tracked. Rows that leave those two slots are rebound, as are rows that enter them;
     * a row that stays in either slot, even swapping slot, is left alone. Example: tracked first 4
     * and last 9, new range gives 9 and 12, so 4 and 12 are rebound and 9 is not. Low-end devices
     * skip all of this.
     */
    fun updatePreviewRange(startPos: Int, endPos: Int) {
        if (!PaintingApplication.isLowEndDevice) {
            // Items are paired with their positions; positions with no item are skipped.
            val beforeVideoPairList = mutableListOf<Pair<Int, PaintingTaskBrief?>>()
            for (i in startPos..endPos) {
                getItemAt(i)?.let {
                    beforeVideoPairList.add(Pair(i, it))
                }
            }
            val firstVideoPair = beforeVideoPairList.firstOrNull {
                it.second?.hasVideoPreview() == true && getLocalImagePath(it.second!!) == null
            }
            val lastVideoPair = beforeVideoPairList.reversed().firstOrNull {
                it.second?.hasVideoPreview() == true && getLocalImagePath(it.second!!) == null
            }
            // When only one row qualifies, first and last are the same pair, so last becomes null
            // and that row is tracked once.
            val newLastVideoPair = if (firstVideoPair == lastVideoPair) null else lastVideoPair
            if (this.firstVideoPair.first != firstVideoPair?.first && this.firstVideoPair.first != newLastVideoPair?.first) {
                refreshVideoPreview(this.firstVideoPair.second, this.firstVideoPair.first)
            }
            if (this.lastVideoPair.first != firstVideoPair?.first && this.lastVideoPair.first != newLastVideoPair?.first) {
                refreshVideoPreview(this.lastVideoPair.second, this.lastVideoPair.first)
            }
            if (this.firstVideoPair.first != firstVideoPair?.first && this.lastVideoPair.first != firstVideoPair?.first) {
                refreshVideoPreview(firstVideoPair?.second, firstVideoPair?.first)
            }
            if (this.firstVideoPair.first != newLastVideoPair?.first && this.lastVideoPair.first != newLastVideoPair?.first) {
                refreshVideoPreview(newLastVideoPair?.second, newLastVideoPair?.first)
            }
            // Stored as nullable pairs, so a range with no qualifying row clears both slots to
            // (null, null).
            this.firstVideoPair = Pair(firstVideoPair?.first, firstVideoPair?.second)
            this.lastVideoPair = Pair(newLastVideoPair?.first, newLastVideoPair?.second)
        }
    }

    /**
     * Switches to local mode and drops every brief whose id PaintingTaskRegistry.doneIds holds.
     * When the filtered list has the same non-zero size as the current one, only changed indexes
     * are notified; any other size, including an empty list, replaces the rows through
     * notifyDataSetChanged.
     */
    open fun submitTasks(originList: List<PaintingTaskBrief>) {
        usingPagedList = false
        val finalList = originList.filterNot { PaintingTaskRegistry.doneIds.contains(it.id) }

        if (finalList.size == cachedItems.size && finalList.isNotEmpty()) {
            val changedIndexes = mutableListOf<Int>()

            // An index counts as changed when the brief differs by equals, when update times
            // differ on devices that track them, when it is UGC, or when its local image's
            // modification time differs from the cached one or none is cached yet. Example: a
            // saved preview rewritten at a new time marks its row changed once and the time is
            // cached, so the next identical submit leaves it.
            finalList.forEachIndexed { index, paintingTaskBrief ->
                if (paintingTaskBrief != cachedItems[index]) {
                    changedIndexes.add(index)
                } else if (DeviceFeatures.tracksUpdateTime() && paintingTaskBrief.lastUpdateTime != cachedItems[index].lastUpdateTime) {
                    changedIndexes.add(index)
                } else if (paintingTaskBrief.isUgc) {
                    changedIndexes.add(index)
                } else {
                    try {
                        val filePath = getLocalImagePath(paintingTaskBrief)
                        // File.lastModified gives 0 for a missing file, and no local path also
                        // gives 0, so a picture without a local image is cached as 0.
                        val lastModified = filePath?.let { File(it).lastModified() } ?: 0L
                        val cachedModified = lastModifiedCache[paintingTaskBrief.id]
                        if (cachedModified == null || cachedModified != lastModified) {
                            lastModifiedCache[paintingTaskBrief.id] = lastModified
                            changedIndexes.add(index)
                        }
                    } catch (e: SecurityException) {
                        DebugLog.logWarning(
                            "bz2",
                            "SecurityException ${e.message}"
                        )
                        changedIndexes.add(index)
                    }
                }
            }
            // The list is replaced before notifying, so the rebinds read the new briefs.
            cachedItems.clear()
            cachedItems.addAll(finalList)

            if (changedIndexes.isNotEmpty()) {
                changedIndexes.forEach { changedIndex ->
                    notifyItemChanged(changedIndex)
                }
            }

        } else {
            // This path leaves lastModifiedCache as it was, so ids without an entry are marked
            // changed on the next same-size submit.
            cachedItems.clear()
            cachedItems.addAll(finalList)
            notifyDataSetChanged()
        }
    }

    /**
     * Shared by onBindViewHolder and createItemViewCopy; it only sets views on an ItemViewHolder
     * and does nothing for other holders or positions with no brief.
     */
    open fun bindBriefContent(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val brief = getItemAt(position) ?: return
        if (viewHolder is ItemViewHolder) {
            // Promotion rows only show the finished preview, with an empty url when there is none,
            // and skip all badges and labels.
            if (listType == 4) {
                viewHolder.loadPreviewImage(brief.previewFinish ?: "", loadingPositions, false)
                return
            }
            viewHolder.taskBrief = brief
            val localImagePath = getLocalImagePath(brief)
            // The new tag's shimmer copy runs only for new briefs; without showBadges both the new
            // and music icons are hidden.
            if (showBadges) {
                val isNew = brief.isNew
                val newIcon = viewHolder.newIcon
                if (newIcon != null) {
                    val visibility: Int
                    if (isNew) {
                        viewHolder.toggleShimmer(viewHolder.newTagShimmerIcon, viewHolder.newShimmerLayout, newIcon, true)
                        visibility = View.VISIBLE
                    } else {
                        viewHolder.toggleShimmer(viewHolder.newTagShimmerIcon, viewHolder.newShimmerLayout, newIcon, false)
                        visibility = View.GONE
                    }
                    newIcon.visibility = visibility
                }
                viewHolder.musicIcon?.visibility = if (brief.music != null) View.VISIBLE else View.GONE
            } else {
                viewHolder.newIcon?.visibility = View.GONE
                viewHolder.musicIcon?.visibility = View.GONE
            }
            if (showLocalBorder) {
                // The border frame is looked up by runtime id while the holder has none, since
                // layouts may lack border_img; identifier 0 means the id does not exist and the
                // border is left alone.
                run {
                    if (viewHolder.borderFrame == null) {
                        val resources = (AppContextHolder.getContext()
                            ?: PaintingApplication.instance!!).resources
                        val packageContext = AppContextHolder.getContext()
                            ?: PaintingApplication.instance!!
                        val identifier = resources.getIdentifier("border_img", "id", packageContext.packageName)
                        if (identifier == 0) {
                            return@run
                        }
                        viewHolder.borderFrame = viewHolder.itemView.findViewById(identifier)
                    }
                    viewHolder.borderFrame?.setBackgroundResource(R.drawable.default_painting_card_border)
                }
            }
            // Image source, in order: a finished picture shows previewFinish or its preview url;
            // an unfinished one with a local file loads that file; otherwise the blind placeholder
            // or the remote preview. getPreview's second argument is false for staggered rows.
            if (brief.executeStatus == ExecuteStatus.Done) {
                viewHolder.loadPreviewImage(
                    brief.previewFinish ?: brief.getPreview(showPreview, !isStaggeredRow(position)),
                    loadingPositions,
                    brief.isWallPaper && (viewHolder is WorkListAdapter.WallpaperHolder ||
                            viewHolder is WorkListAdapter.WallpaperFinishHolder || viewHolder is GalleryItemHolder)
                )
            } else if (localImagePath != null) {
                // Tells LocalPreviewLoader whether this picture is in progress.
                val isProcessing = brief.executeStatus == ExecuteStatus.Processing
                viewHolder.previewImage.setImageResource(android.R.color.transparent)
                viewHolder.loadingView?.visibility = View.VISIBLE
                if (NetworkUtils.isUsable(viewHolder.previewImage.context)) {
                    viewHolder.previewImage.post(LocalPreviewLoader(viewHolder, localImagePath, isProcessing))
                }
                viewHolder.startLoadingAnimation()
                // Local-file and blind rows record their position here, which lets them shrink on
                // press.
                loadingPositions.add(position)
            } else {
                if (brief.isBlind) {
                    viewHolder.previewImage.setImageResource(R.drawable.img_blind_preview)
                    viewHolder.loadingView?.visibility = View.GONE
                    viewHolder.startLoadingAnimation()
                    loadingPositions.add(position)
                } else {
                    viewHolder.loadPreviewImage(
                        brief.getPreview(showPreview, !isStaggeredRow(position)),
                        loadingPositions,
                        DeviceFeatures.isRevertPreviewVariant()
                    )
                }
                // GIF previews load only on devices that are not low-end and only while the
                // activity is neither finishing nor destroyed.
                if (!PaintingApplication.isLowEndDevice && brief.gifPreview != null) {
                    val gifPreview = brief.gifPreview
                    val positions = loadingPositions
                    if (NetworkUtils.isUsable(viewHolder.previewImage.context) && gifPreview != null) {
                        viewHolder.previewImage.post(GifPreviewLoader(9, viewHolder, gifPreview, positions))
                    }
                }
            }
            // A finished picture with a saved animation file posts its load after the still-image
            // request queued above.
            val animGif = PaintingTask.getAnimGif(context, brief.id)
            if (brief.executeStatus == ExecuteStatus.Done && FileUtils.exists(animGif)) {
                if (NetworkUtils.isUsable(viewHolder.previewImage.context)) {
                    viewHolder.previewImage.post(AnimGifLoader(6, viewHolder, animGif))
                }
            }
            // Done rows show full progress and no badge; a gallery holder instead hides its done
            // label and skips updateProgress.
            if (brief.executeStatus == ExecuteStatus.Done) {
                if (viewHolder is GalleryItemHolder) {
                    viewHolder.doneLabelIcon.visibility = View.GONE
                } else {
                    viewHolder.updateProgress(100, brief.jigsawPiecesResId, brief.jigsawIsRotate)
                }
                viewHolder.setBadgeIcon(0, 0, false)
            } else if (brief.executeStatus == ExecuteStatus.Processing) {
                viewHolder.updateProgress(brief.percentage, brief.jigsawPiecesResId, brief.jigsawIsRotate)
                viewHolder.setBadgeIcon(0, 0, false)
            } else {
                viewHolder.updateProgress(0, brief.jigsawPiecesResId, brief.jigsawIsRotate)
                // Rank badges replace every other badge on the first three positions; position is
                // the adapter position, so with a header the first picture gets the icon for
                // position 1.
                if (showRankBadge && position < 3) {
                    viewHolder.setBadgeIcon(
                        when (position) {
                            0 -> 2131233129
                            1 -> 2131233130
                            2 -> 2131233131
                            else -> 0
                        }, 0, false
                    )
                } else if (showBadges) {
                    // dailyTag picks the badge first; only when it is none of 1 to 4 does
                    // subScript decide, and in jigsaw style only -1 shows a badge.
                    when (brief.dailyTag) {
                        1 -> viewHolder.setBadgeIcon(2131233119, 0, false)
                        2 -> viewHolder.setBadgeIcon(2131233119, 0, false)
                        3 -> viewHolder.setBadgeIcon(2131233132, 0, false)
                        4 -> viewHolder.setBadgeIcon(2131233119, 0, false)
                        else -> if (DeviceFeatures.isJigsawStyle()) {
                            if (brief.subScript == -1) {
                                viewHolder.setBadgeIcon(2131233126, 0, false)
                            } else {
                                viewHolder.setBadgeIcon(0, 0, false)
                            }
                        } else {
                            when (brief.subScript) {
                                -8 -> viewHolder.setBadgeIcon(
                                    if (SpecialEventManager.isActive()) 2131232498 else 0, 0, false
                                )
                                -1 -> {
                                    // The -1 badge gets 4 dp padding only on the inset or padded
                                    // badge variants, outside wallpaper mode, with listType not 1
                                    // and columns not 2. It is the only badge here with the
                                    // rotation flag set, which turns on its shimmer copy.
                                    var padding = 0.0f
                                    if (DeviceFeatures.isInsetBadgeVariant() || DeviceFeatures.isPaddedBadgeVariant()) {
                                        if (!isWallpaperMode && listType != 1 && (columns != 2 || isWallpaperMode)) {
                                            padding = DisplayUtils.dpToPx(4.0f)
                                        }
                                    }
                                    viewHolder.setBadgeIcon(2131233126, MathUtils.roundToInt(padding), true)
                                }
                                2 -> viewHolder.setBadgeIcon(2131233124, 0, false)
                                3 -> viewHolder.setBadgeIcon(
                                    if (!DeviceFeatures.isCompactVariant() && !DeviceFeatures.isClassicVariant() &&
                                        !DeviceFeatures.isSimpleVariant()
                                    ) 2131233128 else 0, 0, false
                                )
                                5 -> viewHolder.setBadgeIcon(2131233121, 0, false)
                                6 -> viewHolder.setBadgeIcon(2131233132, 0, false)
                                7 -> viewHolder.setBadgeIcon(2131233123, 0, false)
                                9 -> viewHolder.setBadgeIcon(2131233117, 0, false)
                                10 -> viewHolder.setBadgeIcon(2131233118, 0, false)
                                11 -> viewHolder.setBadgeIcon(2131233125, 0, false)
                                else -> viewHolder.setBadgeIcon(0, 0, false)
                            }
                        }
                    }
                } else {
                    viewHolder.setBadgeIcon(0, 0, false)
                }
            }
            // The collect icon is wired only when touch handling is off; with touch on, rows get
            // the press and long-press handlers in onBindViewHolder instead.
            if (this.showCollect && !this.touchEnabled) {
                val columns = this.columns
                val isTwoColumns = columns == 2 && !isWallpaperMode
                // Finished pictures never show the icon, and in jigsaw style it shows only in
                // two-column non-wallpaper lists. isCollect 0 picks the inactive image.
                if (AppConfig.enableCollect && (!DeviceFeatures.isJigsawStyle() || isTwoColumns) &&
                    brief.executeStatus != ExecuteStatus.Done
                ) {
                    viewHolder.collectIcon?.visibility = View.VISIBLE
                    if (brief.isCollect == 0) {
                        viewHolder.collectIcon?.setImageResource(R.drawable.ic_collect_inactivated)
                    } else {
                        viewHolder.collectIcon?.setImageResource(R.drawable.ic_collect_activated)
                    }
                    viewHolder.collectIcon?.setOnTouchListener(CollectTouchListener(viewHolder, brief, columns))
                } else {
                    viewHolder.collectIcon?.visibility = View.GONE
                }
            }
            // The fb label shows on every picture row of an adapter with a header.
            viewHolder.fbLabelIcon?.visibility = if (hasHeader) View.VISIBLE else View.GONE
            val infos = unlockTaskInfos
            // A brief counts as unlocked when any unlock record has its id; a null or empty list
            // unlocks nothing.
            val isUnlocked = infos != null && infos.isNotEmpty() && infos.any { it.taskId == brief.id }
            // Prices show only on locked, unstarted pictures outside wallpaper mode. The halved
            // price uses integer division, so 15 diamonds show as 7.
            if (!isUnlocked && !isWallpaperMode && brief.executeStatus == ExecuteStatus.None) {
                if (halloweenEnabled && brief.isCertainTask("Halloween")) {
                    viewHolder.setDiamondCount(0)
                } else {
                    viewHolder.setDiamondCount(
                        if (isDiscountActive && isDiamondDiscount) brief.diamondPrice / 2 else brief.diamondPrice
                    )
                }
            } else {
                viewHolder.setDiamondCount(0)
            }
            if (AppConfig.showVideoAdLabel) {
                // Must follow setDiamondCount, because the label stays hidden while the diamond
                // container is visible. It is shown only when the brief allows it, the picture is
                // neither unlocked nor discounted, and the list does not hide labels.
                viewHolder.setVideoLabelVisible(!(isUnlocked || isDiscountActive || hideVideoLabel || !brief.showVideoLabel))
            }
            // The quest icon loads with Glide only when the brief has a badge url and the context
            // is usable; otherwise it is hidden.
            if (AppConfig.enableBadgeQuest) {
                val badgeUrl = brief.badgeUrl
                if (badgeUrl != null && NetworkUtils.isUsable(viewHolder.itemView.context)) {
                    val badgeQuestIcon = viewHolder.badgeQuestIcon
                    if (badgeQuestIcon != null) {
                        badgeQuestIcon.visibility = View.VISIBLE
                        if (NetworkUtils.isUsable(viewHolder.itemView.context)) {
                            Glide.with(viewHolder.itemView.context).load(badgeUrl).into(badgeQuestIcon)
                        }
                    }
                } else {
                    viewHolder.badgeQuestIcon?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Ids equal positions, so they name slots rather than briefs; final keeps subclasses from
     * changing this.
     */
    final override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    interface Callback2 {
        fun onResourceStatus(resourceStatus: ResourceStatus2)
    }

    /** Callbacks of the picture grid; each has an empty default, so a listener takes only what it needs. */
    interface ItemClickListener {
        fun onSelectionChanged(selected: Boolean, view: View?, view2: View?) {}

        fun onRetry() {}

        fun onScroll(x: Float, y: Float) {}

        fun onPreviewReady(location: IntArray, brief: PaintingTaskBrief, position: Int, flag: Boolean, bitmap: Bitmap, flag2: Boolean) {}

        fun onPause() {}

        fun onItemAction(brief: PaintingTaskBrief, flag: Boolean) {}

        fun onItemPress(point: Point, task: PaintingTaskBrief) {
        }

        fun onResume() {}

        fun onMore() {}

        fun onItemClick(position: Int, brief: PaintingTaskBrief) {}

        /** The Halloween list's purchase button (OnClickDispatcher kind 16). */
        fun onIapButtonClick() {}

        fun onItemLongClick(brief: PaintingTaskBrief) {}

        fun onClose() {}

        fun onDismiss() {}

        fun onItemCollect(position: Int, brief: PaintingTaskBrief) {}

        // The long-press popup's (HighlightImageDialog) and the local lists' callbacks.
        fun onPressStart() {}
        fun onHighlightChanged(show: Boolean, anchor: View?, overlay: View?) {}
        fun onPressMove(x: Float, y: Float) {}
        fun onLongPress(imageLocation: IntArray, task: PaintingTaskBrief, position: Int, isCollect: Boolean, resources: Bitmap, isHint: Boolean) {}
        fun onLongPressCancel() {}
        fun onDismissed(task: PaintingTaskBrief, isCollect: Boolean) {}
        fun onPreview(point: Point, task: PaintingTaskBrief) {}
        fun onLoadStart() {}
        fun onLoadFinish() {}
        fun onTaskClick(position: Int, task: PaintingTaskBrief) {}
        fun onTaskShown(task: PaintingTaskBrief) {}
        fun onPressEnd() {}
        fun onTaskLongClick(position: Int, task: PaintingTaskBrief) {}
        fun onLoadMore() {}
        fun onRefresh() {}
        fun onShowAll() {}
        fun onHeaderClick() {}
        fun onFooterClick() {}
        /** The cancel button of a picture still being transferred (its id is already stored). */
        fun onTransferCancelled() {}

        /** Something done with a pressed picture at the press point. */
        interface Action {
            fun perform(item: PaintingTaskBrief, point: Point)
        }

        /** Shows the preview of a pressed picture at the press point. */
        interface PreviewHandler {
            fun handle(task: PaintingTaskBrief, point: Point)
        }
    }

    /** Callbacks of the user-made (UGC) picture grid. */
    interface ItemListener {
        fun onExploreMoreClick()
        fun onTranslate(translateX: Float, translateY: Float)
        fun onTaskChanged(task: PaintingTaskBrief, selection: Boolean)
        fun onTaskPreview(point: Point, brief: PaintingTaskBrief)
        fun onCardClick(index: Int, task: PaintingTaskBrief)
        fun onTaskClick(index: Int, task: PaintingTaskBrief)
        fun onSelectModeChanged(isSelected: Boolean, ivCheck: View?, layoutMask: View?)
        fun onTaskImageSaved(colors: IntArray, brief: PaintingTaskBrief, index: Int, finished: Boolean, bitmap: Bitmap, saved: Boolean)
        fun onHeaderClick()
        fun onFooterClick()
        fun onListScrolledToTop()
        fun onTaskShown(b: PaintingTaskBrief)
        fun onRefreshClick()

        /** Shows the preview of a pressed picture. */
        interface PreviewCallback {
            fun onPreview(brief: PaintingTaskBrief, point: Point)
        }
    }

    /** Told the loading state of a grid's list (to turn pull-to-refresh and load-more on or off). */
    interface LoadStatusListener {
        fun onStatusChanged(status: ResourceStatus2)
    }

    /**
     * Footer row. On the listed variants the icon and text are hidden but still get their
     * listeners. When the inflated params are staggered-grid params, the row spans all columns.
     */
    class ExploreMoreViewHolder(context: Context, itemView: View, listener: ItemClickListener?) :
        RecyclerView.ViewHolder(itemView) {
        init {
            val iconView = itemView.findViewById<AppCompatImageView>(R.id.iv_icon)
            val textView = itemView.findViewById<AppCompatTextView>(R.id.tv_text)
            if (DeviceFeatures.isNoExploreVariant() || DeviceFeatures.isMinimalVariant() || DeviceFeatures.isCleanVariant() ||
                DeviceFeatures.isPureVariant() || DeviceFeatures.isBasicVariant() || DeviceFeatures.isLightVariant() ||
                DeviceFeatures.isLargeScreen() || DeviceFeatures.isRevertPreviewVariant() || DeviceFeatures.isPlainVariant()
            ) {
                iconView.visibility = View.GONE
                textView.visibility = View.GONE
            }
            iconView.setOnClickListener(CloseListener(15, listener, context))
            textView.setOnClickListener(ActionClickListener2(16, listener, context))
            val layoutParams = itemView.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
    }

    /**
     * Adds the border and spacer views of the finish-brief layout; each is null when the layout
     * lacks it.
     */
    class FinishBriefViewHolder(itemView: View, listener: ItemClickListener?, layoutType: Int) :
        ItemViewHolder(itemView, listener, layoutType) {
        val startBorder: View? = itemView.findViewById(R.id.iv_start_border)
        val endBorder: View? = itemView.findViewById(R.id.iv_end_border)
        val spaceStart: View? = itemView.findViewById(R.id.space_start)
        val spaceEnd: View? = itemView.findViewById(R.id.space_end)
    }

    class GiftViewHolder(context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(ContextClickListener(context, 5))
        }
    }

    /**
     * The creation event fires once per holder, not per bind; onBindViewHolder fills the price
     * from promotionText.
     */
    class HalloweenViewHolder(context: Context, itemView: View, listener: ItemClickListener?) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Cast to AppCompatTextView, so the Halloween layout must hold that view type under this
         * id.
         */
        val priceText: AppCompatTextView =
            itemView.findViewById<View?>(R.id.tv_unlock_halloween_price) as AppCompatTextView

        init {
            EventTrackerHolder.Reporter.reportSimpleEvent("HalloweenList_IAPButton_onCreate")
            itemView.setOnClickListener(OnClickDispatcher(listener, 16))
        }
    }

    /**
     * autoLoad is off, leaving each load to the loadAd call in onBindViewHolder; the row spans all
     * columns when its params are staggered-grid params.
     */
    class AdViewHolder(context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerView: NativeBannerView = itemView.findViewById(R.id.ad)

        init {
            bannerView.autoLoad = false
            val layoutParams = itemView.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
    }

    /**
     * Holder for transfer rows (types 17 and 18); all three views are typed non-null, so a layout
     * lacking one fails when the holder is built.
     */
    class TransferViewHolder(context: Context, itemView: View, val listener: ItemClickListener?) :
        RecyclerView.ViewHolder(itemView) {
        val loadingView: ItemLoadingView = itemView.findViewById(R.id.animation_view)
        val previewImage: AppCompatImageView = itemView.findViewById(R.id.iv_preview)
        val cancelButton: AppCompatImageView = itemView.findViewById(R.id.iv_cancel)
    }

    /**
     * Holder of a picture row. Views are looked up once at creation and may be null when the
     * layout lacks them, except previewImage and doneLabelIcon, which every picture layout must
     * have. bindBriefContent sets taskBrief on each bind.
     */
    open class ItemViewHolder(itemView: View, listener: ItemClickListener?, val layoutType: Int) :
        RecyclerView.ViewHolder(itemView) {
        var imageStateFlow: StateFlow<Boolean>? = null
        var taskBrief: PaintingTaskBrief? = null
        var borderFrame: FrameLayout? = null
        /**
         * The running wave animation of the progress view, kept so updateProgress can cancel it
         * before starting another or when progress leaves 1 to 99.
         */
        private var waveAnimator: ObjectAnimator? = null

        // cache views
        val loadingView: ItemLoadingView? = itemView.findViewById(R.id.animation_view)
        val previewImage: AppCompatImageView = itemView.findViewById(R.id.iv_preview)
        val tagIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_tag)
        val shimmerLayout: ShimmerFrameLayout? = itemView.findViewById(R.id.shimmer_layout)
        val tagShimmerIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_tag_shimmer)
        val newShimmerLayout: ShimmerFrameLayout? = itemView.findViewById(R.id.new_shimmer_layout)
        val newTagShimmerIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_new_tag_shimmer)
        val doneLabelIcon: AppCompatImageView = itemView.findViewById(R.id.iv_done_label)
        val progressLabelIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_progress_label)
        val maskIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_mask)
        val videoAdIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_video_ad)
        val collectIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_collect)
        val newIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_new)
        val musicIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_music)
        val fbLabelIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_fb_label)
        val cardContainer: View? = itemView.findViewById(R.id.cl_container)
        val notHighlightArea: View? = itemView.findViewById(R.id.not_highlight_area)
        val diamondContainer: ConstraintLayout? = itemView.findViewById(R.id.cl_diamond_container)
        val diamondCountView: AppCompatTextView? = itemView.findViewById(R.id.tv_diamond_count)
        val badgeQuestIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_badge_quest)
        val listener: ItemClickListener? = listener

        // cache formats
        val dateFormat: Lazy<SimpleDateFormat> = lazy { SimpleDateFormat("MM/dd", Locale.getDefault()) }
        /**
         * Created on first use and then kept for this holder.
         */
        val englishDateFormat: Lazy<SimpleDateFormat> = lazy { SimpleDateFormat("MMM\'.\'dd", Locale.ENGLISH) }
        /**
         * Found by name in init, since not every layout has this view; stays null otherwise.
         */
        var propsCountView: AppCompatTextView? = null

        init {
            val collectView = itemView.findViewById<ItemClickCollectView>(R.id.collect_view)
            val localBorder = itemView.findViewById<CardView>(R.id.card_local_border)
            // clipToOutline makes the image follow its background's outline, such as rounded
            // corners.
            previewImage.clipToOutline = true
            if (tagIcon != null) {
                tagIcon.clipToOutline = true
            }

            // getIdentifier returns 0 when no such id exists, which leaves propsCountView null.
            val identifier = itemView.context.resources
                .getIdentifier("tv_props_count", "id", itemView.context.packageName)
            if (identifier != 0) {
                propsCountView = itemView.findViewById(identifier)
            }
        }

        /**
         * 0 hides the price; any other count shows it and hides the video icon, so the two do not
         * show at once.
         */
        fun setDiamondCount(count: Int) {
            if (count == 0) {
                diamondContainer?.visibility = View.GONE
            } else {
                diamondContainer?.visibility = View.VISIBLE
                diamondCountView?.text = count.toString()
                videoAdIcon?.visibility = View.GONE
            }
        }

        /**
         * Shows the loading view and clears the old image before the posted PreviewLoader runs, so
         * a recycled row does not show its previous picture meanwhile.
         */
        fun loadPreviewImage(previewUrl: String, newLoadingPositions: LinkedHashSet<Int>?, hasRevert: Boolean) {
            loadingView?.visibility = View.VISIBLE
            previewImage.setImageResource(android.R.color.transparent)
            // When the activity is finishing or destroyed, the image is cleared and the loading
            // view stays visible.
            if (!NetworkUtils.isUsable(previewImage.context)) {
                return
            }
            previewImage.post(PreviewLoader(this, hasRevert, previewUrl, newLoadingPositions))
        }

        /**
         * resId 0 hides the badge. The third argument turns on the badge's shimmer copy, which
         * takes its drawable, padding and margins.
         */
        fun setBadgeIcon(@DrawableRes resId: Int, padding: Int, rotation: Boolean) {
            if (resId != 0) {
                tagIcon?.visibility = View.VISIBLE
                tagIcon?.setPadding(padding, padding, padding, padding)
                tagIcon?.setImageResource(resId)
            } else {
                tagIcon?.visibility = View.GONE
            }
            toggleShimmer(tagShimmerIcon, shimmerLayout, tagIcon, rotation)
        }

        /**
         * A visible diamond price always wins over the video label.
         */
        open fun setVideoLabelVisible(isVisible: Boolean) {
            if (diamondContainer?.visibility == View.VISIBLE) {
                videoAdIcon?.visibility = View.GONE
            } else {
                videoAdIcon?.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }

        @SuppressLint("ObjectAnimatorBinding")
        open fun updateProgress(percentage: Int, jigsawPiecesResId: Int, isRotated: Boolean) {
            if (percentage < 100 && DeviceFeatures.isJigsawStyle()) {
                doneLabelIcon.visibility = View.GONE
            } else if (percentage < 100 && doneLabelIcon !is LoadingProgressView) {
                doneLabelIcon.visibility = View.GONE
            } else {
                doneLabelIcon.visibility = View.VISIBLE
                if (DeviceFeatures.isJigsawStyle() && !DeviceFeatures.tracksUpdateTime()) {
                    doneLabelIcon.setImageResource(jigsawPiecesResId)
                } else if (doneLabelIcon is LoadingProgressView) {
                    (doneLabelIcon as LoadingProgressView).setProgress(percentage)
                }
            }
            val loadingProgressView = progressLabelIcon as? LoadingProgressView
            if (loadingProgressView != null) {
                if (percentage < 100 && percentage > 0) {
                    loadingProgressView.setProgress(percentage)
                    loadingProgressView.visibility = View.VISIBLE
                    if (DeviceFeatures.isJigsawStyle()) {
                        waveAnimator?.cancel()
                        val ofFloat = ObjectAnimator.ofFloat(progressLabelIcon, "waveShiftRatio", *floatArrayOf(0.0f, 1.0f))
                        // -1 is ObjectAnimator.INFINITE, and a new animator replaces the previous
                        // one on every call in this branch.
                        ofFloat.repeatCount = -1
                        ofFloat.duration = 1000
                        ofFloat.interpolator = LinearInterpolator()
                        ofFloat.start()
                        waveAnimator = ofFloat
                        (progressLabelIcon as LoadingProgressView).setImageResource(jigsawPiecesResId)
                    }
                } else {
                    waveAnimator?.cancel()
                    waveAnimator = null
                    loadingProgressView.visibility = View.GONE
                }
            }
            // The jigsaw mask shows only for rotated pieces, with the done image at 100 or more
            // and the progress image below.
            if (DeviceFeatures.isJigsawStyle() && !DeviceFeatures.tracksUpdateTime()) {
                if (isRotated) {
                    maskIcon?.visibility = View.VISIBLE
                    if (percentage >= 100) {
                        maskIcon?.setImageResource(R.drawable.img_jigsaw_done_rotate)
                    } else {
                        maskIcon?.setImageResource(R.drawable.img_jigsaw_progress_rotate)
                    }
                } else {
                    maskIcon?.visibility = View.GONE
                }
            }
        }

        /**
         * resIc is the real icon the shimmer mimics: its padding and margins go to shimmerLayout
         * so the overlay lines up, and its drawable goes to targetIcon. Low-end devices always
         * take the hidden branch, and a null resIc changes nothing.
         */
        fun toggleShimmer(
            targetIcon: AppCompatImageView?,
            shimmerLayout: ShimmerFrameLayout?,
            resIc: AppCompatImageView?,
            isVisible: Boolean
        ) {
            if (resIc == null) return

            if (isVisible && !PaintingApplication.isLowEndDevice) {
                shimmerLayout?.visibility = View.VISIBLE
                shimmerLayout?.setPadding(
                    resIc.paddingLeft,
                    resIc.paddingTop,
                    resIc.paddingRight,
                    resIc.paddingBottom
                )
                val previewLayoutParam = resIc.layoutParams as? ViewGroup.MarginLayoutParams
                val shimmerLayoutParam = shimmerLayout?.layoutParams as? ViewGroup.MarginLayoutParams
                if (previewLayoutParam != null && shimmerLayoutParam != null) {
                    shimmerLayoutParam.setMargins(
                        previewLayoutParam.leftMargin,
                        previewLayoutParam.topMargin,
                        previewLayoutParam.rightMargin,
                        previewLayoutParam.bottomMargin
                    )
                    shimmerLayout?.layoutParams = shimmerLayoutParam
                }
                shimmerLayout?.startShimmer()
                targetIcon?.visibility = View.VISIBLE
                targetIcon?.setImageDrawable(resIc.drawable)
            } else {
                shimmerLayout?.visibility = View.GONE
                shimmerLayout?.stopShimmer()
                targetIcon?.visibility = View.GONE
            }
        }

        /**
         * Launched in a fresh scope on Dispatchers.Main on each call.
         */
        fun startLoadingAnimation() {
            CoroutineScope(Dispatchers.Main).launch {
                previewImage.loadingAnimation()
            }
        }
    }

    /** Adds a page after the items shown (switches to the local list, as submitTasks does). */
    open fun appendTasks(list: List<PaintingTaskBrief>) {
        // In paged mode cachedItems is empty, so the result is the new page alone. The combined
        // list is longer unless briefs are filtered out, so submitTasks usually takes its
        // full-rebind path.
        submitTasks(ArrayList(cachedItems).apply { addAll(list) })
    }

    /** The positions fully shown since the list last settled. */
    var visibleRange: IntRange = IntRange.EMPTY

    /**
     * Stores the inclusive range first..last; when last is below first the range is empty.
     */
    open fun onVisibleRangeChanged(first: Int, last: Int) {
        visibleRange = first..last
    }
}
