/*
 * Shows a full-screen store dialog that offers diamond packs, coin packs, a premium plan,
 * unlimited hints and a rewarded-video diamond reward, and starts purchases for them. onCreate
 * picks the store name, reports an opening event and starts loading the video ad, which pauses and
 * resumes with the dialog and is released in onDestroy. onViewCreated fills the pack labels,
 * attaches a click listener to each offer and subscribes to purchase, price and unlimited-hints
 * events on a billing view model shared with the host activity. A purchase request ends in
 * handlePurchase, which declines plans the user already owns and otherwise hands the product to
 * the billing view model.
 */
package com.norsalix.art.activity.fragment

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.ixvonix.lib.AchievementFilter
import com.ixvonix.lib.AdSpaceConfig
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.BillingUtils
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.ClickActionHandler
import com.ixvonix.lib.CoinEventObserver
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.ClickHandler5
import com.ixvonix.lib.MerchandiseRegistry
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.PremiumClickListener
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.ClickDispatcher4
import com.ixvonix.lib.PromotionViewModel
import com.ixvonix.lib.PromotionViewModelFactory
import com.ixvonix.lib.PurchaseEventObserver
import com.ixvonix.lib.PurchaseRequest
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.PreferenceLogger
import com.ixvonix.lib.StoreAdViewModel
import com.ixvonix.lib.StoreAdViewModelFactory
import com.ixvonix.lib.StoreItemClickListener
import com.ixvonix.lib.StoreOfferClickListener
import com.ixvonix.lib.StorePriceClickListener
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.UnlimitedEventObserver
import com.ixvonix.lib.ViewClickHandler2
import com.ixvonix.lib.WindowHelper
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.DmfCantellBookTextView
import java.util.Calendar
import java.util.Date

/**
 * Dialog whose layout, store name and event names depend on whether the build is the jigsaw
 * flavor; it must be created through newInstance so that "extra_from" is set.
 */
class PromotionStoreDialog : BaseDialogFragment() {

    companion object {
        @JvmField val TAG: String = PromotionStoreDialog::class.java.simpleName
        /**
         * Creates the dialog with its source stored under "extra_from". Because it is not
         * cancelable, back presses and outside touches do not close it, so it closes through its
         * own close button or the dismiss calls in handlePurchase.
         */
        fun newInstance(from: String): PromotionStoreDialog {
            return PromotionStoreDialog().apply {
                isCancelable = false
                arguments = Bundle().also {
                    it.putString("extra_from", from)
                }
            }
        }

        /**
         * Returns the AppConfig flag; the context argument is not read.
         */
        fun isIabDiamondEnabled(context: Context): Boolean {
            return AppConfig.iabDiamond
        }
    }

    /**
     * Activity-scoped billing view model, assigned in onViewCreated. onDestroy reads it to remove
     * the observers, so it must be assigned before the dialog is destroyed.
     */
    private lateinit var mBillingViewModel: BillingUtils

    /**
     * The video icon and progress bar swap places in showAdReady; both are assigned in
     * onViewCreated, so showAdReady must not run before then.
     */
    private lateinit var ivAdDiamondVideo: AppCompatImageView
    private lateinit var pbAdLoading: ProgressBar

    private var mPrice100DiamondsText: AppCompatTextView? = null
    private var mPrice300DiamondsText: AppCompatTextView? = null
    private var mPrice800DiamondsText: AppCompatTextView? = null

    var mUnlimitedHintsContainer: ConstraintLayout? = null
    private var mUnlimitedHintsPriceText: AppCompatTextView? = null
    private var mUnlimitedHintsOriginPriceText: AppCompatTextView? = null

    private var mHints600Container: ConstraintLayout? = null
    private var mHints600DateText: AppCompatTextView? = null

    private lateinit var mConsumeDiamondCountText: AppCompatTextView

    private var mCoins400Container: ConstraintLayout? = null
    private var mCoin400PriceText: AppCompatTextView? = null
    private var mCoins1000Container: ConstraintLayout? = null
    private var mCoin1000PriceText: AppCompatTextView? = null
    private var mCoins2000Container: ConstraintLayout? = null
    private var mCoin2000PriceText: AppCompatTextView? = null

    private val handler = Handler()

    private lateinit var adViewModel: StoreAdViewModel
    private var observing = false
    private var initialized = false

    /**
     * Prefix for analytics events, so an opening reported from the jigsaw flavor becomes
     * "CoinStore_onCreate" and otherwise "DiamondStore_onCreate".
     */
    val storeName =
        if (DeviceFeatures.isJigsawFlavor()) "CoinStore" else "DiamondStore"

