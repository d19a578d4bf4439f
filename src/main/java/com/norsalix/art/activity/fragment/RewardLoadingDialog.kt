/*
 * Shows a non-cancelable dialog that counts down while a rewarded ad gets ready, then switches to
 * a done state where the user can watch the ad, spend diamonds, use an ad ticket or buy ad
 * removal. The "task_preview" argument picks the layout, the analytics event names and which
 * controls appear. onCreate registers LiveData observers, onCreateView inflates the chosen layout,
 * and onViewCreated binds views and click handlers. onStart then starts the countdown timer and
 * spinner, and onStop cancels both. Each timer tick asks the host listener through canShowRewardAd
 * and calls showLoadingResult once an ad is available, while unlockAnimator drives a fly-to-target
 * effect and dismisses the dialog when it ends.
 */
package com.norsalix.art.activity.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.ViewModelFactory2
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.BillingUtils
import com.ixvonix.lib.BooleanHolder
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.ClickHandler5
import com.ixvonix.lib.ClickDispatcher4
import com.ixvonix.lib.ClickActionHandler
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.DialogClickListener
import com.ixvonix.lib.DiamondCosts
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DispatchRunnable5
import com.ixvonix.lib.FlyToTargetListener
import com.ixvonix.lib.FloatHolder
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.OnClickDispatcher
import com.ixvonix.lib.PurchaseRequest
import com.ixvonix.lib.AppConfig as RemoteFlags
import com.ixvonix.lib.Price
import com.ixvonix.lib.UiActionRunnable
import com.ixvonix.lib.ViewClickHandler2
import com.ixvonix.lib.ViewClickListener
import com.ixvonix.lib.ViewLookup
import com.ixvonix.lib.WindowHelper
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager

import kotlin.jvm.internal.FunctionAdapter

class RewardLoadingDialog : BaseDialogFragment() {

    /**
     * Every companion value is computed once, when the class is first loaded.
     */
    companion object {
        val TAG: String = RewardLoadingDialog::class.java.simpleName
        /**
         * Shared by all instances: set in show() and cleared by any instance's onDismiss.
         */
        var isDialogShowing = false
        /**
         * Read once and cached, so later remote config changes do not affect it; it needs both
         * test mode and the remote flag.
         */
        val useLongCountdown =
            DeviceFeatures.isTestMode() && FirebaseRemoteConfigManager.getInstance().isLongCountdownEnabled
        /**
         * Threshold on the time remaining, used by onTick to decide when to signal the listener.
         * With 5 000 the signal fires at the first tick below 5 s (about halfway through the 10 s
         * timer). With 10 000 it fires almost at once.
         */
        val countdownMillis = if (useLongCountdown) 10_000L else 5_000L

        /**
         * The task preview is stored under "task_preview" and read back by the taskPreview getter.
         */
        fun newInstance(taskPreview: String): RewardLoadingDialog {
            return RewardLoadingDialog().apply {
                isCancelable = false
                val bundle = Bundle()
                bundle.putString("task_preview", taskPreview)
                arguments = bundle
            }
        }
    }

    /**
     * Static forwarding helpers so Java callers can use them without the Companion reference.
     */
    object Factory {

        @JvmStatic
        fun newInstance(taskPreview: String): RewardLoadingDialog {
            return Companion.newInstance(taskPreview)
        }

        @JvmStatic
        fun isUnlockImageDialogEnabled(context: Context): Boolean {
            val firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance()
            val defaultKey = "show_unlockimage_dialog"
            val defaultValue =
                firebaseRemoteConfigManager.configMap[defaultKey] as String
            val firebaseKey = firebaseRemoteConfigManager.getString(defaultKey, defaultValue)
            return if (!TextUtils.isEmpty(firebaseKey)) {
                "on".equals(firebaseKey, ignoreCase = true)
            } else "on".equals(defaultValue, ignoreCase = true)
        }

    }

