/*
 * Runs the scratch-card event screen: it binds the layout's views, wires their clicks, and turns
 * each kind of reward redeemed in the scratch area into a grant, an ad, a purchase or a move to
 * another screen. State lives in the ScratchcardInfo object, which holds the reward list, counters
 * and once-only flags. The activity reads and updates that state and then calls refreshCards to
 * redraw the card grid, the next button and the merch entry. Most redemptions pass through
 * runWithAd, so the grant happens only after any interstitial closes. The click event is reported
 * straight away, whatever the ad outcome. Ad helpers follow the activity lifecycle: active while
 * resumed and destroyed with the activity.
 */
package com.norsalix.art.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.AdShowCallback
import com.ixvonix.lib.AdSpaceConfig as AdHelper
import com.ixvonix.lib.AdSpaceRegistry as AdHelpers
import com.ixvonix.lib.BooleanHolder
import com.ixvonix.lib.CoroutineDispatchers
import com.ixvonix.lib.ConsumeTouchListener
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.InterstitialAdCallback
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.Randoms
import com.ixvonix.lib.BillingUtils
import com.ixvonix.lib.TabInfo
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TaskListViewModelFactory
import com.ixvonix.lib.HintViewModel
import com.ixvonix.lib.HintViewModelFactory
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.ViewModelFactory2
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.revealRewardSequence
import com.norsalix.art.PaintingApplication
import com.norsalix.art.ad.AdManager
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.ScratchcardInfo
import com.norsalix.art.model.ScratchcardReward
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ScratchcardScratchAreaView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.paint.by.numbers.coloring.pages.christmas.R
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every lateinit view below is bound in onCreate before any listener can fire, so methods called
 * from listeners or onResume can use them without checks.
 */
class ScratchcardEventActivity : ScratchcardBaseActivity() {

    private lateinit var scrollView: NestedScrollView

    private lateinit var vClose: View

    private lateinit var testRewardView: View

    private lateinit var vRuleEntrance: View

    private lateinit var vRule: View

    private lateinit var vRuleClose: View

    private lateinit var scratchAreaView: ScratchcardScratchAreaView

    private lateinit var vGetMore: View

    private lateinit var vNext: View

    private lateinit var tvYourCards: AppCompatTextView

    private lateinit var vReward: View

    private lateinit var ivReward: AppCompatImageView

    private lateinit var vCongratulationDescription: View

    private lateinit var vCongratulation: View

    private lateinit var vCongratulationClose: View

    private lateinit var etCongratulationInput: AppCompatEditText

    private lateinit var tvCongratulationButton: AppCompatTextView

    private lateinit var rvCardList: RecyclerView
    private lateinit var adapter: ScratchcardCardAdapter

    private lateinit var ivScrollToTop: AppCompatImageView

    private lateinit var loadingView: View

    /**
     * Taken from a shared registry's lazy value and cast; the activity still toggles and destroys
     * it in its own lifecycle callbacks.
     */
    private val interstitialHelper: AdHelper = AdHelpers.eventSpaceLazy.value as AdHelper
    /**
     * A fresh rewarded-ad loader for this activity, used only for hint rewards and destroyed in
     * onDestroy.
     */
    private val rewardedHelper = AdHelpers.newLoader()

