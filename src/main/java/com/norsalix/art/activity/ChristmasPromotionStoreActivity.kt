/*
 * Runs a subscription and hint-purchase store screen whose layout and prices depend on
 * DeviceFeatures styles and remote config flags. setupViews binds every card and button and
 * applies style-specific tweaks. It then selects the default yearly plan through updatePlan and,
 * in discount or test-group styles, fills an auto-scrolling template list. updatePlan toggles the
 * normal and selected layers of the week, year and month cards and records currentPlan, which the
 * subscribe button passes to startPurchase. Prices arrive later through priceCallback, which
 * writes formatted amounts into views that setupViews stored in fields, so it depends on
 * setupViews having run first.
 */
package com.norsalix.art.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.AchievementFilter
import com.ixvonix.lib.AutoScrollAdapter
import com.ixvonix.lib.LoadingHelper
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.FontUtils
import com.ixvonix.lib.PremiumPlan
import com.ixvonix.lib.Price
import com.ixvonix.lib.Resource
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TaskListViewModelFactory
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.AutoScrollRecyclerView
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

/**
 * Activity for the christmas promotion store.
 */
class ChristmasPromotionStoreActivity : BasePromotionActivity() {

  /**
   * Public lateinit title view; its text is set only when the weekly price style is off, and then
   * on a later main-thread message.
   */
  lateinit var tvTopTitle: AppCompatTextView

  /**
   * 相关view显示设置
   */
  // 订阅card
  private var clPlanWeek: View? = null
  /**
   * The year and month card containers are lateinit and used without null checks, while the week
   * card and several inner views are nullable and always reached through ?., so a missing one is
   * simply skipped.
   */
  private lateinit var yearlyPlan: View
  private lateinit var monthlyPlan: View
  // 具体weekly card显示内容
  private var clWeekNormal: View? = null
  private var clWeekSelected: View? = null
  private var tvWeekPriceNormal: AppCompatTextView? = null
  private var tvWeekPriceSelected: AppCompatTextView? = null
  // 月订阅相关view设置
  private lateinit var monthlyPlanNormal: View
  private lateinit var monthlyPlanSelected: View
  private lateinit var tvMonthlyPlanPriceNormal: AppCompatTextView
  private lateinit var tvMonthlyPlanPriceSelected: AppCompatTextView
  // 原价字段
  private var tvMonthOriginalPriceNormal: AppCompatTextView? = null
  /**
   * Month original-price targets: in weekly price style they are the card's own original-price
   * views, in discount or test-group style they alias the monthly price views, and otherwise they
   * stay null so writes to them do nothing.
   */
  private var tvMonthOriginalPriceSelected: AppCompatTextView? = null
  // 点击订阅
  private var tvSubscribeButtonText: AppCompatTextView? = null
  private var ivSubscribeRenewalDescription: AppCompatTextView? = null
  /**
   * VIP and SVIP content panels; updatePlan shows SVIP for the yearly ordinal group and VIP for
   * the monthly and weekly groups.
   */
  private var clPlanContentVip: View? = null
  private var clPlanContentSvip: View? = null


  private lateinit var yearlyPlanNormal: View
  private lateinit var yearlyPlanSelected: View
  private lateinit var tvYearlyPlanPriceNormal: AppCompatTextView
  private lateinit var tvYearlyPlanPriceSelected: AppCompatTextView
  // 年订阅原价相关字段
  private lateinit var tvYearlyPlanOriginalPriceNormal: AppCompatTextView
  /**
   * In weekly price style these hold a per-week price and get no strike-through; otherwise they
   * show a struck-through original yearly price.
   */
  private lateinit var tvYearlyPlanOriginalPriceSelected: AppCompatTextView