    /**
     * Every call on the listener is null-checked, so without a listener the notifications are
     * skipped and canShowRewardAd falls through its first check.
     */
    var listener: Listener? = null
    /**
     * These view fields are nullable because the layouts differ: a lookup by id or name leaves
     * null when the inflated layout lacks that view.
     */
    var unlockContainer: View? = null
    /**
     * The three lateinit views are used without null checks in onStart, onTick and
     * showLoadingResult, so every layout chosen in onCreateView must contain them.
     */
    lateinit var loadingCountdownText: AppCompatTextView
    lateinit var loadingProgressIcon: AppCompatImageView
    lateinit var loadingDoneIcon: AppCompatImageView
    var titleText: AppCompatTextView? = null
    var topTipsIcon: AppCompatImageView? = null
    var adTicketTitleText: AppCompatTextView? = null
    var watchAdButton: View? = null
    var watchAdIcon: AppCompatImageView? = null
    var watchAdText: AppCompatTextView? = null
    var unlockAllButton: View? = null
    var useDiamondButton: View? = null
    var watchButton: View? = null
    var watchIcon: AppCompatImageView? = null
    var watchText: AppCompatTextView? = null
    var floatingDiamondCountText: AppCompatTextView? = null
    var floatingAdTicketCountText: AppCompatTextView? = null
    @JvmField var useAdTicketButton: View? = null
    var consumeDiamondCountText: AppCompatTextView? = null
    var removeAdContainer: ViewGroup? = null
    var removeAdLayout: ConstraintLayout? = null
    var removeAdOriginalPriceText: AppCompatTextView? = null

    /**
     * diamondViewModel is assigned only when RemoteFlags.iabDiamond is set. billingViewModel is
     * assigned in onCreate after the activity check.
     */
    lateinit var diamondViewModel: DiamondViewModel
    lateinit var billingViewModel: BillingUtils

    /**
     * Null when there are no arguments or the key is absent, and null matches none of the task
     * strings compared below.
     */
    val taskPreview: String?
        get() {
            var value: String? = null
            val arguments = arguments
            if (arguments != null) {
                value = arguments.getString("task_preview")
            }
            return value
        }

    val isUnlockPicsTask: Boolean
        get() = taskPreview == "unlock_pics"

    /**
     * In this file isAdAvailable is queried from canShowRewardAd, first with false and then
     * possibly with true. onAdStateChanged gets false in onStart and true once the countdown
     * triggers. onAnimationFinished and onRemoveAdPurchased come from the animator and the billing
     * observer.
     */
    interface Listener {
        fun onRewardResult(success: Boolean)
        fun onAnimationFinished()
        fun onRewardPrepared()
        fun onRewardCancelled()
        fun onRemoveAdPurchased()
        fun isAdAvailable(canUseDiamond: Boolean): Boolean
        fun onAdStateChanged(canShow: Boolean)
        fun canUseDiamond(): Boolean
    }

    /**
     * Runs from 0 to 1 once over 800 ms with ease-in-out and is built once per instance in init.
     */
    @JvmField val unlockAnimator: ValueAnimator

