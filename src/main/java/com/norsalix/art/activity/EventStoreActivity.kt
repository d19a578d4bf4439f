/*
 * Runs an event store screen where the user picks a weekly or monthly subscription tier and buys
 * card-prop packs or hint packs. setupViews binds every view, fills prices from two sources and
 * attaches click listeners. The BillingUtils view model's prices LiveData feeds the props and
 * hints packs, and the base class's PriceCallback feeds the two subscription tiers. The props
 * counter and the pack locks come from "misc_prefs": refreshPropsCount reads on the IO dispatcher
 * and writes the label on Main, and applyPropsLock locks or unlocks the four props packs. The
 * nested purchase handlers write those preferences on success and then refresh the counter.
 */
package com.norsalix.art.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixvonix.lib.BillingUtils
import com.ixvonix.lib.DispatchingClickListener
import com.ixvonix.lib.EventStoreClickListener
import com.ixvonix.lib.ClickDispatcher5
import com.ixvonix.lib.ClickHandler3
import com.ixvonix.lib.LinkClickListener
import com.ixvonix.lib.PreferenceChangeListener
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.Price
import com.ixvonix.lib.PurchaseRequest
import com.ixvonix.lib.StoreClickListener
import com.ixvonix.lib.SubscribeClickListener
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.view.EventStorePropsView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EventStoreActivity : BasePromotionActivity() {

    /**
     * Each tier tile holds a normal and a selected layout, and only one is visible at a time; both
     * price labels get the same text.
     */
    lateinit var weeklyView: View
    var weeklySelectedView: View? = null
    var weeklyNormalView: View? = null
    var weeklyNormalPrice: AppCompatTextView? = null
    var weeklySelectedPrice: AppCompatTextView? = null

    lateinit var monthlyView: View
    var monthlySelectedView: View? = null
    var monthlyNormalView: View? = null
    var monthlyNormalPrice: AppCompatTextView? = null
    var monthlySelectedPrice: AppCompatTextView? = null

    /**
     * These are nullable because findViewById can return null, so every access goes through ?. and
     * a missing view is skipped.
     */
    @JvmField var props2000View: EventStorePropsView? = null
    @JvmField var props5000View: EventStorePropsView? = null
    @JvmField var props50000View: EventStorePropsView? = null
    @JvmField var propsUnlimitedView: EventStorePropsView? = null

    @JvmField var hints50View: EventStorePropsView? = null
    @JvmField var hintsUnlimitedView: EventStorePropsView? = null

    var propsCountText: AppCompatTextView? = null
    var subscribeButton: AppCompatTextView? = null

    lateinit var billingViewModel: BillingUtils
    @JvmField var lastPurchaseSku = ""

    override fun getFromSource(): String? = null

    override fun getPageName(): String = ""

    /**
     * The base class gets pricesCallback, which fills only the weekly and monthly prices; pack
     * prices arrive through the LiveData observer in setupViews.
     */
    override fun getPriceListener() = pricesCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration here pairs with unregistration in onDestroy, which only works with the same
        // listener instance, so it is kept in the prefsChangeListener field.
        val preferences = applicationContext.getSharedPreferences(
            "misc_prefs",
            Context.MODE_PRIVATE
        )
        preferences.registerOnSharedPreferenceChangeListener(prefsChangeListener)
    }

    override fun onDestroy() {
        super.onDestroy()

        val preferences = applicationContext.getSharedPreferences(
            "misc_prefs",
            Context.MODE_PRIVATE
        )
        preferences.unregisterOnSharedPreferenceChangeListener(prefsChangeListener)
    }

    override fun setupViews() {
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_event_store)

        // billingViewModel must be assigned before refreshPropsCount and the observers, which all
        // use its viewModelScope or LiveData.
        billingViewModel = ViewModelProvider(this).get(BillingUtils::class.java)
        // Below API 26 the flag is written through SetPrefsKt; from API 26 it goes straight into
        // "misc_prefs", where apply() commits in memory at once and writes to disk later.
        if (Build.VERSION.SDK_INT < 26) {
            SetPrefsKt.putBoolean("prefHalloweenPromotionShownWhenLaunchApp", true)
        } else {
            val preferences = applicationContext.getSharedPreferences(
                "misc_prefs",
                Context.MODE_PRIVATE
            )
            preferences.edit().putBoolean("prefHalloweenPromotionShownWhenLaunchApp", true).apply()
        }

        weeklyView = findViewById(R.id.view_subscribe_weekly)
        // Both tiles use the ids tv_price_normal and tv_price_selected, so lookups are scoped to
        // each tile; a lookup on the activity would find only the first match.
        weeklyNormalView = weeklyView.findViewById(R.id.cl_week_normal)
        weeklySelectedView = weeklyView.findViewById(R.id.cl_week_selected)
        weeklyNormalPrice = weeklyView.findViewById(R.id.tv_price_normal)
        weeklySelectedPrice = weeklyView.findViewById(R.id.tv_price_selected)

        monthlyView = findViewById(R.id.view_subscribe_monthly)
        monthlyNormalView = monthlyView.findViewById(R.id.cl_month_normal)
        monthlySelectedView = monthlyView.findViewById(R.id.cl_month_selected)
        monthlyNormalPrice = monthlyView.findViewById(R.id.tv_price_normal)
        monthlySelectedPrice = monthlyView.findViewById(R.id.tv_price_selected)

        props2000View = findViewById(R.id.tv_props_2000)
        props5000View = findViewById(R.id.tv_props_5000)
        props50000View = findViewById(R.id.tv_props_50000)
        propsUnlimitedView = findViewById(R.id.tv_props_unlimited)

        hints50View = findViewById(R.id.tv_hints_50)
        hintsUnlimitedView = findViewById(R.id.tv_hint_unlimited)

        propsCountText = findViewById(R.id.tv_props_count)
        subscribeButton = findViewById(R.id.tv_subscribe)

        // Keys must match exactly, and unmatched keys are ignored. A null formattedPrice shows as
        // an empty string, so a pack never displays "null".
        billingViewModel.prices.observe(this) { map ->
            for ((key, value) in map) {
                when (key) {
                    "0.99_2000cardprops" -> props2000View?.setPrice(value.formattedPrice ?: "")
                    "1.99_5000cardprops" -> props5000View?.setPrice(value.formattedPrice ?: "")
                    "6.99_50000cardprops" -> props50000View?.setPrice(value.formattedPrice ?: "")
                    "9.99_unlimitedcardprops" -> propsUnlimitedView?.setPrice(value.formattedPrice ?: "")
                    "3.99_50hints" -> hints50View?.setPrice(value.formattedPrice ?: "")
                    "29.99usd_unlimitedhints" -> hintsUnlimitedView?.setPrice(value.formattedPrice ?: "")
                }
            }
        }

        // This must run after propsCountText is bound; otherwise the counted branch's !! throws.
        refreshPropsCount()

        findViewById<AppCompatImageView>(R.id.iv_back)
            .setOnClickListener(LinkClickListener(this, 2))

        weeklyView.setOnClickListener(SubscribeClickListener(this, 0))
        monthlyView.setOnClickListener(EventStoreClickListener(this, 0))

        props2000View?.setOnClickListener(ClickDispatcher5(this, 8))
        props5000View?.setOnClickListener(DispatchingClickListener(this, 10))
        props50000View?.setOnClickListener(ClickHandler3(this, 13))
        propsUnlimitedView?.setOnClickListener(LinkClickListener(this, 3))

        hints50View?.setOnClickListener(LinkClickListener(this, 1))

        // Unlike the other packs, this view starts its purchase directly, as an "inapp" item, and
        // the result goes to UnlimitedHintsPurchaseHandler.
        setOnPurchaseClickListener(
            hintsUnlimitedView,
            "29.99usd_unlimitedhints",
            "inapp",
            UnlimitedHintsPurchaseHandler(this)
        )

        subscribeButton?.setOnClickListener(SubscribeClickListener(this, 1))

        // Each emitted subscription state launches EventStoreLockCoroutine on Main with that
        // value, so every change re-runs it.
        billingViewModel.subscriptionState.observe(this) { subscribed ->
            // The block is a prebuilt suspend lambda taking the scope
            billingViewModel.viewModelScope.launch(
                Dispatchers.Main,
                block = EventStoreLockCoroutine(this, subscribed, null) as suspend CoroutineScope.() -> Unit
            )
        }

        // Sets the initial pack locks from the stored unlimited flag.
        applyPropsLock()

        findViewById<AppCompatTextView>(R.id.tv_terms_of_service)
            .setOnClickListener(EventStoreClickListener(this, 1))
        findViewById<AppCompatTextView>(R.id.tv_privacy_policy)
            .setOnClickListener(LinkClickListener(this, 0))

        // Runs the monthly tile's click listener once, as if the user had tapped it.
        monthlyView.performClick()
    }

    /**
     * A missing flag reads as false, so packs start unlocked. All four props packs get the same
     * value, and the hint packs are left unchanged.
     */
    fun applyPropsLock() {
        val preferences = applicationContext.getSharedPreferences(
            "misc_prefs",
            Context.MODE_PRIVATE
        )
        val isUnlimitedPropsCount = preferences.getBoolean(
            "prefIsUnlimitedPropsCount",
            false
        )

        props2000View?.setLock(isUnlimitedPropsCount)
        props5000View?.setLock(isUnlimitedPropsCount)
        props50000View?.setLock(isUnlimitedPropsCount)
        propsUnlimitedView?.setLock(isUnlimitedPropsCount)
    }

    fun refreshPropsCount() {
        // Preferences are read on Dispatchers.IO and the label is set on Main, since views may
        // only be touched on the main thread. With the unlimited flag true the label shows the
        // infinity sign; otherwise it shows the stored count, defaulting to 0.
        billingViewModel.viewModelScope.launch(Dispatchers.IO) {
            if (SetPrefsKt.getBoolean(this@EventStoreActivity, "prefIsUnlimitedPropsCount", false)) {
                withContext(Dispatchers.Main) {
                    propsCountText?.text = "\u221e"
                }
            } else {
                val propsCount = SetPrefsKt.getInt(
                    this@EventStoreActivity,
                    0,
                    "prefEventsPropsCount"
                )
                withContext(Dispatchers.Main) {
                    propsCountText!!.text = propsCount.toString()
                }
            }
        }
    }

    /**
     * Selecting monthly calls setWeeklySelected(false), whose false branch makes no further call,
     * so the two methods recurse only one level. For example, setMonthlySelected(true) shows the
     * monthly selected layout and restores the weekly normal layout.
     */
    fun setMonthlySelected(selected: Boolean) {
        if (selected) {
            monthlySelectedView?.visibility = View.VISIBLE
            monthlyNormalView?.visibility = View.GONE
            weeklyView.isSelected = false
            setWeeklySelected(false)
        } else {
            monthlySelectedView?.visibility = View.GONE
            monthlyNormalView?.visibility = View.VISIBLE
        }
    }

    /**
     * Mirror of setMonthlySelected: selecting weekly resets the monthly tile through its false
     * branch.
     */
    fun setWeeklySelected(selected: Boolean) {
        if (selected) {
            weeklySelectedView?.visibility = View.VISIBLE
            weeklyNormalView?.visibility = View.GONE
            monthlyView.isSelected = false
            setMonthlySelected(false)
        } else {
            weeklySelectedView?.visibility = View.GONE
            weeklyNormalView?.visibility = View.VISIBLE
        }
    }

    /**
     * The event goes to DetectTouchUtils first and then through normal dispatch; the result is
     * whatever super returns.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }

    override fun onStateChanged(state: Int) {}

    /**
     * Launches EventStoreUnlockCoroutine on Main for both true and false results, passing the
     * result along.
     */
    private class UnlimitedHintsPurchaseHandler(
        val activity: EventStoreActivity
    ) : (Boolean) -> Unit {
        override fun invoke(isPurchased: Boolean) {
            activity.billingViewModel.viewModelScope.launch(
                Dispatchers.Main,
                block = EventStoreUnlockCoroutine(isPurchased, activity, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    /**
     * On success, sets both unlimited flags, then launches EventStoreLockAllCoroutine and
     * refreshes the counter; a false result changes nothing.
     */
    class InAppUnlimitedPropsHandler(
        val activity: EventStoreActivity
    ) : (Boolean) -> Unit {
        override fun invoke(isPurchased: Boolean) {
            if (isPurchased) {
                SetPrefsKt.putBoolean(activity, "prefInAppUnlimitedPropsCount", true)
                SetPrefsKt.putBoolean(activity, "prefIsUnlimitedPropsCount", true)
                activity.billingViewModel.viewModelScope.launch(
                    Dispatchers.Main,
                    block = EventStoreLockAllCoroutine(activity, null) as suspend CoroutineScope.() -> Unit
                )
                activity.refreshPropsCount()
            }
        }
    }

    /**
     * On success, only the counter label is refreshed; preferences and locks are untouched.
     */
    class PropsRefreshHandlerThree(
        val activity: EventStoreActivity
    ) : (Boolean) -> Unit {
        override fun invoke(isPurchased: Boolean) {
            if (isPurchased) {
                activity.refreshPropsCount()
            }
        }
    }

    class PropsRefreshHandlerTwo(
        val activity: EventStoreActivity
    ) : (Boolean) -> Unit {
        override fun invoke(isPurchased: Boolean) {
            if (isPurchased) {
                activity.refreshPropsCount()
            }
        }
    }

    /**
     * Uses the same API-26 split as setupViews to set only "prefIsUnlimitedPropsCount", then
     * launches EventStoreRefreshCoroutine and refreshes the counter.
     */
    class UnlimitedPropsEnabler(
        val activity: EventStoreActivity
    ) : (Boolean) -> Unit {
        override fun invoke(isPurchased: Boolean) {
            if (isPurchased) {
                val context: Context = activity
                if (Build.VERSION.SDK_INT < 26) {
                    SetPrefsKt.putBoolean("prefIsUnlimitedPropsCount", true)
                } else {
                    val preferences = context.applicationContext.getSharedPreferences(
                        "misc_prefs",
                        Context.MODE_PRIVATE
                    )
                    preferences.edit().putBoolean("prefIsUnlimitedPropsCount", true).apply()
                }
                activity.billingViewModel.viewModelScope.launch(
                    Dispatchers.Main,
                    block = EventStoreRefreshCoroutine(activity, null) as suspend CoroutineScope.() -> Unit
                )
                activity.refreshPropsCount()
            }
        }
    }

    class PropsRefreshHandlerOne(
        val activity: EventStoreActivity
    ) : (Boolean) -> Unit {
        override fun invoke(isPurchased: Boolean) {
            if (isPurchased) {
                activity.refreshPropsCount()
            }
        }
    }

    /**
     * Created during construction, before onCreate, so it can be returned from getPriceListener at
     * any time. The normal and selected labels of each tier get the same price text.
     */
    val pricesCallback = object : BasePromotionActivity.PriceCallback() {
        override fun onPricesLoaded(map: HashMap<String, Price>) {
            for ((key, value) in map) {
                when (key) {
                    "6.99_weekly_subscribe" -> {
                        weeklyNormalPrice?.text = value.formattedPrice ?: ""
                        weeklySelectedPrice?.text = value.formattedPrice ?: ""
                    }
                    "9.99usd_month" -> {
                        monthlyNormalPrice?.text = value.formattedPrice ?: ""
                        monthlySelectedPrice?.text = value.formattedPrice ?: ""
                    }
                }
            }
        }
    }

    /**
     * Held as a field so that the same instance is passed to both register and unregister.
     */
    val prefsChangeListener =
        PreferenceChangeListener(this, 0)

    /** A tap on view buys sku (of type "inapp" or "subs"); callback hears whether it went through. */
    fun setOnPurchaseClickListener(view: View?, sku: String, type: String, callback: (Boolean) -> Unit) {
        // A null view gets no listener. Each tap builds a new PurchaseRequest with a null third
        // argument and passes the callback to startPurchase.
        view?.setOnClickListener { startPurchase(PurchaseRequest(sku, type, null), callback) }
    }

    companion object {
        /** Request code under which the store is opened for a props refresh. */
        const val REFRESH_CODE = 1
    }
}