  /**
   * 五个hint plan：12个、50个、unlimited、ad、remove ad
   */
  private var iapHint12: HalloweenPromotionStoreHintsPlanView? = null
  private var iapHint50: HalloweenPromotionStoreHintsPlanView? = null
  private var iapHintUnlimitedHint: HalloweenPromotionStoreHintsPlanView? = null
  private var iapHintAd: HalloweenPromotionStoreHintsPlanView? = null
  private var iapHintRemoveAd: HalloweenPromotionStoreHintsPlanView? = null
  /**
   * Purchase-button labels inside the hint plan views; priceCallback writes localized prices into
   * them.
   */
  private var tvBt12Hint: AppCompatTextView? = null
  private var tvBt50Hint: AppCompatTextView? = null
  private var tvBtUnlimitted: AppCompatTextView? = null
  private var tvUhOriginalPrice: AppCompatTextView? = null
  private var tvBtRemoveAd: AppCompatTextView? = null

  /**
   * Full-screen loading overlay; its touch listener consumes every event, so views beneath it
   * cannot be tapped while it is visible.
   */
  private lateinit var loadView: View

  /**
   * Used together with loadView in showLoading and hideLoading.
   */
  private var mBillingHelper = LoadingHelper()
  // 当前选中的订阅plan
  private lateinit var currentPlan: PremiumPlan
  // 年订阅免费试用
  private var isFreeTrialEnabled = true

  // 获得hint动画
  private lateinit var hintImage: ImageView
  /**
   * Overlay for showHintAnimation; hintImage holds the frame animation and tvHintCount the awarded
   * count.
   */
  private lateinit var hintAnimation: RelativeLayout
  private lateinit var tvHintCount: AppCompatTextView

  companion object {
    const val DEFAULT_VALUE = 0
  }

