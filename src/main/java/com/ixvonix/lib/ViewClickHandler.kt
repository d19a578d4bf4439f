/*
 * Routes click events from many screens through one View.OnClickListener. Each instance holds a
 * target object and an integer action id, and onClick switches on that id, casts the target to the
 * type that branch expects and runs that screen's click behaviour. Branches close screens and
 * dialogs, open policy pages in a browser, start in-app purchases, launch Google sign-in, open or
 * unlock event tasks, spend or earn hints while painting, and report analytics events. Any id not
 * matched by a numbered branch falls to the ranking-fragment branch. Activity launches go through
 * the companion's wrappers, which log the call and pass the intent to
 * BrandSafetyUtils.detectAdClick before starting it.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.BadgeQuestActivity
import com.norsalix.art.activity.CheckInActivity
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.ChristmasPromotionStoreActivity
import com.norsalix.art.activity.DialogStylePromotionStoreActivity
import com.norsalix.art.activity.EventPropsStoreActivity
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.HalloweenPromotionStoreActivity
import com.norsalix.art.activity.HintsStoreActivity
import com.norsalix.art.activity.LogInActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskHintListener
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.activity.fragment.BadgeQuestRewardFragment
import com.norsalix.art.activity.fragment.ClearCacheDialogFragment
import com.norsalix.art.activity.fragment.CalendarGuideDialog
import com.norsalix.art.activity.fragment.ConstellationsFragment
import com.norsalix.art.activity.fragment.DailyModuleFragment
import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog
import com.norsalix.art.activity.fragment.FreeDiamondDialogFragment
import com.norsalix.art.activity.fragment.OpenGiftDialogFragment
import com.norsalix.art.activity.fragment.HighlightImageDialog
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.activity.fragment.PrincessEventFragment
import com.norsalix.art.activity.fragment.BaseDialogFragment
import com.norsalix.art.activity.fragment.RankingFragment
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.BadgeEventTaskView
import com.norsalix.art.view.ConstellationsTaskView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

/**
 * target and actionId must be paired correctly when the listener is created: each branch casts
 * target with as, so a target of the wrong type throws ClassCastException on click, not at
 * construction.
 */
