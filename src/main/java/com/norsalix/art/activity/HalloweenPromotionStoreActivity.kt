/*
 * Builds the promotional store screen, which offers weekly, monthly and yearly subscription cards,
 * hint packs and an ad-removal purchase. It has a store-test layout and a seasonal yearly offer.
 * setupViews inflates one of two layouts, stores the card views in the fields below and attaches
 * click dispatchers. It then calls updatePlanSelection to mark a default yearly plan. Prices
 * arrive later through purchaseListener, which getPriceListener returns; it writes each product's
 * price into the matching fields, keyed by product id. Both updatePlanSelection and the price
 * callback rely on setupViews having filled the fields first, since the lateinit ones throw when
 * read unassigned.
 */
package com.norsalix.art.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.AchievementFilter
import com.ixvonix.lib.AutoScrollAdapter
import com.ixvonix.lib.BillingUtils
import com.ixvonix.lib.ButtonClickListener
import com.ixvonix.lib.ClickDispatcher2
import com.ixvonix.lib.ClickDispatcher5
import com.ixvonix.lib.ClickHandler3
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.DispatchingClickListener
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.FontUtils
import com.ixvonix.lib.GalleryConfig
import com.ixvonix.lib.LoadingHelper
import com.ixvonix.lib.PagedListUtils
import com.ixvonix.lib.PlanClickListener
import com.ixvonix.lib.DispatchRunnable5
import com.ixvonix.lib.PremiumPlan
import com.ixvonix.lib.Price
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.TaskDispatchRunnable
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TaskListViewModelFactory
import com.ixvonix.lib.ViewClickDispatcher
import com.ixvonix.lib.ViewClickHandler
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.model.HalloweenActivityInterval
import com.norsalix.art.view.AutoScrollRecyclerView
import com.norsalix.art.view.GalleryRecyclerView
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView
import com.norsalix.art.view.PromotionRemoveAdsView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.util.Calendar
import java.util.Date

/**
 * Overrides the BasePromotionActivity hooks for views, loading state, hint animation, page naming
 * and price delivery; purchase flow and billing live in the base class.
 */
class HalloweenPromotionStoreActivity : BasePromotionActivity() {
    /**
     * Each plan card stacks a normal and a selected variant; updatePlanSelection keeps at most one
     * variant of each card visible, so the two are never shown together.
     */
    var weekNormalView: View? = null
    var weekSelectedView: View? = null
    /**
     * The normal and selected price views of a card always receive the same text, so switching
     * selection never changes the displayed amount.
     */
    var weekPriceNormal: AppCompatTextView? = null
    var weekPriceSelected: AppCompatTextView? = null

    var yearNormalView: View? = null
    var yearSelectedView: View? = null
    var yearPriceNormal: AppCompatTextView? = null
    var yearPriceSelected: AppCompatTextView? = null
    /**
     * Original-price views get a strike-through paint flag in setupViews and are filled from the
     * full-price products in purchaseListener.
     */
    var yearOriginalPriceNormal: AppCompatTextView? = null
    var yearOriginalPriceSelected: AppCompatTextView? = null

    /**
     * The seasonal yearly card reuses the child view ids of the regular yearly card, which is why
     * its children are looked up through its own parent rather than the activity.
     */
    var yearHalloweenNormalView: View? = null
    var yearHalloweenSelectedView: View? = null
    var yearHalloweenPriceNormal: AppCompatTextView? = null
    var yearHalloweenPriceSelected: AppCompatTextView? = null
    var yearHalloweenOriginalPriceNormal: AppCompatTextView? = null
    var yearHalloweenOriginalPriceSelected: AppCompatTextView? = null
    /**
     * Per-day price views are only looked up when daily pricing is enabled and the ids exist in
     * resources, so they may stay null for the activity's whole life.
     */
    var yearPriceNormalDay: AppCompatTextView? = null
    var yearPriceSelectedDay: AppCompatTextView? = null

    /**
     * Declared non-null lateinit, so the monthly card and its price views must exist in whichever
     * layout setupViews inflates; a missing view fails at assignment instead of being skipped like
     * the nullable fields.
     */
    lateinit var monthlyPlanNormal: View
    lateinit var monthlyPlanSelected: View
    lateinit var tvMonthlyPlanPriceNormal: AppCompatTextView
    lateinit var tvMonthlyPlanPriceSelected: AppCompatTextView
    var monthlyPriceNormalDay: AppCompatTextView? = null
    var monthlyPriceSelectedDay: AppCompatTextView? = null
    var monthlyOriginalPriceNormal: AppCompatTextView? = null
    var monthlyOriginalPriceSelected: AppCompatTextView? = null

    /**
     * The subscribe button is a shimmer container; its label, description and renewal line are
     * rewritten by updatePlanSelection for each selected plan.
     */
    lateinit var subscribeBtn: ShimmerFrameLayout
    var subscribeButtonText: AppCompatTextView? = null
    var weekPlanContent: View? = null
    var monthPlanContent: View? = null
    var yearPlanContent: View? = null
    var subscribeDescription: AppCompatTextView? = null
    var subscribeRenewalDescription: AppCompatTextView? = null

    /**
     * The 50-hint and unlimited-hint plans are required views, while the 12-hint, ad-reward and
     * remove-ad plans are nullable and touched only through safe calls.
     */
    var hintPlan12: HalloweenPromotionStoreHintsPlanView? = null
    lateinit var mHintsPlan50: HalloweenPromotionStoreHintsPlanView
    lateinit var mHintsPlanUnlimited: HalloweenPromotionStoreHintsPlanView
    var hintPlan12Action: AppCompatTextView? = null
    lateinit var mHintsPlan50Price: AppCompatTextView
    lateinit var mHintsPlanUnlimitedPrice: AppCompatTextView
    /**
     * Struck-through reference price for the unlimited-hints pack, replaced in purchaseListener
     * for non-USD currencies.
     */
    var unlimitedOriginalPrice: AppCompatTextView? = null
    var saleIcon: AppCompatImageView? = null
    var hintPlanAd: HalloweenPromotionStoreHintsPlanView? = null
    lateinit var ivCloseBtn: AppCompatImageView
    /**
     * Only assigned when the remove-ads promotion is enabled outside store-test mode; every use
     * goes through a safe call, so in other modes price updates for it are silently dropped.
     */
    var removeAdsView: PromotionRemoveAdsView? = null
    var hintPlanRemoveAd: HalloweenPromotionStoreHintsPlanView? = null
    lateinit var tvTopTitle: AppCompatTextView
    var removeAdsActionText: AppCompatTextView? = null
    var tvTopTitleShadow: AppCompatTextView? = null
    /**
     * Full-screen loading overlay toggled by showLoading and hideLoading.
     */
    lateinit var loadView: View
    var tvDate: AppCompatTextView? = null