    init {
        this.unlockAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = 0
            duration = 800

            // These mutable holders are shared between FlyToTargetListener and the end listener
            // below and are never reset here. hasReward is only read in this file, so any true
            // value has to come from FlyToTargetListener.
            val viewStartLocation = FloatHolder()
            val viewStartLocationY = FloatHolder()
            val diamondCountStartLocation = FloatHolder()
            val diamondCountStartLocationY = FloatHolder()
            val hasNotifiedUnlock = BooleanHolder()
            val hasReward = BooleanHolder()

            addListener(object : Animator.AnimatorListener {

                override fun onAnimationRepeat(animation: Animator) {
                }

                // Dismissal is attempted only while the fragment is still added. Allowing state
                // loss lets it run after the host state has been saved.
                override fun onAnimationEnd(animation: Animator) {
                    consumeDiamondCountText?.visibility = View.GONE
                    if (hasReward.value) {
                        listener?.onAnimationFinished()
                    }
                    if (isAdded) {
                        dismissAllowingStateLoss()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                // Shows the "-price" label for the duration of the animation; onAnimationEnd hides
                // it again.
                override fun onAnimationStart(animation: Animator) {
                    consumeDiamondCountText?.visibility = View.VISIBLE
                }
            })

            addUpdateListener(
                FlyToTargetListener(
                    viewStartLocation,
                    viewStartLocationY,
                    this@RewardLoadingDialog,
                    diamondCountStartLocation,
                    diamondCountStartLocationY,
                    hasNotifiedUnlock,
                    hasReward
                )
            )
        }
    }

    /**
     * Runs for 10 s with a tick every 500 ms, started in onStart and cancelled in onStop. Because
     * the same object is reused, every restart begins again from 10 s.
     */
    val countdownTimer =
        object : CountDownTimer(10_000L, 500) {
            // Set at most once and kept across timer restarts, because it lives in the reused
            // timer object.
            private var adTriggered = false

            // Final decision when the full 10 s elapse: show the done state if an ad is available,
            // otherwise toast, dismiss and report an "Ad is not ready" error. It is skipped when
            // detached or not resumed.
            override fun onFinish() {
                val activity = activity ?: return
                if (!isResumed) {
                    return
                }

                // adTriggered is passed as the flag that allows the second isAdAvailable(true)
                // query.
                if (canShowRewardAd(this@RewardLoadingDialog, adTriggered)) {
                    showLoadingResult(this@RewardLoadingDialog)
                    logUnlockResult(true)
                } else {
                    ToastHelper.makeText(activity, R.string.toast_message_unlock_fail_try_again, 0).show()
                    dismissAllowingStateLoss()
                    EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate")
                    logUnlockResult(false)
                }
                cancel()
            }

            // The second query is allowed during ticks only after the trigger and only without the
            // long countdown. With the long countdown, that query happens only in onFinish.
            override fun onTick(millisUntilFinished: Long) {
                if (isResumed && canShowRewardAd(this@RewardLoadingDialog,
                                adTriggered && !useLongCountdown)) {
                    showLoadingResult(this@RewardLoadingDialog)
                    logUnlockResult(true)
                    cancel()
                } else {
                    // Fires once, for unlock_pics with the remote flag on, at the first tick whose
                    // remaining time is below countdownMillis.
                    if (isCountdownAdEligible
                            && !adTriggered
                            && millisUntilFinished < countdownMillis) {
                        adTriggered = true
                        listener?.onAdStateChanged(true)
                    }

                    // Integer division truncates, so 9 500 ms shows "9" and 900 ms shows "0".
                    val seconds = (millisUntilFinished / 1000).toInt()
                    loadingCountdownText.text = seconds.toString()
                    loadingCountdownText.visibility = View.VISIBLE
                    loadingProgressIcon.visibility = View.VISIBLE
                    loadingDoneIcon.visibility = View.INVISIBLE
                    // The buttons are disabled again on every tick, so they stay off until
                    // showLoadingResult enables them.
                    watchAdButton?.isEnabled = false
                    watchAdIcon?.isEnabled = false
                    watchAdText?.isEnabled = false
                    watchButton?.isEnabled = false
                    watchIcon?.isEnabled = false
                    watchText?.isEnabled = false
                }
            }
        }

    /**
     * Unlike useLongCountdown, this reads the remote flag live and does not need test mode.
     */
    val isCountdownAdEligible: Boolean
        get() {
            if (taskPreview != "unlock_pics") {
                return false
            }
            return FirebaseRemoteConfigManager.getInstance().isLongCountdownEnabled
        }

    /**
     * Ignored when detached or when either productId or productType is empty. productType is
     * passed as the third launchPurchase argument.
     */
    fun handlePurchase(purchase: PurchaseRequest) {
        val activity = activity ?: return
        DebugLog.logDebug(TAG, "notifySkuPurchased, purchase: $purchase")
        if (!TextUtils.isEmpty(purchase.productId)
                && !TextUtils.isEmpty(purchase.productType)) {
            val sku = purchase.productId!!
            val purchaseToken = purchase.productType!!
            billingViewModel.launchPurchase(activity, sku, purchaseToken)
        }
    }

    /**
     * When there is no activity this returns before initDialog and the observers, leaving
     * billingViewModel unassigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        if (isUnlockPicsTask) {
            setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
            EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_Window_onCreate")
        }

        initDialog()

        if (RemoteFlags.iabDiamond) {
            diamondViewModel = ViewModelProvider(activity).get(DiamondViewModel::class.java)
            // The observers use this fragment as lifecycle owner. LiveData delivers only once it
            // is started, which comes after onViewCreated, so the view fields are bound by then.
            diamondViewModel.diamondCount.observe(this, CallbackObserver({ count ->
                floatingDiamondCountText?.text = (count as Int?).toString()
            }))
        }

        // Both the view model and its factory are scoped to the activity, so the ticket count is
        // shared with other users of that activity.
        if (RemoteFlags.enableAdTicket && isUnlockPicsTask) {
            val factory = ViewModelFactory2(activity.application)
            val viewModel = ViewModelProvider(activity, factory).get(
                    AdTicketViewModel::class.java)
            // With tickets, ticket mode shows the ticket title and keeps the normal title's space
            // (INVISIBLE); otherwise the title and tips icon are removed. With zero tickets the
            // ticket controls are hidden and the title is shown again.
            viewModel.tickets.observe(this, CallbackObserver({ count ->
                if (count as Int > 0) {
                    floatingAdTicketCountText?.visibility = View.VISIBLE
                    floatingAdTicketCountText?.text = getString(R.string.multiply_n, count)
                    useAdTicketButton?.visibility = View.VISIBLE
                    if (DeviceFeatures.isAdTicketMode()) {
                        adTicketTitleText?.visibility = View.VISIBLE
                        titleText?.visibility = View.INVISIBLE
                    } else {
                        titleText?.visibility = View.GONE
                        topTipsIcon?.visibility = View.GONE
                    }
                } else {
                    floatingAdTicketCountText?.visibility = View.GONE
                    useAdTicketButton?.visibility = View.GONE
                    titleText?.visibility = View.VISIBLE
                    if (DeviceFeatures.isAdTicketMode()) {
                        adTicketTitleText?.visibility = View.GONE
                    }
                }
            }))
        }

        // Scoped to this fragment, so each dialog instance has its own purchase state.
        billingViewModel = ViewModelProvider(this).get(BillingUtils::class.java)
        // Acts only while remove-ad is enabled and not already recorded as purchased. A purchase
        // hides the offer, and for unlock_pics it also notifies the listener and closes the
        // dialog.
        billingViewModel.removeAdPurchased.observe(this, CallbackObserver({ isRemoveAd ->
            val purchased = isRemoveAd as Boolean
            if (DeviceFeatures.isRemoveAdEnabled() && !DeviceFeatures.isRemoveAdPurchased()) {
                removeAdContainer?.visibility = if (purchased) View.GONE else View.VISIBLE
                if (purchased && isUnlockPicsTask) {
                    listener?.onRemoveAdPurchased()
                    dismissAllowingStateLoss()
                }
            }
        }))
        // Only the "6.99_remove_ads" entry is used; when it is absent the original price text is
        // left unchanged.
        billingViewModel.prices.observe(this, CallbackObserver({ prices ->
            for (sku in (prices as HashMap<String, Price>).keys) {
                if (sku == "6.99_remove_ads") {
                    removeAdOriginalPriceText?.text = prices[sku]?.formattedPrice
                }
            }
        }))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hint tasks keep the hint layout; missing or other task types use the unlock layout.
        var layout = R.layout.dialog_reward_loading_hint
        // "edge_first" gets its own layout. unlock_pics picks the diamond variant when iabDiamond
        // is set.
        when (taskPreview) {
            "edge_first" -> layout =
                R.layout.dialog_reward_loading_edge_first

            "get_hint_when_painting", "hint_store" -> {
            }

            "unlock_pics" -> if (RemoteFlags.iabDiamond) layout =
                R.layout.dialog_reward_loading_unlock_support_diamond else layout =
                R.layout.dialog_reward_loading_unlock

            else -> layout = R.layout.dialog_reward_loading_unlock
        }

        val view = inflater.inflate(layout, container)

        // When there is no dialog or no window, the window setup is skipped.
        val dialog = dialog
        if (dialog != null && dialog.window != null) {
            dialog.window
                ?.let {
                    WindowHelper.setupWindow(
                        0,
                        it,
                        1
                    )
                }
        }
        return view
    }

    /**
     * Clears the shared flag set in show().
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        RewardLoadingDialog.isDialogShowing = false
    }

    /**
     * Tells the listener that no ad can be shown yet, then starts the countdown. The spinner turns
     * once around its centre over 10 s, matching the timer length.
     */
    override fun onStart() {
        super.onStart()
        listener?.onAdStateChanged(false)
        countdownTimer.start()

        val rotateAnimation =
            RotateAnimation(
                0.0f,
                360.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f)
        rotateAnimation.setDuration(10_000)
        rotateAnimation.setInterpolator(LinearInterpolator())
        loadingProgressIcon.startAnimation(rotateAnimation)
    }

    /**
     * Stopping both keeps ticks from touching views while stopped; onStart restarts them from the
     * beginning.
     */
    override fun onStop() {
        super.onStop()
        countdownTimer.cancel()
        loadingProgressIcon.clearAnimation()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return

        // A lookup by resource name returns null when the layout has no such id.
        unlockContainer = ViewLookup.findViewByName(activity, resources, "cl_unlock_container", "id", view)

        loadingCountdownText = view.findViewById(R.id.tv_loading_countdown)
        loadingProgressIcon = view.findViewById(R.id.iv_loading_countdown_progress)
        loadingDoneIcon = view.findViewById(R.id.iv_loading_done)
        titleText = view.findViewById(R.id.tv_title)
        // Without top tips the field stays null, so the ticket observer's hide calls do nothing.
        if (DeviceFeatures.hasTopTips()) {
            topTipsIcon = ViewLookup.findViewByName(activity, activity.resources, "iv_top_tips", "id", view) as AppCompatImageView?
        }
        adTicketTitleText = ViewLookup.findViewByName(activity, resources, "tv_ad_ticket_title", "id", view) as AppCompatTextView?

        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener(
            DialogClickListener(
                this,
                0
            )
        )
        // Each click handler gets this dialog and an integer; what each one does is defined in its
        // own class.
        watchAdButton = view.findViewById(R.id.cl_watch_ad)
        watchAdButton?.setOnClickListener(
            ClickDispatcher4(
                this,
                7
            )
        )
        watchAdIcon = view.findViewById(R.id.iv_watch_ad)
        watchAdText = view.findViewById(R.id.tv_watch_ad)
        unlockAllButton = view.findViewById(R.id.cl_unlock_all)
        unlockAllButton?.setOnClickListener(ClickHandler5(this, 10))
        useDiamondButton = view.findViewById(R.id.cl_use_diamond)
        useDiamondButton?.setOnClickListener(
            ViewClickHandler2(
                this,
                16
            )
        )
        // Shows the diamond cost of an unlock from DiamondCosts.unlockPrice.
        val useDiamondCountText: AppCompatTextView? = view.findViewById(R.id.tv_use_diamond_count)
        useDiamondCountText?.text = getString(
            R.string.watch_ad_to_unlock_dialog_button_diamond_count,
            DiamondCosts.unlockPrice
        )
        watchButton = view.findViewById(R.id.cl_watch)
        watchButton?.setOnClickListener(
            ViewClickListener(
                this,
                1
            )
        )
        watchIcon = view.findViewById(R.id.iv_watch)
        watchText = view.findViewById(R.id.tv_watch)
        floatingDiamondCountText = view.findViewById(R.id.tv_floating_diamond_count)
        consumeDiamondCountText = view.findViewById(R.id.tv_consume_diamond_count)
        // A price of 20, for example, shows "-20" during the fly animation.
        consumeDiamondCountText?.text = "-" + DiamondCosts.unlockPrice
        floatingAdTicketCountText = ViewLookup.findViewByName(activity, resources, "tv_floating_ad_ticket_count", "id", view) as AppCompatTextView?
        useAdTicketButton = ViewLookup.findViewByName(activity, resources, "cl_use_ad_ticket", "id", view)
        useAdTicketButton?.setOnClickListener(ClickActionHandler(this, 28))
        removeAdContainer = view.findViewById(R.id.card_remove_ad_container)
        removeAdLayout = ViewLookup.findViewByName(activity, resources, "cl_remove_ad", "id", view) as ConstraintLayout?
        val removeAdIcon = view.findViewById<AppCompatImageView>(R.id.iv_vip)
        val removeAdButton = ViewLookup.findViewByName(activity, resources, "cl_remove_ad_button", "id", view) as ConstraintLayout?
        removeAdButton?.setOnClickListener(
            OnClickDispatcher(
                this,
                6
            )
        )
        val removeAdPriceText: AppCompatTextView? = view.findViewById(R.id.tv_remove_ad_price)
        removeAdPriceText?.setOnClickListener(DialogClickListener(this, 1))
        removeAdOriginalPriceText = ViewLookup.findViewByName(activity, resources, "tv_remove_ad_original_price", "id", view) as AppCompatTextView?

        do {
            // A single-pass do/while(false) where break skips the fallback. With remove-ad and
            // diamonds both on, the new-user flag decides whether the diamond controls show, and
            // removeAdContainer is left as inflated.
            if (DeviceFeatures.isRemoveAdEnabled() && RemoteFlags.iabDiamond) {
                if (FirebaseRemoteConfigManager.getInstance().isNewRemoveAdUser) {
                    useDiamondButton?.visibility = View.GONE
                    floatingDiamondCountText?.visibility = View.GONE
                    EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "new"), "RewardVideo_Window_onCreate")
                } else {
                    useDiamondButton?.visibility = View.VISIBLE
                    floatingDiamondCountText?.visibility = View.VISIBLE
                    EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("type", "old"), "RewardVideo_Window_onCreate")
                }

                break
            }