  /**
   * Builds the whole screen. The card views must be looked up before the first updatePlan call,
   * because updatePlan reads the lateinit year and month views and assigns currentPlan, which the
   * subscribe button needs. The loading overlay and hint animation views are bound here too,
   * before any override can use them.
   */
  @SuppressLint("ClickableViewAccessibility")
  override fun setupViews() {
    setContentView(R.layout.activity_christmas_promotion_store)
    // The close button finishes directly, while the back key runs beforeFinish first (see
    // onBackPressed).
    findViewById<AppCompatImageView>(R.id.iv_close_btn).setOnClickListener {
      finish()
    }

    tvTopTitle = findViewById(R.id.tv_top_title)
    tvTopTitle.typeface = FontUtils.getFont(this, "Exo2-Black.ttf")
    // post defers setting the title text to a later main-thread message, after the rest of
    // setupViews has run.
    if (!DeviceFeatures.isWeeklyPriceStyle()) {
      tvTopTitle.post { tvTopTitle.setText(R.string.vip_store_title_xmas) }
    }
    val tvTopTitleShadow = findViewById<AppCompatTextView>(R.id.tv_top_title_shadow)
    tvTopTitleShadow?.typeface = FontUtils.getFont(this, "Exo2-Black.ttf")
    // These ids are resolved by name through getIdentifier rather than R; the fields are nullable
    // and every later use goes through ?..
    clPlanContentVip = findViewById(resources.getIdentifier("cl_plan_content_vip", "id", packageName))
    clPlanContentSvip = findViewById(resources.getIdentifier("cl_plan_content_svip", "id", packageName))

    clPlanWeek = findViewById(R.id.layout_plan_week)
    // Each card holds a normal and a selected layer, each with its own price text; updatePlan
    // shows one layer and hides the other.
    clWeekNormal = clPlanWeek?.findViewById(R.id.cl_week_normal)
    clWeekSelected = clPlanWeek?.findViewById(R.id.cl_week_selected)
    tvWeekPriceNormal = clPlanWeek?.findViewById(R.id.tv_price_normal)
    tvWeekPriceSelected = clPlanWeek?.findViewById(R.id.tv_price_selected)
    clPlanWeek?.setOnClickListener {
      updatePlan(PremiumPlan.WEEKLY)
    }

    yearlyPlan = findViewById(R.id.layout_plan_year)
    yearlyPlanNormal = yearlyPlan.findViewById(R.id.cl_year_normal)
    yearlyPlanSelected = yearlyPlan.findViewById(R.id.cl_year_selected)
    tvYearlyPlanPriceNormal = yearlyPlan.findViewById(R.id.tv_price_normal)
    tvYearlyPlanPriceSelected = yearlyPlan.findViewById(R.id.tv_price_selected)
    // 订阅年原价相关字段
    tvYearlyPlanOriginalPriceNormal = yearlyPlan.findViewById(R.id.tv_original_price_normal)
    tvYearlyPlanOriginalPriceSelected = yearlyPlan.findViewById(R.id.tv_original_price_selected)
    yearlyPlan.setOnClickListener {
      // Picks the yearly variant in priority order: remote-config style with isPa gives
      // YEARLY_DISCOUNT_TEST, else discount style gives YEARLY_DISCOUNT, else YEARLY. isPa is read
      // at click time, so a remote config change can alter the result between clicks.
      updatePlan(if (DeviceFeatures.isRemoteConfigStyle() && isPa) PremiumPlan.YEARLY_DISCOUNT_TEST else if (DeviceFeatures.isDiscountStyle()) PremiumPlan.YEARLY_DISCOUNT else PremiumPlan.YEARLY)
    }
    // 设置原价删除线
    if (!DeviceFeatures.isWeeklyPriceStyle()) {
      // In weekly price style the original-price views show a per-week figure instead, so they get
      // no strike-through.
      tvYearlyPlanOriginalPriceNormal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
      tvYearlyPlanOriginalPriceSelected.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }
    // 根据配置决定免费试用和样式
    if (DeviceFeatures.isRemoteConfigStyle()) {
      // The free trial stays enabled unless remote-config style is on and the flag reads false;
      // the fallback value comes from the manager's own defaults map.
      val configManager = FirebaseRemoteConfigManager.getInstance()
      isFreeTrialEnabled = configManager.getBoolean("yearly_subscription_freetrial_enable",
          configManager.defaults["yearly_subscription_freetrial_enable"] as Boolean)
      if (!isFreeTrialEnabled) {
        // 隐藏免费试用相关控件
        val selected = yearlyPlan.findViewById<View>(resources.getIdentifier("tv_free_trial", "id", packageName))
        val normal = yearlyPlan.findViewById<View>(resources.getIdentifier("tv_free_trial_normal", "id", packageName))
        // With no trial, the year card takes the monthly card backgrounds and both price texts get
        // a 25 dp top margin, applied only when the layout params support margins; the trial
        // labels are then hidden.
        yearlyPlan.findViewById<View>(resources.getIdentifier("cl_year_normal", "id", packageName)).setBackgroundResource(R.drawable.bg_promotion_store_monthly_normal)
        yearlyPlan.findViewById<View>(resources.getIdentifier("cl_year_selected", "id", packageName)).setBackgroundResource(R.drawable.bg_promotion_store_monthly_selected)
        // 调整价格文本的布局
        val tvPriceNormal = yearlyPlan.findViewById<View>(resources.getIdentifier("tv_price_normal", "id", packageName))
        val topMargin = DisplayUtils.dpToPx(25f).toInt()
        if (tvPriceNormal.layoutParams is ViewGroup.MarginLayoutParams) {
          val params = tvPriceNormal.layoutParams as ViewGroup.MarginLayoutParams
          params.setMargins(0, topMargin, 0, 0)
          // Changing the params object in place does not start a new layout pass on its own, hence
          // the explicit requestLayout.
          tvPriceNormal.requestLayout()
        }
        val tvPriceSelected = yearlyPlan.findViewById<View>(resources.getIdentifier("tv_price_selected", "id", packageName))
        val topMarginSelected = DisplayUtils.dpToPx(25f).toInt()
        if (tvPriceSelected.layoutParams is ViewGroup.MarginLayoutParams) {
          val params = tvPriceSelected.layoutParams as ViewGroup.MarginLayoutParams
          params.setMargins(0, topMarginSelected, 0, 0)
          tvPriceSelected.requestLayout()
        }
        // 设置控件可见性
        selected.visibility = View.GONE
        normal.visibility = View.GONE
        yearlyPlan.invalidate()
      }
    }

    monthlyPlan = findViewById(R.id.layout_plan_month)
    monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_month_normal)
    monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_month_selected)
    tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
    tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
    if (DeviceFeatures.isWeeklyPriceStyle()) {
      tvMonthOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_original_price_normal)
      tvMonthOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_original_price_selected)
    } else if (DeviceFeatures.isDiscountStyle() || (DeviceFeatures.isRemoteConfigStyle() && isPa)) {
      // Here the original-price fields are the same view objects as the monthly price views, so
      // any per-week text later written to them replaces the displayed monthly price.
      tvMonthOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
      tvMonthOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
    }

    monthlyPlan.setOnClickListener {
      updatePlan(PremiumPlan.MONTHLY)
    }
    // Reads currentPlan at click time, so it purchases the plan last passed to updatePlan.
    findViewById<ShimmerFrameLayout>(R.id.cl_subscribe_button).setOnClickListener {
      startPurchase(currentPlan)
    }
    tvSubscribeButtonText = findViewById(R.id.tv_subscribe_button_text)
    ivSubscribeRenewalDescription = findViewById(R.id.iv_subscribe_renewal_description)
    iapHint12 = findViewById(R.id.hint_plan12)
    iapHint50 = findViewById(R.id.hint_plan50)
    iapHintUnlimitedHint = findViewById(R.id.hint_plan_unlimited)
    iapHintAd = findViewById(R.id.hint_plan_ad)
    iapHintRemoveAd = findViewById(resources.getIdentifier("hint_plan_remove_ad", "id", packageName))
    tvBt12Hint = iapHint12?.findViewById(R.id.tv_action)
    tvBt50Hint = iapHint50?.findViewById(R.id.tv_action)
    tvBtUnlimitted = iapHintUnlimitedHint?.findViewById(R.id.tv_action)
    // 开启unlimited hint 的sale tag
    iapHintUnlimitedHint?.findViewById<AppCompatImageView>(R.id.iv_sale)?.visibility = View.VISIBLE
    // 开启原价文本
    tvUhOriginalPrice = iapHintUnlimitedHint?.findViewById(R.id.tv_uh_original_price)
    tvUhOriginalPrice?.visibility = View.VISIBLE
    tvUhOriginalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
    tvBtRemoveAd = iapHintRemoveAd?.findViewById(R.id.tv_action)
    // Binds each hint plan's button to its product id with the inapp type. The unlimited and
    // remove-ads ids come from AchievementFilter.Skus, the ad plan gets no product, and any plan
    // view that was not found is skipped by ?.let.
    iapHintUnlimitedHint?.let { bindPurchaseButton(it, AchievementFilter.Skus.getUnlimitedHintsSku(), "inapp", null) }
    iapHint50?.let { bindPurchaseButton(it, "5.99usd_50hints", "inapp", null) }
    iapHint12?.let { bindPurchaseButton(it, "0.99_12hints", "inapp", null) }
    iapHintAd?.let { bindPurchaseButton(it, null, null, null) }
    iapHintRemoveAd?.let { bindPurchaseButton(it, AchievementFilter.Skus.getRemoveAdsSku(), "inapp", null) }

    loadView = findViewById(R.id.loading)
    // 拦截loading下的点击
    loadView.setOnTouchListener { _, _ -> true }

    // Both links open TermsDialog: the terms link passes false and the privacy link passes true.
    findViewById<AppCompatTextView>(R.id.tv_terms_of_service).setOnClickListener {
      // 打开dialog
      TermsDialog(false).show(this)
    }
    findViewById<AppCompatTextView>(R.id.tv_privacy_policy).setOnClickListener {
      // 打开dialog
      TermsDialog(true).show(this)
    }

    // 初始化获得hint动画
    hintImage = findViewById(R.id.light)
    hintAnimation = findViewById(R.id.hint_animation)
    tvHintCount = findViewById(R.id.tv_hint_count)
    // 设置默认订阅plan为yearly，根据deviceFeature 以及 remote config
    updatePlan(if (DeviceFeatures.isRemoteConfigStyle() && isPa) PremiumPlan.YEARLY_DISCOUNT_TEST else if (DeviceFeatures.isDiscountStyle()) PremiumPlan.YEARLY_DISCOUNT else PremiumPlan.YEARLY)

    // Discount style, or remote-config style with isPa (&& binds tighter than ||), adds a
    // highlighted description and an auto-scrolling template list.
    if (DeviceFeatures.isDiscountStyle() || DeviceFeatures.isRemoteConfigStyle() && isPa) {
      // 描述文字
      val descriptionTextView: TextView? = findViewById(resources.getIdentifier("tv_unlock_and_unlimited_hints_description", "id", packageName))
      descriptionTextView?.let {
        val descriptionText = it.resources.getString(R.string.unlock_pics_and_unlimited_hints_description)
        val colorHex = getString(R.string.promotion_unlock_desc_value_color)
        // Swaps the literal colour token in the string resource for the resource colour before
        // HTML parsing; the match is case-sensitive, so any other spelling of the token is left as
        // is.
        val highlightedText = descriptionText.replace("#F85D74", colorHex, false)
        it.text = HtmlCompat.fromHtml(highlightedText, HtmlCompat.FROM_HTML_MODE_LEGACY)
      }
      // 模版自动滚动
      val rv: AutoScrollRecyclerView = findViewById(resources.getIdentifier("rv_auto_scroll", "id", packageName))
      // AutoScrollCallback calls rv.start() from onFirstBind, so scrolling is started by the
      // adapter rather than here.
      val adapter = AutoScrollAdapter(this)
      adapter.onBoundListener = AutoScrollCallback(rv)
      rv.adapter = adapter
      // The task list id depends on style, and remote-config style takes precedence over discount
      // style.
      val taskList = if (DeviceFeatures.isRemoteConfigStyle()) "ULypFlA-Zr" else if (DeviceFeatures.isDiscountStyle()) "0zBHo6DD7G" else ""
      val taskListViewModelFactory = TaskListViewModelFactory(application, taskList, "store", true)
      val taskListViewModel = ViewModelProvider(this, taskListViewModelFactory).get(TaskListViewModel::class.java)
      // Only SUCCESS results with non-null data reach the adapter; other statuses leave the
      // current list in place. The observer is tied to this activity's lifecycle.
      taskListViewModel.loadTasks().observe(this) { result ->
        when (result.status) {
          com.ixvonix.lib.ResourceStatus2.SUCCESS -> result.data?.let { adapter.submitList(it) }
          else -> Unit
        }
      }
    }

    // Before API 26 the flag goes through SetPrefsKt. From API 26 on, it is written straight
    // to misc_prefs with apply(), which persists asynchronously.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      SetPrefsKt.putBoolean("prefHalloweenPromotionShownWhenLaunchApp", true)
    } else {
      val sharedPrefs = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
      sharedPrefs.edit().putBoolean("prefHalloweenPromotionShownWhenLaunchApp",
          true).apply()
    }
  }

  /**
   * Runs beforeFinish and then closes; super.onBackPressed is not called, so back always ends this
   * activity.
   */
  override fun onBackPressed() {
    beforeFinish()
    finish()
  }

  /**
   * 获取购买引导来源
   */
  override fun getFromSource(): String? = null

  /**
   * 获取购买的屏幕名称
   */
  override fun getPageName(): String = "HintStore"

  /**
   * Base-class hook; returns the same callback instance on every call.
   */
  override fun getPriceListener(): PriceCallback? {
    return priceCallback
  }

  /**
   * Maps each loaded product id to the views that show its price, and ids not listed are ignored.
   * It writes to lateinit year and month views, so prices must not arrive before setupViews has
   * run.
   */
  private val priceCallback: PriceCallback = object : PriceCallback() {
    override fun onPricesLoaded(map: HashMap<String, Price>) {
      // Entries are handled independently and HashMap order is not fixed; when two ids write the
      // same views, the one iterated later wins.
      for ((key, productDetails) in map) {
        // 更新各种价格
        when (key) {
          "5.99usd_50hints" -> {
            tvBt50Hint?.text = productDetails.formattedPrice
          }
          "4.99usd_unlimitedhint",
          "9.99usd_unlimitedhints",
          "6.99usd_unlimitedhints_xmas",
          "3.99usd_unlimitedhints" -> if (key == AchievementFilter.Skus.getUnlimitedHintsSku()) {
            // 更新价格
            tvBtUnlimitted?.text = productDetails.formattedPrice
            // 更新原价
            val originalPrice = when (productDetails.currencyCode) {
              "USD" -> getString(R.string.promotion_store_unlimited_hints_original_price_USD)
              else -> {
                // Outside USD the original price is three times the whole-unit price. Integer
                // division truncates micros first, so 6,990,000 micros gives 6 and an original of
                // 18, which is passed to formatPrice with the currency code; null micros give 0.
                BasePromotionActivity.formatPrice(productDetails.currencyCode,
                  (3 * (productDetails.priceAmountMicros?.div(1000000L) ?: 0L)).toFloat())
              }
            }
            tvUhOriginalPrice?.text = originalPrice
            // 当unlimited hint的原价获取不到时，取usd的原价
            if (TextUtils.isEmpty(originalPrice)) {
              // Falls back to the USD original-price string when formatPrice yields an empty
              // string.
              tvUhOriginalPrice?.text = getString(R.string.promotion_store_unlimited_hints_original_price_USD)
            }
          }
          "0.99_12hints" -> {
            tvBt12Hint?.text = productDetails.formattedPrice
          }
          "4.99usd_week" -> {
            tvWeekPriceNormal?.text = productDetails.formattedPrice
            tvWeekPriceSelected?.text = productDetails.formattedPrice
          }
          "9.99usd_month" -> if (DeviceFeatures.isDiscountStyle()) {
            // 按周显示月订阅价格
            String.format("%s%.2f%s", productDetails.currencyCode, productDetails.priceAmountMicros?.toFloat()?.div(1_000_000)?.div(4f),
              getString(R.string.weekly)).also {
              // The text is the currency code, then a two-decimal weekly amount, then the weekly
              // suffix: 9,990,000 micros gives 9.99 / 4 = 2.4975, shown as 2.50 right after the
              // code. The same string goes to both month original-price fields.
              tvMonthOriginalPriceNormal?.text = it
            }.also {
              tvMonthOriginalPriceSelected?.text = it
            }
          }
          "6.99_remove_ads" -> {
            // 去广告价格
            tvBtRemoveAd?.text = productDetails.formattedPrice
          }
          "89.99usd_year" -> {
            // 年订阅
            tvYearlyPlanPriceNormal.text = productDetails.formattedPrice
            tvYearlyPlanPriceSelected.text = productDetails.formattedPrice
            // Weekly price style spreads the yearly price over 52 weeks (89,990,000 micros: 89.99
            // / 52 ≈ 1.73); otherwise getOriginalYearlyPrice from the base class supplies the text
            // for the currency.
            val price = if (DeviceFeatures.isWeeklyPriceStyle()) String.format("%s%.2f%s", productDetails.currencyCode, productDetails.priceAmountMicros?.toFloat()?.div(1_000_000)?.div(52f),
              getString(R.string.weekly)) else {
              BasePromotionActivity.getOriginalYearlyPrice(this@ChristmasPromotionStoreActivity,
                productDetails.currencyCode)
            }
            tvYearlyPlanOriginalPriceNormal.text = price
            tvYearlyPlanOriginalPriceSelected.text = price
          }
          "" -> if (DeviceFeatures.isRemoteConfigStyle()) {
            // In remote-config style, an entry with an empty product id is shown as a monthly
            // price per week (divided by 4), but only when the monthly-weekly flag is on.
            if (FirebaseRemoteConfigManager.getInstance().isMonthlyWeeklyPriceEnabled()) {
              String.format("%s%.2f%s", productDetails.currencyCode, productDetails.priceAmountMicros?.toFloat()?.div(1_000_000)?.div(4f),
                getString(R.string.weekly)).also {
                tvMonthOriginalPriceNormal?.text = it
              }.also {
                tvMonthOriginalPriceSelected?.text = it
              }
            }
          }
          "59.99usd_year_discount" -> if (DeviceFeatures.isDiscountStyle() || (DeviceFeatures.isRemoteConfigStyle() && isPa)) {
            // The discounted yearly price replaces the yearly price text with a per-week figure:
            // 59,990,000 micros gives 59.99 / 52 ≈ 1.15, written after the currency code.
            String.format("%s%.2f%s", productDetails.currencyCode, productDetails.priceAmountMicros?.toFloat()?.div(1_000_000)?.div(52f),
              getString(R.string.weekly)).also {
              tvYearlyPlanPriceNormal.text = it
            }.also {
              tvYearlyPlanPriceSelected.text = it
            }
          }
          "29.99usd_unlimitedhints" -> if (key == AchievementFilter.Skus.getUnlimitedHintsSku()) {
            // Applies only when this id is the current unlimited-hints product; no original price
            // is set for it.
            tvBtUnlimitted?.text = productDetails.formattedPrice
          }
          "12.99usd_month" -> {
            // 月订阅
            tvMonthlyPlanPriceNormal.text = productDetails.formattedPrice
            tvMonthlyPlanPriceSelected.text = productDetails.formattedPrice
            // Weekly price style also shows the monthly price per week: 12,990,000 micros gives
            // 12.99 / 4 ≈ 3.25.
            if (DeviceFeatures.isWeeklyPriceStyle()) {
              String.format("%s%.2f%s", productDetails.currencyCode, productDetails.priceAmountMicros?.toFloat()?.div(1_000_000)?.div(4f),
                getString(R.string.weekly)).also {
                tvMonthOriginalPriceNormal?.text = it
              }.also {
                tvMonthOriginalPriceSelected?.text = it
              }
            }
          }
        }
      }
    }
  }

  /**
   * Shows the selected layer of the chosen card and the normal layer of the other two, then
   * switches the VIP/SVIP panel and the button texts. Selection goes by ordinal groups; an ordinal
   * outside them changes no view but is still stored. INVISIBLE rather than GONE keeps each hidden
   * layer's space, so card sizes stay the same across selections.
   */
  fun updatePlan(plan: PremiumPlan) {
    // 根据plan的ordinal决定选中的card
    when (plan.ordinal) {
      0, 4, 11 -> {
        // 选中年订阅
        clWeekNormal?.visibility = View.VISIBLE
        clWeekSelected?.visibility = View.INVISIBLE
        yearlyPlanNormal.visibility = View.INVISIBLE
        yearlyPlanSelected.visibility = View.VISIBLE
        monthlyPlanNormal.visibility = View.VISIBLE
        monthlyPlanSelected.visibility = View.INVISIBLE
        clPlanContentVip?.visibility = View.INVISIBLE
        clPlanContentSvip?.visibility = View.VISIBLE
        tvSubscribeButtonText?.text = getString(R.string.christmas_promotion_store_btn_subscribe_year)
        ivSubscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_yearly)
      }
      1, 6, 12 -> {
        // 选中月订阅
        clWeekNormal?.visibility = View.VISIBLE
        clWeekSelected?.visibility = View.INVISIBLE
        yearlyPlanNormal.visibility = View.VISIBLE
        yearlyPlanSelected.visibility = View.INVISIBLE
        monthlyPlanNormal.visibility = View.INVISIBLE
        monthlyPlanSelected.visibility = View.VISIBLE
        clPlanContentVip?.visibility = View.VISIBLE
        clPlanContentSvip?.visibility = View.INVISIBLE
        tvSubscribeButtonText?.text = getString(R.string.christmas_promotion_store_btn_subscribe)
        ivSubscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_monthly)
      }
      2 -> {
        // 选中周订阅
        clWeekNormal?.visibility = View.INVISIBLE
        clWeekSelected?.visibility = View.VISIBLE
        yearlyPlanNormal.visibility = View.VISIBLE
        yearlyPlanSelected.visibility = View.INVISIBLE
        monthlyPlanNormal.visibility = View.VISIBLE
        monthlyPlanSelected.visibility = View.INVISIBLE
        clPlanContentVip?.visibility = View.VISIBLE
        clPlanContentSvip?.visibility = View.INVISIBLE
        tvSubscribeButtonText?.text = getString(R.string.christmas_promotion_store_btn_subscribe)
        ivSubscribeRenewalDescription?.setText(R.string.promotion_store_subscribe_button_description_weekly)
      }
      else -> Unit
    }
    // 重新布局
    clPlanWeek?.requestLayout()
    yearlyPlan.requestLayout()
    monthlyPlan.requestLayout()
    // Assigned after the views reflect the plan; the call from setupViews makes the first
    // assignment of this lateinit field.
    currentPlan = plan
  }

  /**
   * The helper is attached to this activity before it is shown; the overlay and the helper are
   * shown together and hidden together by hideLoading.
   */
  override fun showLoading() {
    loadView.visibility = View.VISIBLE
    mBillingHelper.attach(this)
    mBillingHelper.show(this)
  }

  override fun hideLoading() {
    loadView.visibility = View.GONE
    mBillingHelper.hide()
  }

  /**
   * Fills in the count text and starts the frame animation from the drawable, which must be an
   * AnimationDrawable for the cast to succeed. It then shows the overlay and plays the scale
   * animation, whose end listener hides the overlay again.
   */
  override fun showHintAnimation(count: Int) {
    tvHintCount.text = getString(R.string.achievement_task_list_get_hint_animation, count)
    hintImage.setImageResource(R.drawable.hint_animation_change_image)
    val animation = hintImage.drawable as AnimationDrawable
    animation.start()
    hintAnimation.visibility = View.VISIBLE
    val fadeInAnimation =  AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale)
    fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationEnd(animation: Animation) {
        hintAnimation.visibility = View.GONE
      }

      override fun onAnimationRepeat(animation: Animation) {
        // 不做处理
      }

      override fun onAnimationStart(animation: Animation) {
        // 不做处理
      }
    })
    hintAnimation.startAnimation(fadeInAnimation)
  }

  override fun finish() {
    super.finish()
  }

  /**
   * Reports every touch event to DetectTouchUtils under a fixed tag, then dispatches as usual and
   * returns that result.
   */
  override fun dispatchTouchEvent(me: MotionEvent): Boolean {
    DetectTouchUtils.activityOnTouch("bolts", me)
    return super.dispatchTouchEvent(me)
  }

  /** The remote-config store test group that gets the discounted yearly plan ("store_pa_enable", off by default). */
  val isPa: Boolean
    get() = FirebaseRemoteConfigManager.getInstance().getBoolean("store_pa_enable", false)
}