    /**
     * Called from runWithAd's interstitial callback before the deferred action runs, so the
     * overlay does not stay over the screen the action reveals.
     */
    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    /**
     * Passes the event tab's ordinal as the page index with a null subpage key, clears activities
     * above the task list, and finishes this screen so back does not return here.
     */
    fun openTaskList() {
        val intent = Intent(this, PaintingTaskListActivity::class.java)
            .putExtra("key_move_to_page", TabInfo.TAB_EVENT.ordinal)
            .putExtra("key_from", "scratch_card_event")
            .putExtra("key_move_to_subpage_key", null as String?)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * When an email was already recorded, the field is pre-filled and both input and submit button
     * are locked with the thank-you text. Otherwise the dialog stays editable. It is reached from
     * the merch entry and, once per save, automatically from refreshCards.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showCongratulation() {
        vCongratulation.visibility = View.VISIBLE
        vCongratulation.setOnTouchListener(ConsumeTouchListener())

        val submittedEmail = ScratchcardInfo.scratchcardSaveInfo.submittedEmail
        if (submittedEmail.isNotBlank()) {
            etCongratulationInput.setText(submittedEmail)
            etCongratulationInput.isEnabled = false
            tvCongratulationButton.isEnabled = false
            tvCongratulationButton.text = getString(R.string.thank_you)
        }

        EventTrackerHolder.Reporter.reportSimpleEvent("HalloweenScratch_MerchDialog_show")
    }

    /**
     * The touch lambda returns true, so touches on the rules overlay never reach views beneath it.
     * fromButton only changes the reported source: true for the rules icon, false for the
     * first-visit guide shown from onCreate.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showRules(fromButton: Boolean) {
        vRule.visibility = View.VISIBLE
        vRule.setOnTouchListener { _, _ -> true }
        EventTrackerHolder.Reporter.reportEvent(
            Bundle().apply {
                putString(
                    "from",
                    if (fromButton) "button" else "guide"
                )
            }, "HalloweenScratch_Rule_show"
        )
    }

    /**
     * Redraws everything that depends on ScratchcardInfo. It must run after any redeem or scratch
     * so the grid, the next button and the merch entry match the saved counters.
     */
    fun refreshCards(reward: ScratchcardReward?) {
        val scratchcardInfo = ScratchcardInfo
        val rewardList = scratchcardInfo.rewardList
        adapter.run {
            rewards = rewardList
            // A null reward keeps the current selection. A reward not found in the list gives -1,
            // which onResume's getOrNull then treats as no selection.
            selectedIndex = reward?.let { rewardList.indexOf(reward) } ?: selectedIndex
            notifyDataSetChanged()
        }

        // The merch entry is shown whenever isRewarded100 holds. The dialog itself pops up only
        // the first time, because the flag is recorded before it is shown.
        if (scratchcardInfo.isRewarded100) {
            vCongratulationDescription.visibility = View.VISIBLE
            vCongratulationDescription.setOnClickListener {
                showCongratulation()
            }
            EventTrackerHolder.Reporter.reportSimpleEvent("HalloweenScratch_MerchEnter_show")
            if (!scratchcardInfo.scratchcardSaveInfo.shownCongratulation) {
                scratchcardInfo.recordShownCongratulation()
                showCongratulation()
            }
        }

        // Next is enabled only while earned cards exceed scratched ones; for example, 2 scratched
        // of 3 earned enables it, and 3 of 3 disables it.
        vNext.isEnabled =
            scratchcardInfo.scratchcardSaveInfo.run { scratchedCount < rewardedCount }

        // Set your cards text
        val text = resources.getString(R.string.scratchcard_event_your_cards, rewardList.size)
        // The string resource carries HTML markup, so it is parsed in legacy mode instead of being
        // set as plain text.
        tvYourCards.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Binds views, wires listeners, builds the card grid, shows the rules once, and starts
     * observing the task list that feeds ScratchcardInfo. Card state is first drawn in onResume,
     * which follows this method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scratchcard_event)

        scrollView = findViewById(R.id.scroll_view)
        vClose = findViewById(R.id.v_close)
        testRewardView = findViewById(R.id.v_test_reward)
        vRuleEntrance = findViewById(R.id.iv_rules)
        vRule = findViewById(R.id.cl_rules)
        vRuleClose = findViewById(R.id.tv_rule_ok_button)
        scratchAreaView = findViewById(R.id.scratchcard_area_view)
        vGetMore = findViewById(R.id.v_get_more)
        vNext = findViewById(R.id.v_next)
        tvYourCards = findViewById(R.id.tv_your_cards)
        vReward = findViewById(R.id.cl_reward)
        ivReward = findViewById(R.id.iv_reward)
        vCongratulationDescription =
            findViewById(R.id.iv_scratchcard_congratulation_description)
        vCongratulation = findViewById(R.id.cl_congratulation)
        vCongratulationClose = findViewById(R.id.iv_congratulation_close)
        etCongratulationInput = findViewById(R.id.et_congratulation_email)
        tvCongratulationButton = findViewById(R.id.tv_congratulation_submit_button)
        rvCardList = findViewById(R.id.rv_card_list)
        ivScrollToTop = findViewById(R.id.iv_scroll_to_top)
        loadingView = findViewById(R.id.loading)


        // Toggles the scroll-to-top button as the page scrolls; see ScrollChangeListener.
        scrollView.setOnScrollChangeListener(ScrollChangeListener())

        vClose.setOnClickListener {
            finish()
        }

        vRuleEntrance.setOnClickListener {
            showRules(true)
        }

        vRuleClose.setOnClickListener {
            vRule.visibility = View.GONE
        }

        vCongratulationDescription.setOnClickListener {
            showCongratulation()
        }

        vCongratulationClose.setOnClickListener {
            vCongratulation.visibility = View.GONE
        }

        tvCongratulationButton.setOnClickListener {
            // Input is trimmed, and blank input is ignored, so a field of spaces sends nothing.
            val text = etCongratulationInput.text?.trim()?.toString()
            if (text.isNullOrBlank()) {
                return@setOnClickListener
            }

            // submitEventEmail only enqueues a Retrofit call, and the result arrives through its
            // callback, not through this coroutine.
            lifecycleScope.launch {
                submitEventEmail(text)
            }
        }

        vGetMore.setOnClickListener {
            openTaskList()
        }

        val scratchcardInfo = ScratchcardInfo

        // Read only once at creation, so a change to isEnable while this screen is open is not
        // reflected until it is recreated.
        vGetMore.isEnabled = scratchcardInfo.isEnable

        vNext.setOnClickListener {
            scratchAreaView.scratchNext()
        }

        ivScrollToTop.setOnClickListener {
            scrollView.fullScroll(View.FOCUS_UP)
        }

        // The scratch area calls back here with the reward the user acts on. Each handler redeems
        // by reward.index, redraws via showReward and refreshCards, and reports the reward type.
        scratchAreaView.listener = object : ScratchcardScratchAreaView.ScratchRewardListener {

            // When the scratch area has nothing left, the user is sent to the task list to earn
            // more cards. The report uses the fixed type 3 and not a reward's own type.
            override fun onScratchFinished() {
                openTaskList()
                EventTrackerHolder.Reporter.reportEvent(
                    Bundle().apply {
                        putString("type", ScratchcardReward.getTypeForEventReport(3))
                    }, "HalloweenScratch_GetButton_onClick"
                )
            }

            // scratch() yields the newly revealed reward, or null, in which case nothing is shown
            // or reported.
            override fun onPicRedeemed(reward: ScratchcardReward) {
                ScratchcardInfo.scratch()?.let { scratched ->
                    CardEventInfo.lastCollectingEvent?.let {
                        scratchcardInfo.recordCardEventKeyMapping(
                            reward.index,
                            it.id
                        )
                    }
                    scratchAreaView.showReward(scratched)
                    refreshCards(scratched)

                    EventTrackerHolder.Reporter.reportSimpleEvent("HalloweenScratch_ScratchButton_onClick")

                    EventTrackerHolder.Reporter.reportEvent(
                        Bundle().apply {
                            putString(
                                "type",
                                ScratchcardReward.getTypeForEventReport(scratched.rewardType)
                            )
                        }, "HalloweenScratch_ScratchReward_show"
                    )
                }
            }

            // Redeems, redraws and opens the linked task. With ads enabled, action is handed to
            // the rewarded-ad callback as its final lambda instead of running at once, and the
            // loading overlay is shown first.
            override fun onHintRedeemed(reward: ScratchcardReward) {
                fun action() {
                    scratchcardInfo.redeem(reward.index)
                    scratchAreaView.showReward(reward)
                    refreshCards(reward)
                    reward.taskBrief?.let {
                        PaintingApplication.showTaskPreview(
                            it.gifPreview.orEmpty(),
                            it.getPreview(false, false),
                            it.designerName.orEmpty(),
                            it.taskType == 1
                        )

                        if (DebugLog.isDebug()) {
                            throw RuntimeException("Should not be here")
                        }

                        startActivity(
                            PaintingTaskActivity.createIntent(
                                this@ScratchcardEventActivity,
                                it,
                                "scratch_card_event"
                            )
                        )
                    }
                }
                if (AdManager.isAdEnabled) {
                    loadingView.visibility = View.VISIBLE
                    rewardedHelper.show(
                        this@ScratchcardEventActivity,
                        AdShowCallback(rewardedHelper, this@ScratchcardEventActivity, BooleanHolder(), loadingView) { action() }
                    )
                } else {
                    action()
                }
                // Reported as soon as the handler runs, so it counts clicks even when the ad path
                // later withholds the reward.
                EventTrackerHolder.Reporter.reportEvent(
                    Bundle().apply {
                        putString(
                            "type",
                            ScratchcardReward.getTypeForEventReport(reward.rewardType)
                        )
                    },
                    "HalloweenScratch_GetButton_onClick"
                )
            }

            // Grants an ad ticket after any interstitial: the reward overlay, scratch area and
            // grid are updated, and AdTicketViewModel gets one ticket for rewardType 2. Any other
            // type adds 0.
            override fun onAdTicketRedeemed(reward: ScratchcardReward) {
                runWithAd {
                    scratchcardInfo.redeem(reward.index)
                    showRewardView(reward)
                    scratchAreaView.showReward(reward)
                    refreshCards(reward)
                    val viewModel =
                        ViewModelProvider(
                            this@ScratchcardEventActivity,
                            ViewModelFactory2(this@ScratchcardEventActivity.application)
                        )[AdTicketViewModel::class.java]
                    // Only rewardType 2 adds a ticket; any other type calls add(0).
                    viewModel.add(
                        if (reward.rewardType == 2) 1 else 0
                    )
                }

                EventTrackerHolder.Reporter.reportEvent(
                    Bundle().apply {
                        putString(
                            "type",
                            ScratchcardReward.getTypeForEventReport(reward.rewardType)
                        )
                    },
                    "HalloweenScratch_GetButton_onClick"
                )
            }

            // Same flow as ad tickets, but hints go to HintViewModel and the amount depends on the
            // reward type.
            override fun onDiscountRedeemed(reward: ScratchcardReward) {
                runWithAd {
                    scratchcardInfo.redeem(reward.index)
                    showRewardView(reward)
                    scratchAreaView.showReward(reward)
                    refreshCards(reward)
                    val viewModel =
                        ViewModelProvider(
                            this@ScratchcardEventActivity,
                            HintViewModelFactory(this@ScratchcardEventActivity.application)
                        )[HintViewModel::class.java]
                    // rewardType 0 gives 1 hint, rewardType 1 gives 2 hints, and any other type
                    // adds 0. The overlay image in showRewardView uses the same 0 and 1 split.
                    viewModel.addHints(
                        when (reward.rewardType) {
                            0 -> 1
                            1 -> 2
                            else -> 0
                        }
                    )
                }

                EventTrackerHolder.Reporter.reportEvent(
                    Bundle().apply {
                        putString(
                            "type",
                            ScratchcardReward.getTypeForEventReport(reward.rewardType)
                        )
                    },
                    "HalloweenScratch_GetButton_onClick"
                )
            }

            // Subscription discounts are paid for instead of being granted after an ad. The card
            // is redeemed only when the purchase state reports success.
            override fun onStoryRedeemed(reward: ScratchcardReward) {
                val provider = ViewModelProvider(this@ScratchcardEventActivity)
                val subscriptionViewModel = provider[BillingUtils::class.java]
                // An existing subscriber gets only a toast: the card stays unredeemed and no
                // purchase starts, though the click is still reported below.
                if (subscriptionViewModel.isSubscribed()) {
                    ToastHelper.makeText(
                        this@ScratchcardEventActivity,
                        R.string.toast_message_already_subscribe,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Tied to this activity's lifecycle. It redeems and redraws the card only on a
                    // true purchase state, so a failed or cancelled purchase leaves the card
                    // unredeemed.
                    subscriptionViewModel.purchaseState.observe(this@ScratchcardEventActivity) {
                        if (it) {
                            scratchcardInfo.redeem(reward.index)
                            scratchAreaView.showReward(reward)
                            refreshCards(reward)
                        }
                    }

                    // Only reward types 8, 9 and 10 map to a subscription product; any other type
                    // leaves productId null and starts no purchase.
                    val productId = when (reward.rewardType) {
                        8 -> "8.99usd_year_discount"
                        9 -> "3.99usd_month_discount"
                        10 -> "1.99usd_week_discount"
                        else -> null
                    }
                    // Launched as a "subs" purchase, and its result comes back through the
                    // purchaseState observer above.
                    if (productId != null) {
                        subscriptionViewModel.launchPurchase(this@ScratchcardEventActivity, productId, "subs")
                    }
                }

                EventTrackerHolder.Reporter.reportEvent(
                    Bundle().apply {
                        putString(
                            "type",
                            ScratchcardReward.getTypeForEventReport(reward.rewardType)
                        )
                    },
                    "HalloweenScratch_GetButton_onClick"
                )
            }

            // After any interstitial, the card is redeemed and redrawn and the screen closes.
            // Redrawing still runs first so saved state is up to date on return.
            override fun onCardEventRedeemed(reward: ScratchcardReward) {
                runWithAd {
                    scratchcardInfo.redeem(reward.index)
                    scratchAreaView.showReward(reward)
                    refreshCards(reward)
                    finish()
                }
                EventTrackerHolder.Reporter.reportEvent(
                    Bundle().apply {
                        putString(
                            "type",
                            ScratchcardReward.getTypeForEventReport(reward.rewardType)
                        )
                    },
                    "HalloweenScratch_GetButton_onClick"
                )
            }

            // Adds 100 items to the event this card was scratched for, then opens the task list on
            // that event and closes this screen.
            override fun onThanksClicked(reward: ScratchcardReward) {
                fun getEventItem(): CardEventInfo? {
                    val keyMap =
                        ScratchcardInfo.scratchcardSaveInfo.cardEventKeyMapping
                    // A missing mapping, or a key that no longer resolves to an event, falls back
                    // to the last collecting event, which may itself be null.
                    val itemKey = keyMap[reward.index]
                    return if (itemKey == null) {
                        CardEventInfo.lastCollectingEvent
                    } else {
                        CardEventInfo.getEvent(itemKey) ?: CardEventInfo.lastCollectingEvent
                    }
                }

                // If no event is found, nothing is added and the task list is opened with a null
                // event id.
                runWithAd {
                    scratchcardInfo.redeem(reward.index)
                    scratchAreaView.showReward(reward)
                    refreshCards(reward)
                    val eventItem = getEventItem()
                    eventItem?.addItem(100)
                    startActivity(
                        PaintingTaskListActivity.createIntent(
                            this@ScratchcardEventActivity,
                            "scratch_card_event",
                            eventItem?.id
                        )
                    )

                    finish()
                }
                EventTrackerHolder.Reporter.reportEvent(
                    Bundle().apply {
                        putString(
                            "type",
                            ScratchcardReward.getTypeForEventReport(reward.rewardType)
                        )
                    },
                    "HalloweenScratch_GetButton_onClick"
                )
            }
        }

        // Card list view
        adapter = ScratchcardCardAdapter(this).apply {
            // Both selection and click just preview the reward in the scratch area, and both are
            // ignored while it is animating, so a tap cannot replace a reward mid-reveal.
            cardSelectListener = object : ScratchcardCardAdapter.CardSelectListener {
                override fun onCardSelected(reward: ScratchcardReward) {
                    if (scratchAreaView.animating) {
                        return
                    }
                    scratchAreaView.showReward(reward)
                }

                override fun onCardClicked(reward: ScratchcardReward) {
                    if (scratchAreaView.animating) {
                        return
                    }
                    scratchAreaView.showReward(reward)
                }
            }
        }
        rvCardList.adapter = adapter

        // Three cards per row, filled top to bottom.
        rvCardList.layoutManager =
            GridLayoutManager(this, 3).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

        // The flag is recorded before the overlay appears, so the guide shows once per save even
        // if the screen is left while it is open.
        if (!scratchcardInfo.scratchcardSaveInfo.shownRule) {
            scratchcardInfo.recordShownRule()
            showRules(false)
        }

        val application = application
        // The fixed arguments choose which task list the factory loads; its results feed
        // ScratchcardInfo's rewards.
        val viewModel =
            ViewModelProvider(this, TaskListViewModelFactory(application, "MGrfhk5e8e", "gallery", false))[TaskListViewModel::class.java]

        // Only successful results with data update the task list, and refreshCards(null) then
        // redraws while keeping the current selection. Failures leave the cards as they were.
        viewModel.getTaskList().observe(this) { resultData ->
            if (resultData.isSuccess()) {
                resultData.data?.snapshot()?.let {
                    ScratchcardInfo.updateTaskList(it)
                    refreshCards(null)
                }
            }
        }

        EventTrackerHolder.Reporter.reportSimpleEvent("HalloweenScratchevent_show")
    }

    /**
     * Both ad helpers are released with the activity, so no later ad callback runs against
     * destroyed views.
     */
    override fun onDestroy() {
        super.onDestroy()
        interstitialHelper.destroy()
        rewardedHelper.destroy()
    }

    /**
     * Marks both helpers inactive while the screen is not in the foreground; onResume turns them
     * back on.
     */
    override fun onPause() {
        super.onPause()
        interstitialHelper.isActive = false
        rewardedHelper.isActive = false
    }

    /**
     * Redraws from ScratchcardInfo and re-shows the selected card, which picks up changes made on
     * other screens, such as cards earned in the task list.
     */
    override fun onResume() {
        super.onResume()
        refreshCards(null)
        // An index of -1 or past the end makes getOrNull return null, so the scratch area keeps
        // its current content.
        adapter.run { rewards.getOrNull(selectedIndex)?.let { scratchAreaView.showReward(it) } }
        interstitialHelper.isActive = true
        rewardedHelper.isActive = true
    }

    /**
     * Runs andThen at once when ads are disabled. Otherwise it runs andThen only from the
     * interstitial callback, so any grant or navigation waits until the ad is done.
     */
    private fun runWithAd(andThen: () -> Unit) {
        if (!AdManager.isAdEnabled) {
            andThen()
        } else {
            // The loading overlay covers the screen until the callback hides it, which blocks
            // further taps while the ad is handled.
            loadingView.visibility = View.VISIBLE
            interstitialHelper.show(
                this,
                InterstitialAdCallback {
                    // The loading overlay is hidden before the action, because several actions
                    // call finish or start another activity.
                    hideLoading()
                    andThen()
                }
            )
        }
    }

    /**
     * Only hint and ad-ticket rewards (types 0, 1 and 2) get the full-screen overlay. Any other
     * type hides it again and clears the image by passing resource 0.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showRewardView(reward: ScratchcardReward) {
        vReward.visibility = View.VISIBLE
        vReward.setOnTouchListener(ConsumeTouchListener())
        ivReward.setImageResource(
            when (reward.rewardType) {
                0 -> R.drawable.img_scratch_cards_reward_hint_1
                1 -> R.drawable.img_scratch_cards_reward_hint_2
                2 -> R.drawable.img_scratch_cards_reward_ad_ticket
                else -> {
                    vReward.visibility = View.GONE
                    0
                }
            }
        )
        // The reveal animation runs in a lifecycle-bound coroutine on the main dispatcher, so it
        // stops if the activity is destroyed.
        lifecycleScope.launch(CoroutineDispatchers.MAIN) {
            revealRewardSequence()
        }
    }

    /**
     * Sends the email for the current event item. On success the address is saved and the button
     * is locked; on an HTTP error or network failure the user sees a retry toast, and the error
     * may be sent to Crashlytics.
     */
    private fun submitEventEmail(email: String) {
        RequestManager.getApi().eventEmail(ScratchcardInfo.eventItem.id, email)
            .enqueue(object : Callback<ResultData<Any>?> {
                override fun onResponse(
                    call: Call<ResultData<Any>?>,
                    response: Response<ResultData<Any>?>
                ) {
                    // Only a successful HTTP status counts, and the body's ResultData is not
                    // inspected. On Android, Retrofit delivers this callback on the main thread,
                    // so the button can be updated directly.
                    if (response.isSuccessful) {
                        ScratchcardInfo.recordSubmitEmail(email)
                        tvCongratulationButton.run {
                            isEnabled = false
                            text = getString(R.string.thank_you)
                        }
                        EventTrackerHolder.Reporter.reportSimpleEvent("HalloweenScratch_MerchDialog_Submit")
                    } else {
                        // Puts the server's error body and status message into the report so the
                        // failure can be diagnosed.
                        val throwable = Throwable(
                            "Post email failed: ${response.errorBody()?.string()} ${response.message()}"
                        )
                        val remoteConfigManager = FirebaseRemoteConfigManager.getInstance()
                        // The sampling ratio comes from remote config, and a value of 0 or below,
                        // including the default, becomes 100.
                        var probabilityRatio =
                            remoteConfigManager.getLong("non_fatal_report_ratio", 0)
                        if (probabilityRatio <= 0) {
                            probabilityRatio = 100
                        }
                        // The error is reported when the draw from nextInt(0, 100) is below the
                        // ratio; for example, with a ratio of 30, a draw of 29 reports and a draw
                        // of 30 does not.
                        if (probabilityRatio.toInt() > Randoms.instance.nextInt(0, 100)) {
                            FirebaseCrashlytics.getInstance().recordException(
                                throwable
                            )
                        }
                        ToastHelper.makeText(
                            this@ScratchcardEventActivity,
                            R.string.toast_message_fail_try_again,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // Network or conversion failures use the same sampling and toast as HTTP errors,
                // but record the thrown exception itself.
                override fun onFailure(call: Call<ResultData<Any>?>, t: Throwable) {
                    val manager = FirebaseRemoteConfigManager.getInstance()
                    var probabilityRatio =
                        manager.getLong("non_fatal_report_ratio", 0)
                    if (probabilityRatio <= 0) {
                        probabilityRatio = 100
                    }
                    if (probabilityRatio.toInt() > Randoms.instance.nextInt(0, 100)) {
                        FirebaseCrashlytics.getInstance().recordException(t)
                    }
                    ToastHelper.makeText(
                        this@ScratchcardEventActivity,
                        R.string.toast_message_fail_try_again,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Shows the scroll-to-top button once the page has scrolled at least one view height.
     */
    private inner class ScrollChangeListener : View.OnScrollChangeListener {
        override fun onScrollChange(
            v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
        ) {
            // For example, with a view height of 1800, scrollY 1800 shows the button and 1799
            // hides it.
            ivScrollToTop.visibility = if (scrollY >= v.height) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