class ViewClickHandler(val target: Any, val actionId: Int) : View.OnClickListener {
    /**
     * Inside the with and apply blocks below, view still means this parameter, because a local
     * parameter takes precedence over receiver members such as Fragment.view.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> com.applovin.impl.mediation.debugger.ui.testmode.a.a(
                target as com.applovin.impl.mediation.debugger.ui.testmode.a,
                view
            )

            1 -> with(target as BadgeEventActivity) {
                // Returns without doing anything if the clicked view isn't a BadgeEventTaskView,
                // has no task brief, or the activity has no event info; nothing is reported in
                // those cases.
                val taskBrief = (view as? BadgeEventTaskView)?.taskBrief ?: return
                val eventId = eventInfo?.id ?: return
                eventInfo?.let { eventInfo ->
                    if (taskBrief.executeStatus == ExecuteStatus.Done) {
                        val taskId = taskBrief.id
                        // A finished task shows its detail dialog unless its id is already in
                        // processingTaskIds, in which case only a message is logged.
                        if (processingTaskIds.contains(taskId)) {
                            TaskLogger.logMessage("Task ", taskId, " is in processing.", "BadgeEventActivity")
                        } else {
                            TaskDetailDialogFragment.TaskDetailFactory.create(taskId, taskBrief, 2)
                                .apply {
                                    // Not cancelable, so back presses and taps outside the dialog
                                    // don't close it.
                                    isCancelable = false
                                    show(supportFragmentManager, "task_detail_dialog")
                                }
                        }
                    } else if (!FeatureGate.isTaskUnlocked || unlockTaskList.any { it.taskId == taskBrief.id } || eventInfo.isDebugging) {
                        this.openTask(taskBrief)
                    } else if (eventInfo.badgeEventSaveInfo.unlockFirstPic) {
                        if (billingViewModel.isCouponPurchased(this)) {
                            eventInfo.recordUnlockFirstPic()
                            this.openTask(taskBrief)
                        } else {
                            this.loadingView.visibility = View.VISIBLE
                            billingViewModel.launchPurchase(this, "1.99_unlock_card_event_pics", "inapp", taskBrief)
                        }
                    } else {
                        eventInfo.recordUnlockFirstPic()
                        this.openTask(taskBrief)
                    }
                }
                // Reached for every task state that passed the early returns, including
                // in-processing tasks, so each such tap is reported with the event id and task id.
                val bundle = BundleFactory.bundleOf("eventKey", eventId)
                bundle.putString("cardName", taskBrief.id)
                EventTrackerHolder.Reporter.reportEvent(bundle, "BadgeEvent_Image_onClick")
            }

            2 -> (target as BadgeQuestActivity).finish()

            3 -> (target as CheckInActivity).finish()


            // Opens the terms page in a browser; if no activity handles ACTION_VIEW, startActivity
            // throws ActivityNotFoundException and a toast is shown instead.
            4 -> with(target as ChristmasPromotionActivity) {
                try {
                    val browserIntent = Intent("android.intent.action.VIEW")
                    browserIntent.data = Uri.parse("https://docs.coloring-app.example/paint_color_terms.html")
                    safedkContextStartActivity(this, browserIntent)
                } catch (e: ActivityNotFoundException) {
                    ToastHelper.makeText(this, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show()
                }
            }

            5 -> with(target as ChristmasPromotionActivity) {
                // Ignores the click while purchases are blocked or one is already running, so
                // neither the analytics event nor a second purchase is sent.
                if (isPurchaseBlocked() || isPurchasing) return
                // Maps the selected product id to a short label for HintStore_onClick; for example
                // 39.99usd_year_xmas gives year, and any id not listed gives unknown.
                val btnText = when (selectedPlan.productId) {
                    "5.99usd_50hints" -> "50hints"
                    "4.99usd_unlimitedhint", "9.99usd_unlimitedhints", "6.99usd_unlimitedhints_xmas",
                    "29.99usd_unlimitedhints", "3.99usd_unlimitedhints" -> "unlimitedHints"

                    "0.99_12hints" -> "12hints"
                    "4.99usd_week" -> "week"
                    "5.99usd_month_discount", "9.99usd_month", "", "12.99usd_month" -> "month"
                    "89.99usd_year", "59.99usd_year_discount", "39.99usd_year_xmas", "9.99usd_year_discount" -> "year"
                    else -> "unknown"
                }
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("btn_text", btnText), "HintStore_onClick")
                // A local copy, so swapping the plan here changes only this purchase and leaves
                // the activity's selectedPlan as it was.
                var selectedPlan = this.selectedPlan
                // Unless the screen was opened from the in-app offer dialog, TrialPolicy may
                // replace the plan with PremiumPlan.YEARLY_WITHOUT_TRIAL.
                if (!intent.getBooleanExtra("from_in_app_offer_dialog", false)) {
                    if (TrialPolicy.shouldSkipTrial(selectedPlan.productId)) {
                        selectedPlan = PremiumPlan.YEARLY_WITHOUT_TRIAL
                    }
                }
                // Inside run, this is the registry entry for the product id; if
                // MerchandiseRegistry has none, no purchase starts, though the click was already
                // reported.
                MerchandiseRegistry.find(selectedPlan.productId)
                    ?.run {
                        startPurchase(PurchaseRequest(selectedPlan.productId, selectedPlan.skuType, this), null)
                    }
            }

            6 -> with(target as DialogStylePromotionStoreActivity) {
                try {
                    val browserIntent = Intent("android.intent.action.VIEW")
                    // Same pattern as the terms link: a missing browser turns into a toast rather
                    // than a crash.
                    browserIntent.data = Uri.parse("https://docs.coloring-app.example/paint_color_privacy.html")
                    safedkContextStartActivity(this, browserIntent)
                } catch (e: ActivityNotFoundException) {
                    ToastHelper.makeText(this, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show()
                }
            }


            7 -> (target as EventPropsStoreActivity).apply {
                // storeViewModel is asserted non-null, so a null there throws
                // NullPointerException; an owned coupon only shows a toast, and otherwise the
                // 19.99_unlock_all_event_pics in-app purchase starts.
                if (storeViewModel!!.isCouponPurchased(this)) {
                    ToastHelper.makeText(this, R.string.toast_message_already_purchase, Toast.LENGTH_SHORT).show()
                } else {
                    storeViewModel!!.launchPurchase(this, "19.99_unlock_all_event_pics", "inapp")
                }
            }

            8 -> with(target as HalloweenPromotionActivity) {
                // Unlike the plan purchase above, a purchase in progress skips only the purchase
                // while the ChristmasPage_onClick event is still sent; a blocked purchase skips
                // both.
                if (isPurchaseBlocked()) return
                if (!isPurchasing) {
                    MerchandiseRegistry.find(selectedPlan.productId)?.run {
                        startPurchase(PurchaseRequest(selectedPlan.productId, selectedPlan.skuType, this), null)
                    }
                }
                // Plans grouped by billing period, by position in PremiumPlan.
                val btnText = when (selectedPlan.ordinal) {
                    // For example a plan at ordinal 5 reports sub_year_without_trial; the label
                    // goes out together with fromSource.
                    0, 4, 7, 8, 9, 11 -> "sub_year"
                    1, 6, 10, 12 -> "sub_month"
                    2, 3 -> "sub_week"
                    5 -> "sub_year_without_trial"
                    else -> throw NoWhenBranchMatchedException()
                }
                val bundle = BundleFactory.bundleOf("btn_text", btnText)
                bundle.putString("from", this.fromSource)
                EventTrackerHolder.Reporter.reportEvent(bundle, "ChristmasPage_onClick")
            }

            9 -> with(target as HalloweenPromotionStoreActivity) {
                // Always buys PremiumPlan.YEARLY_DISCOUNT_3999, no matter which plan or state the
                // activity holds.
                startPurchase(PremiumPlan.YEARLY_DISCOUNT_3999)
            }

            10 -> with(target as HintsStoreActivity) {
                beforeFinish()
                finish()
            }

            11 -> with(target as LogInActivity) {

                var googleSignInIntent: Intent? = null
                val code: Int? = 9002
                // Requests an ID token for the default_web_client_id string resource plus the
                // user's email address.
                val gso =
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build()
                // The client's sign-in intent is launched for result, so the outcome comes back to
                // the activity under request code 9002.
                GoogleSignIn.getClient(this, gso)?.run {
                    googleSignInIntent = signInIntent
                }
                googleSignInIntent?.also {
                    if (code != null) {
                        safedkComponentActivityStartActivityForResult(this, it, code)
                    } else {
                        safedkActivityStartActivity(this, it)
                    }
                }
            }

            12 -> (target as PaintingTaskActivity).apply {
                // Returns at once when isHintUnavailable is true, before any event is reported or
                // any preference is written.
                if (isHintUnavailable()) {
                    return
                }
                // Each accepted hint tap is reported with the task's extra_id and the user type
                // before a hint is spent or earned.
                EventTrackerHolder.Reporter.reportCardEvent("PaintingTaskActivity_Hint_onClick", "${intent.getStringExtra("extra_id")}_${EventTrackerHolder.userType}")
                var logSuffix = ""
                // A tap while the hint guide is showing is also reported as a guide click; on
                // every path the guide flag is then saved and the guide animation and overlay are
                // hidden.
                if (clHintGuide?.visibility == View.VISIBLE) {
                    EventTrackerHolder.Reporter.reportSimpleEvent("PaintingTaskActivity_HintGuide_onClick")
                }
                // Before Android O the flag is written through MiscPrefs.
                if (Build.VERSION.SDK_INT < 26) {
                    SetPrefsKt.putBoolean(this, "prefHintGuideShown", true)
                } else {
                    val sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    sharedPreferences.edit().putBoolean("prefHintGuideShown", true).apply()
                }
                PreferenceLogger.record(this, "type_shared_preference")

                mHintGuideAnim?.end()
                clHintGuide?.visibility = View.GONE

                // Outcomes are tried in order: spend an owned hint, otherwise offer a rewarded ad
                // if AdDisplayRules allows one, otherwise add HintRewards.REWARD_COUNT hints
                // directly.
                when {
                    HintManager.getHints() > 0 -> {
                        // If there is no task or no unexecuted section, the handler returns here,
                        // so no hint is spent and no follow-up event is sent.
                        val task = paintingTask ?: return
                        val section = task.randomlySelectUnexecutedSection() ?: return
                        // Label positions are scaled from image width to the view's coordinate
                        // size: with width 2048 and coordSize 1024, a label at (600, 400) becomes
                        // a centre of (300, 200).
                        val width = (paintingTask?.getWidth() ?: 2048).toFloat()
                        val coordSize = taskView.coordSize.x.toFloat()
                        val center = PointF(
                            section.labelPos.x * coordSize / width,
                            section.labelPos.y * coordSize / width
                        )
                        // Zooms to 8x centred on the chosen label, with the animation set
                        // non-interruptible.
                        taskView.animateScaleAndCenter(8.0f, center)
                            ?.withInterruptible(false)
                            ?.withOnAnimationEventListener(null)
                            ?.start()
                        // Users with unlimited hints keep their count; everyone else spends one
                        // hint and the displayed count is refreshed.
                        val unlimitedHints = ViewModelProvider(this).get(BillingUtils::class.java).hasUnlimitedHints()
                        if (!unlimitedHints) {
                            var hintCount = HintManager.getHints()
                            if (hintCount > 0) {
                                hintCount--
                                HintManager.spendHints(1)
                                refreshHintCount()
                            }
                        }
                        val extraId = intent.getStringExtra("extra_id")
                        val bundle = BundleFactory.bundleOf("cardName", extraId)
                        // The location string joins card id, section id and label x and y with
                        // hyphens, for example card-17-600-400.
                        bundle.putString(
                            "hint_location",
                            "$extraId-${section.id}-${section.labelPos.x}-${section.labelPos.y}"
                        )
                        EventTrackerHolder.Reporter.reportEvent(bundle, "PaintingTaskActivity_HintGuide_Location")
                        // The suffix picks which follow-up event is sent after the when block.
                        logSuffix = "_HintUse"
                    }

                    // Once the reward loading dialog has been shown before and
                    // isCallBackZipNotNull holds, the reward is generated straight away; otherwise
                    // the dialog opens with a PaintingTaskHintListener and the shown flag is
                    // stored the first time.
                    AdDisplayRules.shouldShowAd(this, "ad_hint", true) -> {
                        if (SetPrefsKt.getBoolean(this, "prefRewardLoadingDialogWhenPaintingShown", false)
                            && isCallBackZipNotNull()) {
                            generateReward(HintRewards.REWARD_COUNT)
                        } else {
                            RewardLoadingDialog.Factory.newInstance("get_hint_when_painting").also {
                                it.listener = PaintingTaskHintListener(this)
                            }.show(supportFragmentManager, "hint")
                            if (!SetPrefsKt.getBoolean(this, "prefRewardLoadingDialogWhenPaintingShown", false)) {
                                SetPrefsKt.putBoolean(this, "prefRewardLoadingDialogWhenPaintingShown", true)
                                PreferenceLogger.record(this, "type_shared_preference")
                            }
                        }
                        logSuffix = "_HintVideo"
                    }

                    else -> {
                        // Reached when there are no hints and no ad may be shown: mHintGenerated
                        // is set and REWARD_COUNT hints are added, while logSuffix stays empty so
                        // no use or video event is sent.
                        mHintGenerated = true
                        val rewardCount = HintRewards.REWARD_COUNT
                        HintManager.addHints(rewardCount)
                        refreshHintCount()
                    }
                }

                if (logSuffix.isNotEmpty()) {
                    // Yields PaintingTaskActivity_HintUse_onClick or
                    // PaintingTaskActivity_HintVideo_onClick, depending on the branch taken.
                    val logEvent = StringBuilders.concat("PaintingTaskActivity", logSuffix, "_onClick")
                    val addition = "${intent.getStringExtra("extra_id")}_${EventTrackerHolder.userType}"
                    EventTrackerHolder.Reporter.reportCardEvent(logEvent, addition)
                }
            }

            13 -> (target as ThemeDetailActivity).finish()

            14 -> (target as BadgeQuestRewardFragment).dismissAllowingStateLoss()
            15 -> with(target as CalendarGuideDialog) {
                // The confirm callback runs before the dismiss; a null dismissListener just skips
                // it.
                dismissListener?.onConfirm()
                dismissAllowingStateLoss()
            }
            16 -> with(target as DialogFragment) {
                dismissAllowingStateLoss()
                // Dismisses any DialogFragment target and reports a close press on the card event
                // unlock dialog.
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "close"), "CardEvent_UnlockDialog_show")
            }

            17 -> (target as ClearCacheDialogFragment).dismissAllowingStateLoss()

            18 -> with(target as ConstellationsFragment) {
                // Nothing happens if the fragment is no longer attached to an activity, the
                // clicked view isn't a ConstellationsTaskView, or it has no task brief.
                activity?.also {
                    val constellationView = view as? ConstellationsTaskView ?: return
                    val taskBrief = constellationView.taskBrief ?: return
                    if (constellationView.locked) {
                        // When the toast has no view or no message TextView, the centring step is
                        // skipped and the toast is still shown.
                        val toast = ToastHelper.makeText(it, R.string.constellation_locked, Toast.LENGTH_LONG)
                        (toast.view?.findViewById<View>(android.R.id.message) as? TextView)
                            ?.gravity = Gravity.CENTER
                        toast.show()
                    } else {
                        // An unlocked task goes to onTaskClicked and is reported as
                        // GachaEvent_Image_onClick with its id.
                        onTaskClicked(taskBrief)
                        val bundle = Bundle()
                        bundle.putString("cardName", taskBrief.id)
                        EventTrackerHolder.Reporter.reportEvent(bundle, "GachaEvent_Image_onClick")
                    }
                }
            }

            19 -> (target as FreeDiamondDialogFragment).dismissAllowingStateLoss()

            // Only notifies the listener, if any; the dialog itself is not dismissed here.
            20 -> (target as ExitDetailConfirmDialog).listener?.onExitConfirmed()
            21 -> {
                // The share dialog click is reported before the dialog is dismissed.
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "check"), "TaskFinishedActivity_ShareDialog_onClick")
                (target as DialogFragment).dismissAllowingStateLoss()
            }

            22 -> (target as HighlightImageDialog).apply {
                clLongPressHint.visibility = View.GONE
                clContainer.visibility = View.VISIBLE
            }
            23 -> (target as DialogFragment).dismissAllowingStateLoss()

            // performClick runs whatever click listener previewView has, so this tap behaves like
            // a tap on the preview; a null previewView does nothing.
            24 -> (target as DailyModuleFragment).previewView?.performClick()
            25 -> (target as FragmentActivity).apply {
                EventTrackerHolder.Reporter.reportSimpleEvent("Library_SearchButton_onClick")
                // Any FragmentActivity target can use this branch; it reports the search button
                // click and then opens SearchActivity.
                safedkContextStartActivity(this, Intent(this, SearchActivity::class.java))
            }

            26 -> with(target as PaintingTaskListFragment) {
                refreshList()

                // The refresh always runs, but it is reported only for the default list key, with
                // the remote card_name value attached.
                if (taskListKey != null && taskListKey == TaskListKeys.defaultListKey) {
                    val bundle = Bundle()
                    bundle.putString("cardName", FirebaseRemoteConfigManager.getInstance().getString("card_name", ""))
                    EventTrackerHolder.Reporter.reportEvent(bundle, "Pagerefresh_UserTriggered_DropDown")
                }
            }

            27 -> (target as PrincessEventFragment).let {
                val event = it.active
                // Dismisses only while active is false; when active is true the click does
                // nothing.
                if (!event) {
                    it.dismissAllowingStateLoss()
                }
            }

            28 -> with(target as OpenGiftDialogFragment) {
                // listener's onOpen is called before the dialog is dismissed, and a null listener
                // just skips it.
                listener?.onOpen()
                dismissAllowingStateLoss()
            }

            else -> with(target as RankingFragment) {
                // Covers every action id not listed above, so each of those ids needs a
                // RankingFragment target.
                scrollToTop()
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("page", "ranking"), "ScrollToTop_Button_onClick")
            }
        }
    }

    companion object {
        // Launch wrappers that pass each intent through SafeDK's ad-click detection.
        @JvmStatic
        fun safedkActivityStartActivity(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // A null intent is dropped silently: no ad-click check runs, nothing starts, and the
            // caller gets no error.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            activity.startActivity(intent)
        }

        @JvmStatic
        fun safedkComponentActivityStartActivityForResult(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun safedkContextStartActivity(context: Context, intent: Intent?) {
            // Exceptions from startActivity, such as ActivityNotFoundException, reach the caller,
            // which the browser branches catch.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }
}