            // Fallback: diamond controls are always hidden here.
            useDiamondButton?.visibility = View.GONE
            floatingDiamondCountText?.visibility = View.GONE

            // Hidden when IAB is disabled outside ad-ticket mode, else hidden when the new event
            // tab is on, else visible. For example, IAB enabled and no event tab gives VISIBLE.
            removeAdContainer?.visibility = if (RemoteFlags.disableIAB && !DeviceFeatures.isAdTicketMode())  View.GONE else if (RemoteFlags.enableNewEventTab) View.GONE else View.VISIBLE


            if (removeAdLayout != null) {
                removeAdLayout?.visibility = if (RemoteFlags.disableIAB && !DeviceFeatures.isAdTicketMode()) View.GONE else View.VISIBLE
            }
        } while (false)

        // Without a diamond button the watch-ad button gets standalone styling. A null button
        // yields a null visibility, so no restyle happens.
        if (useDiamondButton?.visibility == View.GONE) {
            watchAdButton?.setBackgroundResource(R.drawable.bg_unlock_reward_loading_dialog_watch_ad_button_standalone_bg)
            watchAdIcon?.setImageResource(R.drawable.reward_loading_dialog_ic_series_vip)
            watchAdText?.setTextColor(
                ContextCompat.getColorStateList(
                    activity,
                    R.color.reward_loading_dialog_watch_ad_standalone_text_color
                )
            )
        }

        // Tickets are checked from stored preferences here because the ticket LiveData may not
        // have delivered yet. The posted runnables run later on the views' message queue.
        if (DeviceFeatures.isAdTicketEnabled()) {
            val prefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            val hasAdTicket = prefs.getInt("prefAdTicketCount", 0) > 0
            if (hasAdTicket && RemoteFlags.enableAdTicket && isUnlockPicsTask) {
                watchAdButton?.post(DispatchRunnable5(this, 7))
                useAdTicketButton?.post(UiActionRunnable(this, 5))
            }
        }
    }

    /**
     * The flag is set right after requesting the show, not when the dialog actually appears.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        RewardLoadingDialog.isDialogShowing = true
    }

    /**
     * Adapts a lambda to a LiveData Observer. Equality and hash delegate to the wrapped function,
     * so two wrappers of the same function compare equal.
     */
    class CallbackObserver(val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return callback.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> {
            return callback
        }

        override fun onChanged(value: Any?) {
            callback.invoke(value)
        }
    }

    /**
     * Only unlock_pics (key "btn") and get_hint_when_painting (key "btn_text") report; any other
     * task leaves the event name empty and logs nothing. For example, unlock_pics sends {btn:
     * name} as RewardVideo_Window_onClick.
     */
    fun logUnlockClick(name: String) {
        val isUnlockPicsTask = isUnlockPicsTask
        var eventSignal = ""
        if (isUnlockPicsTask) {
            eventSignal = "RewardVideo_Window_onClick"
        } else if (taskPreview == "get_hint_when_painting") {
            eventSignal = "PaintingTaskActivity_HintWindow_onClick"
        }

        var btnKey = ""
        if (taskPreview == "unlock_pics") {
            btnKey = "btn"
        } else if (taskPreview == "get_hint_when_painting") {
            btnKey = "btn_text"
        }
        if (!TextUtils.isEmpty(eventSignal)) {
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf(btnKey, name), eventSignal)
        }
    }

    /**
     * Reports "success" or "fail" under "result" for the same two tasks; other tasks log nothing.
     */
    fun logUnlockResult(success: Boolean) {
        val taskPreview = taskPreview
        var eventSignal = ""
        if (taskPreview == "unlock_pics") {
            eventSignal = "RewardVideo_Window_show"
        } else if (taskPreview == "get_hint_when_painting") {
            eventSignal = "PaintingTaskActivity_HintWindow_onCreate"
        }

        if (!TextUtils.isEmpty(eventSignal)) {
            val bundle = Bundle()
            bundle.putString("result", if (success) "success" else "fail")
            EventTrackerHolder.Reporter.reportEvent(bundle, eventSignal)
        }
    }

    /**
     * The dialog is passed explicitly; the timer passes this instance. The isHideCountdown flag
     * chooses INVISIBLE, which keeps the countdown's space, over GONE, which collapses it.
     */
    fun showLoadingResult(dialog: RewardLoadingDialog) {
        if (DeviceFeatures.isHideCountdown.value) {
            dialog.loadingCountdownText.visibility = View.INVISIBLE
        } else {
            dialog.loadingCountdownText.visibility = View.GONE
        }

        dialog.loadingProgressIcon.visibility = View.GONE
        dialog.loadingProgressIcon.clearAnimation()
        dialog.loadingDoneIcon.visibility = View.VISIBLE
        // The title changes only when remove-ad is off and watch-ad is on; the task then picks the
        // message.
        if (!DeviceFeatures.isRemoveAdEnabled() && DeviceFeatures.isWatchAdEnabled()) {
            if (dialog.isUnlockPicsTask) {
                dialog.titleText?.text = dialog.getString(R.string.watch_ad_success_unlock)
            }

            dialog.titleText?.text = dialog.getString(
                when(dialog.taskPreview) {
                    "edge_first" -> R.string.watch_ad_message_jigsaw_edge_first
                    "get_hint_when_painting", "hint_store" -> R.string.watch_ad_message_jigsaw
                    else -> R.string.watch_ad_success_unlock
                }
            )
        }

        // Re-enables the controls that onTick disabled on every tick.
        dialog.watchAdButton?.apply { isEnabled = true }
        dialog.watchAdIcon?.apply { isEnabled = true }
        dialog.watchAdText?.apply { isEnabled = true }
        dialog.watchButton?.apply { isEnabled = true }
        dialog.watchIcon?.apply { isEnabled = true }
        dialog.watchText?.apply { isEnabled = true }
    }

    /**
     * The first query asks with false. Only unlock_pics dialogs with the remote flag on and
     * canUseDiamond true make a second query with true. For example, unlock_pics, flag on and
     * adTriggered true with a first answer of false return the second answer.
     */
    fun canShowRewardAd(dialog: RewardLoadingDialog, canUseDiamond: Boolean): Boolean {
        val listener = dialog.listener
        if (listener != null && listener.isAdAvailable(false)) {
            return true
        }

        if (!dialog.isCountdownAdEligible) {
            return false
        }
        return if (!canUseDiamond) {
            false
        } else dialog.listener?.isAdAvailable(true) == true
    }
}