    /**
     * Views of the hint reward overlay that showHintAnimation fills and animates.
     */
    lateinit var hintImage: ImageView
    var layoutPlanWeek: View? = null
    lateinit var hintAnimation: RelativeLayout
    var layoutPlanYear: View? = null
    lateinit var tvHintCount: AppCompatTextView
    lateinit var monthlyPlan: View
    var layoutPlanYearHalloween: View? = null

    /**
     * Set at the end of each updatePlanSelection call; reading it before setupViews has run that
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var currentPlan: PremiumPlan
    /**
     * A single helper reused across every showLoading/hideLoading cycle.
     */
    var loadingHelper: LoadingHelper = LoadingHelper()

    /**
     * Evaluated once when the activity instance is created, so a session that crosses the interval
     * boundary keeps the old value; some code below queries the interval again instead of using
     * this field.
     */
    var isHalloweenInterval = HalloweenActivityInterval.isInHalloweenIAPInterval()
    /**
     * Computed on first access and cached, so the two DeviceFeatures flags are read only once per
     * activity; the daily-price flag takes precedence, and the year-text flag only matters when it
     * is on.
     */
    val subscribeTextResId: Int by lazy {
        if (DeviceFeatures.dailyPriceEnabled.value) {
            if (DeviceFeatures.yearSubscribeTextEnabled.value) {
                R.string.store_year_subscribe
            } else {
                R.string.dialog_promotion_subscribe_price
            }
        } else {
            R.string.christmas_promotion_store_btn_subscribe_description
        }
    }