    /**
     * A single ad loader per dialog: loaded in onCreate, enabled only while resumed and destroyed
     * with the dialog.
     */
    val adLoader: AdSpaceConfig = AdSpaceRegistry.newLoader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a host activity nothing is set up, including the style and the view models.
        val activity = activity ?: return
        // The no-title style with a transparent theme lets the layout draw the whole dialog
        // surface.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()

        val application: Application = activity.application
        val factory = StoreAdViewModelFactory(application)
        adViewModel = ViewModelProvider(this, factory).get(StoreAdViewModel::class.java)

        val providerApplication: Application = activity.application
        val providerFactory = PromotionViewModelFactory(providerApplication)
        ViewModelProvider(this, providerFactory).get(PromotionViewModel::class.java)

        // A missing source is reported as an empty "from" value.
        val from = arguments?.getString("extra_from") ?: ""
        val eventName = storeName + "_onCreate"
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("from", from), eventName)

        // The ad starts loading before the view exists, so it may finish before onViewCreated has
        // assigned the views used by showAdReady.
        this.activity?.let { adLoader.load(it, null) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The jigsaw flavor uses its own layout, so the ids looked up in onViewCreated may be
        // missing from one of the two layouts; that is why most lookups are nullable.
        val dialogLayoutRes = if (DeviceFeatures.isJigsawFlavor()) {
            R.layout.dialog_promotion_store_jigsaw
        } else {
            R.layout.dialog_promotion_store
        }
        val view = inflater.inflate(dialogLayoutRes, container)
        // Makes the dialog window background transparent after inflation so the layout's own shape
        // is visible.
        dialog?.window?.let { WindowHelper.setupWindow(Color.TRANSPARENT, it, 1) }
        return view
    }

    /**
     * Replaces the loading spinner with the video icon once an ad is available to play.
     */
    fun showAdReady() {
        pbAdLoading.visibility = View.GONE
        ivAdDiamondVideo.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observers were registered with the activity as lifecycle owner, so they would
        // outlive this dialog; removing them here stops events from reaching a destroyed fragment.
        mBillingViewModel.purchaseEvents.removeObserver(purchaseObserver)
        mBillingViewModel.prices.removeObserver(coinsObserver)
        mBillingViewModel.unlimitedHints.events.removeObserver(unlimitedObserver)
        adLoader.destroy()
    }

    override fun onPause() {
        super.onPause()
        // The loader is inactive while the dialog is paused and becomes active again in onResume.
        adLoader.active = false
    }

    override fun onResume() {
        super.onResume()
        adLoader.active = true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return

        val ivClose: AppCompatImageView = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener(
            ViewClickHandler2(this, 12)
        )

        // The sale badge is shown only between Dec 1, 2021 and Jan 6, 2022
        val lvOnSale: LottieAnimationView =
            view.findViewById(R.id.lv_on_sale)
        // Calendar months count from zero, so each month argument is one less than the calendar
        // month. Calendar.getInstance keeps the current milliseconds, so both bounds carry the
        // current millisecond part.
        val startCalendar = Calendar.getInstance().apply {
            set(2021, 11, 1, 0, 0, 0)
        }
        val endCalendar = Calendar.getInstance().apply {
            set(2022, 0, 6, 0, 0, 0)
        }
        val now = Date()
        // Both comparisons are strict, so the badge is hidden at the exact start and end instants.
        lvOnSale.visibility =
            if (
                (now.before(endCalendar.time) && startCalendar.time.before(now))
            ) View.VISIBLE else View.GONE


        val adDiamondsCountText: TextView? = view.findViewById(R.id.tv_ad_diamonds_count)
        // The rewarded-video entry always shows a count of 10, unlike the paid packs, which read
        // their counts from MerchandiseRegistry.
        adDiamondsCountText?.text = getString(
            R.string.promotion_store_dialog_diamonds_count,
            10
        )

        val diamondsCount100Text: TextView? =
            view.findViewById(R.id.tv_100_diamonds_count)

        // Each pack label takes its count from the registry entry for its product id; if the id is
        // not registered, null is passed to the format string.
        diamondsCount100Text?.text = getString(
            R.string.promotion_store_dialog_diamonds_count,
            MerchandiseRegistry.find("0.99usd_100diamonds")?.count
        )


        val diamondsCount300Text: TextView? =
            view.findViewById(R.id.tv_300_diamonds_count)
        diamondsCount300Text?.text = getString(
            R.string.promotion_store_dialog_diamonds_count,
            MerchandiseRegistry.find("1.99usd_300diamonds")?.count
        )

        val diamondsCount800Text: TextView? =
            view.findViewById(R.id.tv_800_diamonds_count)
        diamondsCount800Text?.text = getString(
            R.string.promotion_store_dialog_diamonds_count,
            MerchandiseRegistry.find("3.99usd_800diamonds")?.count
        )

        val adDiamondContainer: ConstraintLayout =
            view.findViewById(R.id.cl_ad_diamond_container)
        // Tapping the video-ad row is handled by a store listener holding this dialog, which is
        // how clicks reach its methods.
        adDiamondContainer.setOnClickListener(
            StoreItemClickListener(this, 0)
        )

        ivAdDiamondVideo = view.findViewById(R.id.iv_ad_diamonds_video)
        pbAdLoading = view.findViewById(R.id.pb_progress_bar)

        mPrice100DiamondsText = view.findViewById(R.id.tv_100_diamonds_price)
        mPrice100DiamondsText?.setOnClickListener(
            StorePriceClickListener(this, 0)
        )

        mPrice300DiamondsText = view.findViewById(R.id.tv_300_diamonds_price)
        mPrice300DiamondsText?.setOnClickListener(
            ClickDispatcher4(this, 5)
        )

        mPrice800DiamondsText = view.findViewById(R.id.tv_800_diamonds_price)
        mPrice800DiamondsText?.setOnClickListener(
            ClickHandler5(this, 7)
        )

        val premiumTitle: DmfCantellBookTextView? = view.findViewById(R.id.tv_premium_title)

        // The title joins the app name and the premium label with the string_space_string format.
        premiumTitle?.text = getString(
            R.string.string_space_string,
            getString(R.string.app_name),
            getString(R.string.promotion_store_premium)
        )
        val premiumContainer: ConstraintLayout? = view.findViewById(R.id.cl_premium)
        // The premium listener gets the activity as well as the dialog, unlike the other
        // listeners, which get only the dialog.
        premiumContainer?.setOnClickListener(
            PremiumClickListener(9, activity, this)
        )

        mUnlimitedHintsContainer = view.findViewById(R.id.cl_unlimited_hints)

        val unlimitedHintsPriceContainer: ConstraintLayout? =
            view.findViewById(R.id.cl_unlimited_hints_price)
        unlimitedHintsPriceContainer?.setOnClickListener(
            StoreOfferClickListener(this, 1)
        )

        mUnlimitedHintsPriceText = view.findViewById(R.id.tv_unlimited_hints_price)

        mUnlimitedHintsOriginPriceText = view.findViewById(R.id.tv_unlimited_hints_origin_price)
        // Strikes through the original price to set it against the current price. Assigning the
        // flags replaces any other paint flags instead of adding to them.
        mUnlimitedHintsOriginPriceText?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        mHints600Container = view.findViewById(R.id.cl_600_diamonds_20_hints)


        val prefsContext = this.activity
        if (prefsContext != null && com.ixvonix.lib.FeatureFlags.promotionEnabled) {
            val prefs: SharedPreferences = prefsContext.applicationContext
                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            prefs.getBoolean("prefAlreadyBuy600Diamonds20Hints", false)
        }
        // The 600 diamonds + 20 hints offer is always hidden
        mHints600Container?.visibility = View.GONE

        val hints600PriceContainer: ConstraintLayout? =
            view.findViewById(R.id.cl_600_diamonds_20_hints_price)
        hints600PriceContainer?.setOnClickListener(
            StoreItemClickListener(this, 1)
        )
        mHints600DateText = view.findViewById(R.id.tv_600_diamonds_20_hints_date)
        if (mHints600Container?.visibility == View.VISIBLE) {
            val config = FirebaseRemoteConfigManager.getInstance()
            val upgradeNameKey = "halloween_activity_end_time"
            val defaultUpgradeName =
                config.defaults["halloween_activity_end_time"] as String
            val upgradeNameString: String =
                config.getString(upgradeNameKey, defaultUpgradeName)
            var month: String
            var day: String = "02"
            try {
                val strs = upgradeNameString.split("-")
                month = strs[1]
                day = strs[2]
            } catch (ignore: Exception) {
                month = "11"
            }
            mHints600DateText?.text = getString(R.string.sign_in_dialog_date, month, day)
        }

        val hints600PriceText: AppCompatTextView? =
            view.findViewById(R.id.tv_600_diamonds_20_hints_price)

        val originPrice600Diamond20HintsChecked = view.findViewById<TextView>(R.id.tv_600_diamonds_20_hints_origin_price)
        // The same assignment as for the unlimited-hints original price, so the other paint flags
        // are replaced here as well.
        originPrice600Diamond20HintsChecked?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        mConsumeDiamondCountText = view.findViewById(R.id.tv_consume_diamond_count)

        // Coin packs are looked up separately from the diamond packs; the nullable fields stay
        // null in a layout that lacks them.
        mCoins400Container = view.findViewById(R.id.cl_400_coins)
        mCoin400PriceText = view.findViewById(R.id.tv_400_coins_price)
        mCoins1000Container = view.findViewById(R.id.cl_1000_coins)
        mCoin1000PriceText = view.findViewById(R.id.tv_1000_coins_price)
        mCoins2000Container = view.findViewById(R.id.cl_2000_coins)
        mCoin2000PriceText = view.findViewById(R.id.tv_2000_coins_price)

        mCoins400Container?.setOnClickListener(
            StorePriceClickListener(this, 1)
        )
        mCoins1000Container?.setOnClickListener(
            StoreOfferClickListener(this, 0)
        )
        mCoins2000Container?.setOnClickListener(
            ClickActionHandler(this, 25)
        )

        // Below API 26 the flag is written through SetPrefsKt. From API 26 it goes directly into
        // "misc_prefs" with an asynchronous apply(). The key is the same in both branches, but the
        // store differs unless PrefsHelper also writes "misc_prefs".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            SetPrefsKt.putBoolean("prefUnlimitedHintsPromotionDialogShown", true)
        } else {
            activity.applicationContext
                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                ?.edit()
                ?.putBoolean("prefUnlimitedHintsPromotionDialogShown", true)
                ?.apply()
        }

        // Fetched from the activity's ViewModelProvider, so the dialog shares the billing state of
        // its host activity and of any other screen using that provider.
        this.activity?.let {
            observing = true
            mBillingViewModel = ViewModelProvider(it).get(BillingUtils::class.java)
            mBillingViewModel.purchaseEvents.observe(it, purchaseObserver)
            mBillingViewModel.prices.observe(it, coinsObserver)
            mBillingViewModel.unlimitedHints.events.observe(it, unlimitedObserver)
        }
        PreferenceLogger.record(activity, "type_shared_preference")
    }

    /**
     * Property initializers run when the object is constructed, before any lifecycle callback, so
     * these observers exist by the time onViewCreated registers them.
     */
    private val purchaseObserver = PurchaseEventObserver(this, 8)
    private val coinsObserver = CoinEventObserver(this, 12)
    private val unlimitedObserver = UnlimitedEventObserver(this, 8)

    /** A purchase started here has not reported back yet. */
    @JvmField
    var isPurchasing = false

    /** Where the store was opened from ("extra_from"); the prefix of its click events. */
    val source: String
        get() = arguments?.getString("extra_from") ?: ""

    /**
     * Entry point for a purchase chosen in this dialog. The product id selects the checks, and the
     * productType value is passed to launchPurchase as its third argument.
     */
    fun handlePurchase(purchase: PurchaseRequest) {
        DebugLog.logDebug(TAG, "notifySkuPurchased, purchase: $purchase")
        // With no host activity the request is dropped without a purchase.
        val activity: FragmentActivity = activity ?: return
        // TextUtils.isEmpty is true for null as well as for "", so after this check neither value
        // is null and the !! operators below do not throw.
        if (TextUtils.isEmpty(purchase.productId) || TextUtils.isEmpty(purchase.productType))
            return

        val sku = purchase.productId!!
        val token = purchase.productType!!

        // A subscription product bought by a user who already subscribes gets a toast and closes
        // the dialog instead of a second purchase. dismissAllowingStateLoss also works after the
        // activity state has been saved.
        if (AchievementFilter.Skus.getSubscriptionSkus().contains(sku)) {
            if (mBillingViewModel.isSubscribed()) {
                ToastHelper.makeText(activity, R.string.toast_message_already_subscribe, 0).show()
                dismissAllowingStateLoss()
                return
            }
        } else if (AchievementFilter.Skus.isUnlimitedHintsSku(sku)) {
            // Unlimited hints are checked the same way, while products in neither group go
            // straight to the billing flow.
            if (mBillingViewModel.hasUnlimitedHints()) {
                ToastHelper.makeText(activity, R.string.toast_message_already_unlimited_hints, 0).show()
                dismissAllowingStateLoss()
                return
            }
        }
        // Starts the billing flow from the host activity; the result arrives later through the
        // observers registered in onViewCreated.
        mBillingViewModel.launchPurchase(activity, sku, token)

    }
}