    /**
     * Inflates the layout and binds every view, listener and observer; it must complete before
     * updatePlanSelection or the price callback touch the lateinit fields.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        // The test layout carries extra views (auto-scroll gallery, unlock description) that are
        // handled only inside the isStoreTest branch below.
        setContentView(
            if (BasePromotionActivity.isStoreTest) {
                R.layout.activity_halloween_promotion_store_test
            } else {
                R.layout.activity_halloween_promotion_store
            }
        )

        // Click handling is delegated to small dispatcher objects that hold this activity and an
        // integer code; each view gets its own code.
        ivCloseBtn = findViewById(R.id.iv_close_btn)
        ivCloseBtn.setOnClickListener(PlanClickListener(this, 0))
        // The remove-ads view id is resolved by name at runtime rather than through R, so layouts
        // without that view simply yield no view here.
        if (DeviceFeatures.isRemoveAdsPromotionEnabled() && !BasePromotionActivity.isStoreTest) {
            removeAdsView = findViewById(resources.getIdentifier("remove_ad", "id", packageName))
            removeAdsView?.setOnClickListener(ViewClickDispatcher(this, 14))

            // BillingUtils is obtained as a ViewModel scoped to this activity; its purchaseState
            // is observed with this activity as lifecycle owner, using an observer built by the
            // view from that same BillingUtils instance.
            ViewModelProvider(this).get(BillingUtils::class.java).apply {
                removeAdsView?.let { view ->
                    purchaseState.observe(this@HalloweenPromotionStoreActivity, view.observeRemoveAds(this))
                }
            }
        }

        // Store-test-only setup: the unlock description, an auto-scrolling picture strip, an
        // optional gallery and the task list that feeds them.
        if (BasePromotionActivity.isStoreTest) {
            findViewById<TextView?>(
                resources.getIdentifier(
                    "tv_unlock_and_unlimited_hints_description",
                    "id",
                    packageName
                )
            )?.apply {
                // The hard-coded hex colour in the HTML string is swapped, case-sensitively, for
                // the colour string from resources before HtmlCompat parses it.
                text = HtmlCompat.fromHtml(
                    resources.getString(R.string.unlock_pics_and_unlimited_hints_description).replace(
                        "#F85D74",
                        getString(R.string.promotion_unlock_desc_value_color),
                        false
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

            val autoScrollRecyclerView = findViewById<AutoScrollRecyclerView>(
                resources.getIdentifier(
                    "rv_auto_scroll",
                    "id",
                    packageName
                )
            )
            // One adapter instance backs both the auto-scroll strip and the gallery, so a single
            // submitList updates both lists.
            val autoScrollAdapter = AutoScrollAdapter(this)
            // Auto-scrolling starts only after the adapter reports its content loaded, not when it
            // is attached.
            autoScrollAdapter.listener = object : AutoScrollAdapter.OnLoadListener {
                override fun onLoaded() {
                    AutoScrollRecyclerView.startAutoScroll(autoScrollRecyclerView)
                }
            }
            autoScrollRecyclerView.adapter = autoScrollAdapter

            val galleryRecyclerView = findViewById<GalleryRecyclerView?>(
                resources.getIdentifier(
                    "rv_gallery",
                    "id",
                    packageName
                )
            )
            galleryRecyclerView?.apply {
                // The negative spacing (44.5 dp converted to pixels, truncated to an int) pulls
                // gallery items over each other; edges get no extra offset.
                this.addItemDecoration(GalleryRecyclerView.GalleryItemDecoration().apply {
                    this.itemSpacing = -DisplayUtils.dpToPx(44.5F).toInt()
                    this.edgeOffset = 0
                })
                this.adapter = autoScrollAdapter
            }

            // A configured category id wins; otherwise the first matching device feature in this
            // order picks an id, and when none match an empty string is passed on.
            val ViewId: String = GalleryConfig.categoryId ?: when {
                DeviceFeatures.isFirstTheme() -> "KPfOWLlVH2"
                DeviceFeatures.isSecondTheme() -> "PH4sBenYH3"
                DeviceFeatures.isCompactStyle() -> "uZN6LTvkbP"
                DeviceFeatures.isRemoveAdsPromotionEnabled() -> "MJiCFULJO8"
                DeviceFeatures.isFifthTheme() -> "DVT239SymF"
                DeviceFeatures.isSixthTheme() -> "D7lLHJwiDN"
                DeviceFeatures.isSeventhTheme() -> "jqYorpSRzk"
                DeviceFeatures.isSubscribeButtonAnimated() -> "8iUa7Df31O"
                DeviceFeatures.isWhiteRemoveAdTitle() -> "ca2LfDZFtY"
                DeviceFeatures.isTenthTheme() -> "-XNrPSpKeu"
                DeviceFeatures.isEleventhTheme() -> "ULypFlA-Zr"
                DeviceFeatures.isQuarterlyPlan() -> "0zBHo6DD7G"
                DeviceFeatures.isThirteenthTheme() -> "RZ9-ogT8GB"
                DeviceFeatures.isFourteenthTheme() -> "z8Z31hKTcV"
                DeviceFeatures.isFifteenthTheme() -> "r-UI1Oew7f"
                DeviceFeatures.isSixteenthTheme() -> "TWB7b08sbn"
                DeviceFeatures.isSeventeenthTheme() -> "F-bie3BHQz"
                else -> ""
            }
            // The factory receives the application, the chosen id, "store" and 8, so the ViewModel
            // is created with these arguments the first time this activity asks for it.
            val taskViewModel: TaskListViewModel =
                ViewModelProvider(
                    this,
                    TaskListViewModelFactory(
                        this.application,
                        ViewId, "store", 8
                    )
                ).get(TaskListViewModel::class.java)
            taskViewModel.loadTasks().observe(this) { resource ->
                // Only the first status, which carries the loaded list, is handled
                if (resource.status.ordinal == 0) {
                    val list = resource.data
                    if (list != null) {
                        // When the gallery is visible the list is mapped through GalleryItemMapper
                        // first; otherwise the raw list is submitted unchanged.
                        autoScrollAdapter.submitList(
                            if (galleryRecyclerView?.visibility == View.VISIBLE) {
                                PagedListUtils.map(list, GalleryItemMapper)
                            } else {
                                list
                            }
                        )
                        // Posted so it runs after the gallery has processed the newly submitted
                        // list.
                        galleryRecyclerView?.post(DispatchRunnable5(galleryRecyclerView, 1))
                    }
                }
            }
        }

        tvTopTitleShadow = findViewById(R.id.tv_top_title_shadow)
        tvTopTitle = findViewById(R.id.tv_top_title)
        // The custom font and the posted title task apply only outside the compact style; the
        // shadow text gets the same font so it lines up with the title.
        if (!DeviceFeatures.isCompactStyle()) {
            tvTopTitle.typeface = FontUtils.getFont(this, "Exo2-Black.ttf")
            tvTopTitle.post(TaskDispatchRunnable(this, 28))
            tvTopTitleShadow?.typeface = FontUtils.getFont(this, "Exo2-Black.ttf")
        }

        tvDate = findViewById(R.id.tv_date)

        // Layout plan week
        weekPlanContent = findViewById(R.id.cl_plan_content_week)
        monthPlanContent = findViewById(R.id.cl_plan_content_month)
        yearPlanContent = findViewById(R.id.cl_plan_content_year)
        // The plan cards share child ids such as tv_price_normal, so each lookup is scoped to its
        // card's parent layout.
        layoutPlanWeek = findViewById(R.id.layout_plan_week)
        weekNormalView = layoutPlanWeek?.findViewById(R.id.cl_week_normal)
        weekSelectedView = layoutPlanWeek?.findViewById(R.id.cl_week_selected)
        weekPriceNormal = layoutPlanWeek?.findViewById(R.id.tv_price_normal)
        weekPriceSelected = layoutPlanWeek?.findViewById(R.id.tv_price_selected)
        layoutPlanWeek?.setOnClickListener(DispatchingClickListener(this, 13))

        // Layout plan year
        layoutPlanYear = findViewById(R.id.layout_plan_year)
        yearNormalView = layoutPlanYear?.findViewById(R.id.cl_year_normal)
        yearSelectedView = layoutPlanYear?.findViewById(R.id.cl_year_selected)
        yearPriceNormal = layoutPlanYear?.findViewById(R.id.tv_price_normal)
        yearPriceSelected = layoutPlanYear?.findViewById(R.id.tv_price_selected)
        yearOriginalPriceNormal = layoutPlanYear?.findViewById(R.id.tv_original_price_normal)
        yearOriginalPriceSelected = layoutPlanYear?.findViewById(R.id.tv_original_price_selected)
        layoutPlanYear?.setOnClickListener(ClickHandler3(this, 15))
        // Assigning flags replaces the paint's whole flag set with the strike-through flag.
        yearOriginalPriceNormal?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        yearOriginalPriceSelected?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // Layout plan year halloween
        layoutPlanYearHalloween = findViewById(R.id.layout_plan_year_halloween)
        // Same ids as the regular yearly card; scoping to layoutPlanYearHalloween picks this
        // card's children.
        yearHalloweenNormalView = layoutPlanYearHalloween?.findViewById(R.id.cl_year_normal)
        yearHalloweenSelectedView = layoutPlanYearHalloween?.findViewById(R.id.cl_year_selected)
        yearHalloweenPriceNormal = layoutPlanYearHalloween?.findViewById(R.id.tv_price_normal)
        yearHalloweenPriceSelected = layoutPlanYearHalloween?.findViewById(R.id.tv_price_selected)
        yearHalloweenOriginalPriceNormal =
            layoutPlanYearHalloween?.findViewById(R.id.tv_original_price_normal)
        yearHalloweenOriginalPriceSelected =
            layoutPlanYearHalloween?.findViewById(R.id.tv_original_price_selected)
        layoutPlanYearHalloween?.setOnClickListener(
            ClickDispatcher2(
                this,
                9
            )
        )
        yearHalloweenOriginalPriceSelected?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        yearHalloweenOriginalPriceNormal?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // Layout plan month
        monthlyPlan = findViewById(R.id.layout_plan_month)
        monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_month_normal)
        monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_month_selected)
        tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
        tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
        monthlyOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_original_price_normal)
        monthlyOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_original_price_selected)
        monthlyOriginalPriceNormal?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        monthlyOriginalPriceSelected?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // The per-day price views may be missing from the layout, so their ids are checked first
        if (DeviceFeatures.dailyPriceEnabled.value) {
            val priceSelectDayId =
                resources.getIdentifier("tv_price_select_day", "id", packageName)
            // getIdentifier returns 0 for an unknown name, so a missing id leaves both per-day
            // fields null instead of searching for id 0.
            if (priceSelectDayId != 0) {
                monthlyPriceSelectedDay = monthlyPlan.findViewById(priceSelectDayId)
                // The same per-day id is resolved separately inside the monthly and yearly cards,
                // so each card gets its own view.
                yearPriceSelectedDay = layoutPlanYear?.findViewById(priceSelectDayId)
            }
            val priceNormalDayId =
                resources.getIdentifier("tv_price_normal_day", "id", packageName)
            if (priceNormalDayId != 0) {
                monthlyPriceNormalDay = monthlyPlan.findViewById(priceNormalDayId)
                yearPriceNormalDay = layoutPlanYear?.findViewById(priceNormalDayId)
            }
        }
        monthlyPlan.setOnClickListener(
            PlanClickListener(
                this,
                1
            )
        )

        // Exactly one of the two yearly cards is visible; INVISIBLE, unlike GONE, keeps the hidden
        // card's layout space.
        if (isHalloweenInterval) {
            layoutPlanYear?.visibility = View.INVISIBLE
            layoutPlanYearHalloween?.visibility = View.VISIBLE
        } else {
            layoutPlanYear?.visibility = View.VISIBLE
            layoutPlanYearHalloween?.visibility = View.INVISIBLE
        }
        layoutPlanWeek?.visibility = View.VISIBLE
        monthlyPlan.visibility = View.VISIBLE
        subscribeBtn = findViewById(R.id.cl_subscribe_button)
        subscribeBtn.setOnClickListener(
            ButtonClickListener(
                this,
                1
            )
        )
        subscribeButtonText = findViewById(R.id.tv_subscribe_button_text)
        subscribeDescription = findViewById(R.id.tv_subscribe_description)
        subscribeRenewalDescription = findViewById(R.id.iv_subscribe_renewal_description)
        // Placeholder dollar amounts shown until purchaseListener writes the store price for the
        // active yearly product.
        subscribeDescription?.text = getString(
            subscribeDescriptionResId(),
            if (isHalloweenInterval) {
                "$39.99"
            } else {
                "$59.99"
            }
        )

        hintPlan12 = findViewById(R.id.hint_plan12)
        mHintsPlan50 = findViewById(R.id.hint_plan50)
        mHintsPlanUnlimited = findViewById(R.id.hint_plan_unlimited)
        hintPlanAd = findViewById(R.id.hint_plan_ad)
        hintPlan12Action = hintPlan12?.findViewById(R.id.tv_action)
        mHintsPlan50Price = mHintsPlan50.findViewById(R.id.tv_action)
        mHintsPlanUnlimitedPrice = mHintsPlanUnlimited.findViewById(R.id.tv_action)
        saleIcon = mHintsPlanUnlimited.findViewById(R.id.iv_sale)
        saleIcon?.visibility = if (!DeviceFeatures.isSaleIconHidden()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The original-price view is made visible only outside compact style, and always gets the
        // USD reference text until prices load.
        unlimitedOriginalPrice = mHintsPlanUnlimited.findViewById(R.id.tv_uh_original_price)
        if (!DeviceFeatures.isCompactStyle()) {
            unlimitedOriginalPrice?.visibility = View.VISIBLE
        }
        saleIcon?.visibility = View.VISIBLE
        unlimitedOriginalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        unlimitedOriginalPrice?.text =
            getString(R.string.promotion_store_unlimited_hints_original_price_USD)

        hintPlanRemoveAd = findViewById(R.id.hint_plan_remove_ad)
        removeAdsActionText = hintPlanRemoveAd?.findViewById(R.id.tv_action)

        // Passes a colour resource id; the hint plan view is responsible for resolving it.
        if (DeviceFeatures.isWhiteRemoveAdTitle()) {
            hintPlanRemoveAd?.setTitleTextColor(R.color.white)
        }

        // Each hint or ad plan view is bound to a product id and the "inapp" product type; the
        // unlimited-hints id comes from AchievementFilter.Skus and can vary.
        bindPurchaseButton(
            mHintsPlanUnlimited,
            AchievementFilter.Skus.getUnlimitedHintsSku(),
            "inapp",
            null
        )
        bindPurchaseButton(mHintsPlan50, "5.99usd_50hints", "inapp", null)
        bindPurchaseButton(hintPlan12, "0.99_12hints", "inapp", null)
        // The ad-reward plan is bound with no product id or type.
        bindPurchaseButton(hintPlanAd, null, null, null)
        bindPurchaseButton(hintPlanRemoveAd, "6.99_remove_ads", "inapp", null)
        loadView = findViewById(R.id.loading)
        // The loading overlay gets its own touch listener, so touches on it are handled there
        // while it is shown.
        loadView.setOnTouchListener(com.ixvonix.lib.ConsumeTouchListener(2))

        // Terms and privacy links also route through code-carrying dispatchers.
        findViewById<AppCompatTextView>(R.id.tv_terms_of_service).setOnClickListener(
            ClickDispatcher5(
                this,
                11
            )
        )
        findViewById<AppCompatTextView>(R.id.tv_privacy_policy).setOnClickListener(
            ButtonClickListener(this, 0)
        )

        hintImage = findViewById(R.id.light)
        hintAnimation = findViewById(R.id.hint_animation)
        tvHintCount = findViewById(R.id.tv_hint_count)

        // Starts the billing client connection only when billing is not yet available, so
        // reopening the screen does not start a second connection.
        if (!billing.isBillingAvailable()) billing.client.startConnection()
        // Preselects the seasonal yearly plan during the interval and the regular yearly discount
        // otherwise; this also sets currentPlan for the first time.
        updatePlanSelection(if (isHalloweenInterval) PremiumPlan.YEARLY_DISCOUNT_3999 else PremiumPlan.YEARLY_DISCOUNT)

        // Christmas visuals are swapped in only inside a fixed window built from two Calendar
        // instances, whose months are zero-based.
        if (DeviceFeatures.isChristmasThemeEnabled()) {
            val c = Calendar.getInstance()
            c.set(2021, 11, 1, 0, 0, 0)
            val c1 = Calendar.getInstance()
            c1.set(2022, 0, 6, 0, 0, 0)
            val now = Date()
            // Both bounds are strict, so the exact start and end instants fall outside the window.
            if (now.before(c1.time) && c.time.before(now)) {
                ivCloseBtn.setImageResource(R.drawable.ic_cancel_premium_christmas)
                findViewById<AppCompatImageView>(R.id.iv_top_banner).setImageResource(R.drawable.img_promotion_top_bg_christmas)
                findViewById<ConstraintLayout>(R.id.plan_btn_container).setBackgroundResource(R.drawable.christmas_promotion_section_background_img)
                findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan_unlimited).setBackground(R.drawable.btn_bg_small_christmas)
                findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan50).setBackground(R.drawable.btn_bg_small_christmas)
                findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan12).setBackground(R.drawable.btn_bg_small_christmas)
                findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan_ad).setBackground(R.drawable.btn_bg_small_christmas)
            }
        }

        // Queries the interval live instead of using isHalloweenInterval, then shows the seasonal
        // title on both the title and its shadow and reveals the date line.
        if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
            tvTopTitle.text = getString(R.string.halloween_promotion_store_premium)
            tvTopTitleShadow?.text = getString(R.string.halloween_promotion_store_premium)
            tvDate?.visibility = View.VISIBLE
        }

        // Marks the promotion as shown; below API 26 through SetPrefsKt, otherwise written
        // straight into the private "misc_prefs" file with apply, which commits asynchronously.
        if (Build.VERSION.SDK_INT < 26) {
            SetPrefsKt.putBoolean(
                "prefHalloweenPromotionShownWhenLaunchApp",
                true
            )
        } else {
            applicationContext.getSharedPreferences("misc_prefs", 0).edit()
                .putBoolean("prefHalloweenPromotionShownWhenLaunchApp", true)
                .apply()
        }

        // Two independent infinite animators pulse the button's X and Y scale from 1.0 to 1.1 and
        // back over 1500 ms; with identical settings they stay in step.
        if (DeviceFeatures.isSubscribeButtonAnimated()) {
            ObjectAnimator.ofFloat(subscribeBtn, "scaleX", 1.0f, 1.1f, 1.0f).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE

                duration = 1500
                interpolator = AccelerateDecelerateInterpolator()
            }.start()
            ObjectAnimator.ofFloat(subscribeBtn, "scaleY", 1.0f, 1.1f, 1.0f).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE

                duration = 1500
                interpolator = AccelerateDecelerateInterpolator()
            }.start()
        }
        // Reported once per setupViews call, after all views are bound.
        EventTrackerHolder.Reporter.reportSimpleEvent("store_page_show")
    }

    /**
     * Shows the hint reward overlay with the count i, e.g. i = 5 fills the count string with 5,
     * plays the frame animation, then hides the overlay when the scale animation ends.
     */
    override fun showHintAnimation(i: Int) {
        tvHintCount.text =
            getString(R.string.achievement_task_list_get_hint_animation, i)
        hintImage.setImageResource(R.drawable.hint_animation_change_image)
        // The cast requires hint_animation_change_image to inflate as an AnimationDrawable; any
        // other drawable type throws ClassCastException here.
        val animationDrawable: AnimationDrawable = hintImage.drawable as AnimationDrawable
        animationDrawable.start()

        hintAnimation.visibility = View.VISIBLE

        val anim = AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            // Hiding uses GONE, so the overlay stops taking layout space until the next call.
            override fun onAnimationEnd(animation: Animation) {
                hintAnimation.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        hintAnimation.startAnimation(anim)
    }

    /**
     * No source is reported for this page.
     */
    override fun getFromSource(): String? = null

    /**
     * Page name used by the base class for this store.
     */
    override fun getPageName(): String = "HintStore"

    /**
     * Hides both the overlay view and the helper's own loading indicator.
     */
    override fun hideLoading() {
        loadView.visibility = View.GONE
        loadingHelper.hide()
    }

    /**
     * The helper is attached to this activity on every call before being shown.
     */
    override fun showLoading() {
        loadView.visibility = View.VISIBLE
        loadingHelper.attach(this)
        loadingHelper.show(this)
    }

    /**
     * Toggles the card variants, plan content panels and subscribe texts according to planType's
     * enum position, then stores planType in currentPlan. Ordinals outside the listed branches
     * change no views but are still stored.
     */
    fun updatePlanSelection(planType: PremiumPlan) {
        // Plans are matched by their position in PremiumPlan
        when (planType.ordinal) {
            // Week card selected; the yearly card that is not in season stays hidden in both
            // variants.
            2, 3 -> {
                weekNormalView?.visibility = View.INVISIBLE
                weekSelectedView?.visibility = View.VISIBLE
                yearNormalView?.visibility =
                    if (isHalloweenInterval) View.INVISIBLE else View.VISIBLE
                yearSelectedView?.visibility = View.INVISIBLE

                yearHalloweenNormalView?.visibility =
                    if (isHalloweenInterval) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                yearHalloweenSelectedView?.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE
                weekPlanContent?.visibility = View.VISIBLE
                monthPlanContent?.visibility = View.INVISIBLE
                yearPlanContent?.visibility = View.INVISIBLE

                subscribeButtonText?.text =
                    getString(R.string.christmas_promotion_btn_subscribe)
                subscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_weekly)
                // In test mode or compact style the description is removed with GONE; otherwise
                // INVISIBLE keeps its space so the layout does not shift between plans.
                subscribeDescription?.visibility =
                    if (BasePromotionActivity.isStoreTest || DeviceFeatures.isCompactStyle()) {
                        View.GONE
                    } else {
                        View.INVISIBLE
                    }
            }
            // Month card selected; same text as the week branch apart from caps in test mode and
            // the monthly renewal line.
            6 -> {
                weekNormalView?.visibility = View.VISIBLE
                weekSelectedView?.visibility = View.INVISIBLE
                yearNormalView?.visibility =
                    if (isHalloweenInterval) View.INVISIBLE else View.VISIBLE
                yearSelectedView?.visibility = View.INVISIBLE

                yearHalloweenNormalView?.visibility =
                    if (isHalloweenInterval) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                yearHalloweenSelectedView?.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.INVISIBLE
                monthlyPlanSelected.visibility = View.VISIBLE
                weekPlanContent?.visibility = View.INVISIBLE
                monthPlanContent?.visibility = View.VISIBLE
                yearPlanContent?.visibility = View.INVISIBLE

                subscribeButtonText?.text =
                    getString(R.string.christmas_promotion_btn_subscribe)
                if (BasePromotionActivity.isStoreTest) {
                    subscribeButtonText?.setAllCaps(true)
                }


                subscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_monthly)
                subscribeDescription?.visibility =
                    if (BasePromotionActivity.isStoreTest || DeviceFeatures.isCompactStyle()) {
                        View.GONE
                    } else {
                        View.INVISIBLE
                    }
            }
            // Yearly card selected: only the in-season yearly card shows its selected variant, and
            // the other yearly card stays hidden in both variants.
            4, 7, 8, 9, 11 -> {
                weekNormalView?.visibility = View.VISIBLE
                weekSelectedView?.visibility = View.INVISIBLE
                yearNormalView?.visibility = View.INVISIBLE
                yearSelectedView?.visibility =
                    if (isHalloweenInterval) View.INVISIBLE else View.VISIBLE

                yearHalloweenNormalView?.visibility = View.INVISIBLE
                yearHalloweenSelectedView?.visibility =
                    if (isHalloweenInterval) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE
                weekPlanContent?.visibility = View.INVISIBLE
                monthPlanContent?.visibility = View.INVISIBLE
                yearPlanContent?.visibility = View.VISIBLE
                // The generic subscribe label replaces the year-specific one when that feature
                // flag is on.
                subscribeButtonText?.text =
                    if (DeviceFeatures.genericSubscribeTextEnabled.value) {
                        getString(R.string.christmas_promotion_btn_subscribe)
                    } else {
                        getString(R.string.christmas_promotion_store_btn_subscribe_year)
                    }

                subscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_yearly)
                // Only the yearly branch makes the price description visible.
                subscribeDescription?.visibility = View.VISIBLE
            }
            // Same effect on the views as the ordinal 6 branch.
            10, 12 -> {
                weekNormalView?.visibility = View.VISIBLE
                weekSelectedView?.visibility = View.INVISIBLE
                yearNormalView?.visibility =
                    if (isHalloweenInterval) View.INVISIBLE else View.VISIBLE
                yearSelectedView?.visibility = View.INVISIBLE

                yearHalloweenNormalView?.visibility =
                    if (isHalloweenInterval) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                yearHalloweenSelectedView?.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.INVISIBLE
                monthlyPlanSelected.visibility = View.VISIBLE
                weekPlanContent?.visibility = View.INVISIBLE
                monthPlanContent?.visibility = View.VISIBLE
                yearPlanContent?.visibility = View.INVISIBLE

                subscribeButtonText?.text =
                    getString(R.string.christmas_promotion_btn_subscribe)
                if (BasePromotionActivity.isStoreTest) {
                    subscribeButtonText?.setAllCaps(true)
                }

                subscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_monthly)
                subscribeDescription?.visibility =
                    if (BasePromotionActivity.isStoreTest || DeviceFeatures.isCompactStyle()) {
                        View.GONE
                    } else {
                        View.INVISIBLE
                    }
            }
        }
        // All four cards are re-laid out after their children's visibility changed, including
        // cards that are currently hidden.
        layoutPlanWeek?.requestLayout()
        layoutPlanYear?.requestLayout()
        monthlyPlan.requestLayout()
        layoutPlanYearHalloween?.requestLayout()

        currentPlan = planType
    }

    /**
     * Receives a map of product id to Price and writes each known product's price into its views;
     * unknown ids are ignored. The map iteration order is not defined.
     */
    val purchaseListener = object : BasePromotionActivity.PriceCallback() {
        override fun onPricesLoaded(purchaseInfoMap: HashMap<String, Price>) {
            purchaseInfoMap.forEach {
                when (it.key) {
                    "0.99_12hints" -> {
                        hintPlan12Action?.text = it.value.getFormattedPrice()
                    }
                    "5.99usd_50hints" -> {
                        mHintsPlan50Price.text = it.value.getFormattedPrice()
                    }
                    "29.99usd_unlimitedhints" -> {
                        // This id is used for the unlimited-hints price only when it is the
                        // currently configured unlimited-hints product.
                        if (it.key == AchievementFilter.Skus.getUnlimitedHintsSku()) {
                            mHintsPlanUnlimitedPrice.text = it.value.getFormattedPrice()
                        }
                    }
                    "4.99usd_unlimitedhint", "9.99usd_unlimitedhints",
                    "6.99usd_unlimitedhints_xmas", "3.99usd_unlimitedhints" -> {
                        // Same guard; these products also get a reference original price, which
                        // stays the fixed USD text for USD prices and is computed for other
                        // currencies.
                        if (it.key == AchievementFilter.Skus.getUnlimitedHintsSku()) {
                            mHintsPlanUnlimitedPrice.text = it.value.getFormattedPrice()
                            val originalPrice: String =
                                if (it.value.currencyCode == "USD") {
                                    getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                                } else {
                                    // The multiple scales the real price into a reference price,
                                    // e.g. 9_990_000 micros → 9.99 × 3.0 = 29.97 passed to
                                    // formatPrice; unlisted ids use 1.0, and missing micros count
                                    // as 0.
                                    val multiple: Float = when (it.key) {
                                        "9.99usd_unlimitedhints" -> 3.0F
                                        "6.99usd_unlimitedhints_xmas" -> 4.29F
                                        "3.99usd_unlimitedhints" -> 3.0F
                                        else -> 1.0F
                                    }
                                    BasePromotionActivity.formatPrice(
                                        it.value.currencyCode,
                                        multiple * ((it.value.getPriceAmountMicros() ?: 0L) / 1000_000F)
                                    )
                                }
                            unlimitedOriginalPrice?.text = originalPrice
                            // An empty formatted result falls back to the USD reference text.
                            if (TextUtils.isEmpty(originalPrice)) {
                                unlimitedOriginalPrice?.text =
                                    getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                            }
                        }
                    }
                    "6.99_remove_ads" -> {
                        // In test mode the price goes to the remove-ad plan's action text;
                        // otherwise to removeAdsView, if it exists.
                        if (BasePromotionActivity.isStoreTest) {
                            removeAdsActionText?.text = it.value.getFormattedPrice()
                        } else {
                            if (DeviceFeatures.isRemoveAdsPromotionEnabled()) {
                                if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
                                    // During the interval this product is shown as the original
                                    // price, and "5.99usd_removeads" below supplies the current
                                    // price.
                                    removeAdsView?.setOriginalPrice(it.value.getFormattedPrice())
                                } else {
                                    removeAdsView?.setPrice(it.value.getFormattedPrice())
                                }
                            }
                        }
                    }
                    "5.99usd_removeads" -> {
                        if (DeviceFeatures.isRemoveAdsPromotionEnabled() &&
                            HalloweenActivityInterval.isInHalloweenIAPInterval()
                        ) {
                            removeAdsView?.setPrice(it.value.getFormattedPrice())
                        }
                    }
                    "4.99usd_week" -> {
                        // Full weekly price, shown as formatted by the store.
                        weekPriceNormal?.text = it.value.getFormattedPrice()
                        weekPriceSelected?.text = it.value.getFormattedPrice()
                    }
                    "4.99usd_week_discount" -> {
                        if (BasePromotionActivity.isStoreTest) {
                            // Test mode only: micros are converted to a Float amount, with missing
                            // micros treated as 0.
                            val priceAmount: Float = (it.value.getPriceAmountMicros() ?: 0L) / 1000_000F
                            val trPriceAmount: Float =
                                if (priceAmount > 0.1) ((priceAmount * 100).toInt() / 100F) else priceAmount
                            val priceCurrency = it.value.currencyCode ?: ""
                            val tr =
                                formatPlanPrice(
                                    this@HalloweenPromotionStoreActivity,
                                    priceCurrency, trPriceAmount
                                )
                            weekPriceNormal?.text = tr
                            weekPriceSelected?.text = tr
                        }
                    }
                    "9.99usd_month" -> {
                        if (BasePromotionActivity.isStoreTest) {
                            // Without full-price display the monthly amount is divided by 4 to
                            // give a weekly figure, e.g. 9.99 / 4 = 2.4975, which the cut below
                            // turns into 2.49.
                            val priceAmount: Float =
                                if (DeviceFeatures.isFullPriceShown()) {
                                    (it.value.getPriceAmountMicros() ?: 0L) / 1000_000F
                                } else {
                                    (it.value.getPriceAmountMicros() ?: 0L) / 1000_000F / 4
                                }
                            val trPrice = if (priceAmount > 0.1) ((priceAmount * 100).toInt() / 100F) else priceAmount
                            val priceCurrency = it.value.currencyCode ?: ""
                            val tr =
                                formatPlanPrice(
                                    this@HalloweenPromotionStoreActivity,
                                    priceCurrency, trPrice
                                )

                            tvMonthlyPlanPriceNormal.text = tr
                            tvMonthlyPlanPriceSelected.text = tr
                            if (it.value.getPriceAmountMicros() != null) {
                                monthlyPriceNormalDay?.visibility = View.VISIBLE
                                monthlyPriceSelectedDay?.visibility = View.VISIBLE
                                // Per-day amount rounded by %.2f, e.g. 9_990_000 micros / 1e6 / 30
                                // = 0.333 → "0.33", prefixed with the currency code rather than a
                                // symbol.
                                val dayPrice =
                                    String.format("%.2f", it.value.getPriceAmountMicros()!! / 1_000_000.0 / 30.0)
                                monthlyPriceNormalDay?.text =
                                    resources.getString(R.string.one_day, "${it.value.currencyCode}$dayPrice")
                                monthlyPriceSelectedDay?.text =
                                    resources.getString(R.string.one_day, "${it.value.currencyCode}$dayPrice")
                            } else {
                                // Without a micros amount the per-day lines are hidden entirely.
                                monthlyPriceNormalDay?.visibility = View.GONE
                                monthlyPriceSelectedDay?.visibility = View.GONE
                            }
                        } else {
                            tvMonthlyPlanPriceNormal.text = it.value.getFormattedPrice()
                            tvMonthlyPlanPriceSelected.text = it.value.getFormattedPrice()
                        }
                    }
                    "19.99usd_quarter_subscription", "59.99usd_year_discount" -> {
                        if (BasePromotionActivity.isStoreTest) {
                            // Without full-price display the amount is spread over 52 weeks, e.g.
                            // 59.99 / 52 ≈ 1.1537, cut to 1.15 by the next step.
                            val priceAmount: Float =
                                if (DeviceFeatures.isFullPriceShown()) {
                                    (it.value.getPriceAmountMicros() ?: 0L) / 1000_000F
                                } else {
                                    (it.value.getPriceAmountMicros() ?: 0L) / 1000_000F / 52
                                }
                            val trPriceAmount: Float =
                                if (priceAmount > 0.1) ((priceAmount * 100).toInt() / 100F) else priceAmount
                            val priceCurrency = it.value.currencyCode ?: ""
                            val tr =
                                formatPlanPrice(
                                    this@HalloweenPromotionStoreActivity,
                                    priceCurrency, trPriceAmount
                                )
                            yearPriceNormal?.text = tr
                            yearPriceSelected?.text = tr

                            // The Long division drops the fraction, e.g. 59_990_000 micros /
                            // 1_000_000 gives 59; null micros format as "null". The suffix is
                            // quarterly or yearly depending on the quarterly-plan feature.
                            val text = String.format(
                                "%s%s%s",
                                it.value.currencyCode,
                                it.value.getPriceAmountMicros()?.div(1_000_000L),
                                if (DeviceFeatures.isQuarterlyPlan()) {
                                    getString(R.string.quarter)
                                } else {
                                    getString(R.string.yearly)
                                }
                            )
                            subscribeDescription?.text = getString(subscribeDescriptionResId(), text)

                            if (it.value.getPriceAmountMicros() != null) {
                                yearPriceNormalDay?.visibility = View.VISIBLE
                                yearPriceSelectedDay?.visibility = View.VISIBLE
                                // Per-day price over 365 days, e.g. 59.99 / 365 ≈ 0.164 → "0.16".
                                val dayPrice =
                                    String.format("%.2f", it.value.getPriceAmountMicros()!! / 1_000_000.0 / 365.0)
                                yearPriceNormalDay?.text =
                                    resources.getString(R.string.one_day, "${it.value.currencyCode}$dayPrice")
                                yearPriceSelectedDay?.text =
                                    resources.getString(R.string.one_day, "${it.value.currencyCode}$dayPrice")
                            } else {
                                yearPriceNormalDay?.visibility = View.GONE
                                yearPriceSelectedDay?.visibility = View.GONE
                            }
                        } else {
                            // Outside test mode the store's formatted price is used unchanged.
                            yearPriceNormal?.text = it.value.getFormattedPrice()
                            yearPriceSelected?.text = it.value.getFormattedPrice()
                            // Guards against overwriting the description during the interval, when
                            // "39.99usd_year_xmas" writes it; this keeps the two writers exclusive
                            // outside test mode whatever the map order.
                            if (!isHalloweenInterval) {
                                subscribeDescription?.text = getString(
                                    subscribeDescriptionResId(),
                                    it.value.getFormattedPrice()
                                )
                            }
                        }
                    }
                    "89.99usd_year" -> {
                        // The full yearly price feeds the struck-through original price on both
                        // yearly cards, with the yearly suffix appended.
                        yearOriginalPriceNormal?.text = "${it.value.getFormattedPrice()}${getString(R.string.yearly)}"
                        yearOriginalPriceSelected?.text = "${it.value.getFormattedPrice()}${getString(R.string.yearly)}"
                        yearHalloweenOriginalPriceNormal?.text =
                            "${it.value.getFormattedPrice()}${getString(R.string.yearly)}"
                        yearHalloweenOriginalPriceSelected?.text =
                            "${it.value.getFormattedPrice()}${getString(R.string.yearly)}"
                    }
                    "12.99usd_month" -> {
                        // The full monthly price feeds the monthly card's struck-through original
                        // price.
                        monthlyOriginalPriceNormal?.text =
                            "${it.value.getFormattedPrice()}${getString(R.string.monthly)}"
                        monthlyOriginalPriceSelected?.text =
                            "${it.value.getFormattedPrice()}${getString(R.string.monthly)}"
                    }
                    "39.99usd_year_xmas" -> {
                        // The seasonal yearly price; it also becomes the description text, but
                        // only while the interval is active.
                        yearHalloweenPriceNormal?.text = it.value.getFormattedPrice()
                        yearHalloweenPriceSelected?.text = it.value.getFormattedPrice()
                        if (isHalloweenInterval) {
                            subscribeDescription?.text = getString(
                                subscribeDescriptionResId(),
                                it.value.getFormattedPrice()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the single listener instance to the base class, so every price load goes through
     * purchaseListener.
     */
    override fun getPriceListener(): BasePromotionActivity.PriceCallback? {
        return purchaseListener
    }

    /**
     * Every touch is first reported to DetectTouchUtils under the "bolts" tag, then dispatched
     * normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!DeviceUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Adds nothing beyond the base finish.
     */
    override fun finish() {
        super.finish()
    }

    /**
     * Back runs beforeFinish before closing, so back presses get the same pre-close handling as a
     * path that calls it explicitly.
     */
    override fun onBackPressed() {
        beforeFinish()
        finish()
    }

    companion object {
        /**
         * Joins currency and amount with no separator, e.g. "USD" and 1.15 → "USD1.15"; unless
         * full prices are shown, the weekly suffix string is appended. The activity is only used
         * to read that string.
         */
        fun formatPlanPrice(
            activity: HalloweenPromotionStoreActivity,
            priceCurrency: String,
            trPriceAmount: Float
        ): String {
            return if (DeviceFeatures.isFullPriceShown()) {
                String.format("%s%s", priceCurrency, trPriceAmount)
            } else {
                String.format("%s%s%s", priceCurrency, trPriceAmount, activity.getString(R.string.weekly))
            }
        }
    }

    /**
     * Returns the cached lazy value, so every description update in this instance uses the same
     * string resource.
     */
    fun subscribeDescriptionResId(): Int = subscribeTextResId

}
