/*
 * Runs a splash screen that starts loading a full-screen ad and a countdown, then either shows
 * that ad or moves on to the task list screen, passing along widget, local-push and deep-link
 * extras. onCreate does the one-time setup: widget task lookup, merging the blocked-resource list,
 * daily tips, billing observers, the launch timestamp, the optional third-party config block and
 * network list loading. onStart handles a "bonus" deep link and then calls startCountdown. The
 * timer's ticks and its finish call openFullScreenAd or openNextScreen, and each of those finishes
 * this activity. onStop cancels the timer.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.applovin.sdk.AppLovinSdk
import com.bluelinelabs.logansquare.LoganSquare
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AdStateHelper
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.AppStartTask
import com.norsalix.art.activity.BaseActivity
import com.ixvonix.lib.BillingStateObserver
import com.ixvonix.lib.BillingUtils
import com.ixvonix.lib.BlockResManager
import com.ixvonix.lib.BonusListCallable
import com.ixvonix.lib.BonusListConsumer
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.DelResourceCallback
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.LoadNetworkListTask
import com.ixvonix.lib.NetworkListResolver
import com.ixvonix.lib.PaintingTaskViewModel
import com.ixvonix.lib.PreferenceLogger
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.PromotionState
import com.ixvonix.lib.PurchaseStateObserver
import com.ixvonix.lib.ResourceStatus2
import com.ixvonix.lib.SplashLayoutHolder
import com.ixvonix.lib.SplashLinkHandler
import com.ixvonix.lib.SplashTextUpdater
import com.ixvonix.lib.SplashTipsUpdater
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.TestModeKt
import com.ixvonix.lib.UnlockAdLoader
import com.ixvonix.lib.ViewModelFactory2
import com.ixvonix.lib.WidgetTaskObserver
import com.ixvonix.lib.WidgetViewModel
import com.ixvonix.lib.WindowHelper
import com.ixvonix.lib.a14
import com.ixvonix.lib.ObserveOnSingle
import com.ixvonix.lib.CoroutineLauncher
import com.ixvonix.lib.SchedulerProvider
import com.ixvonix.lib.q04
import com.ixvonix.lib.CoroutineDispatchers
import com.ixvonix.lib.s04
import com.ixvonix.lib.CoroutineJobs
import com.ixvonix.lib.AndroidSchedulers
import com.ixvonix.lib.xs4
import com.ixvonix.lib.CoroutineScopes
import com.ixvonix.lib.ObservableCallable
import com.ixvonix.lib.z04
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.ad.AdManager
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.widget.WidgetDataInfo
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class SplashActivity : BaseActivity() {

    /**
     * Read from the "widget_id" extra in onCreate; 0 means no widget launch, and openNextScreen
     * adds widget extras to the next intent only when this is non-zero.
     */
    var widgetId = 0
    /**
     * Set only when widgetId is non-zero and widgets are enabled; openNextScreen then skips the
     * Halloween promotion route.
     */
    var widgetLaunch = false
    /**
     * Created after setContentView in onCreate; stays null when onCreate leaves early, which is
     * why onDestroy checks it before use.
     */
    var layoutHolder: SplashLayoutHolder? = null
    var adLoaded = false
    var adShown = false
    /**
     * Cancelled and cleared in onStop, so coming back to the screen runs a new, full-length
     * countdown from onStart.
     */
    var countdownTimer: CountDownTimer? = null
    /**
     * Assigned in onCreate after setContentView, together with purchaseViewModel, and observed
     * with the activity as lifecycle owner.
     */
    lateinit var mBillingViewModel: BillingUtils
    lateinit var purchaseViewModel: AdTicketViewModel
    /**
     * Both view models are created lazily on first access and are scoped to this activity.
     */
    val widgetViewModel by viewModels<WidgetViewModel>()
    val tipsViewModel by viewModels<PaintingTaskViewModel>()

    /**
     * When true, the "continue" placement of UnlockAdLoader and AdStateHelper is used instead of
     * AdManager's "splash" ads, both when loading and when checking readiness.
     */
    fun isMaxInterstitialEnabled(): Boolean {
        return (FirebaseRemoteConfigManager.getInstance().getSplashAdType() == "max_ins_ad")
    }

    /**
     * An ad is allowed only if SplashAdHelper permits it and neither promotion route in
     * openNextScreen would run instead: the Christmas store promotion (showSplashStore and
     * isChristmasActive with a stored promotion timestamp of 0 or less) or the Halloween
     * promotion.
     */
    fun canShowSplashAd(): Boolean {
        return (SplashAdHelper.canShowAd(
            this,
            false
        ) && (!(((AppConfig.showSplashStore && PromotionState.isChristmasActive) && (applicationContext.getSharedPreferences(
            "misc_prefs",
            Context.MODE_PRIVATE
        ).getLong("prefLastChristmasPromotionTimestamp", 0L) <= 0L))) && (!HalloweenPromotionActivity.PromotionEligibility.shouldShow(
            this
        ))))
    }

    /**
     * Total countdown comes from "splash_end_time" (6 when 0 or less), and the minimum wait before
     * leaving early comes from "splash_show_time" (4 when 0 or less). Values under 100 are seconds
     * and become milliseconds; larger values are already milliseconds. Example: end 6 and show 4
     * give adTime 6000 and minTimeToNext 4000, so ticks may leave once 2000 ms or less remain.
     */
    fun startCountdown() {
        // Initialises AppLovin here if the application has not; the empty callback means nothing
        // waits for initialisation to finish.
        if (!PaintingApplication.appLovinInitialized) {
            AppLovinSdk.getInstance(applicationContext).setMediationProvider("max")
            AppLovinSdk.getInstance(applicationContext).initializeSdk {
            }
        }
        // Only starts loading; readiness is polled later by the timer.
        if (canShowSplashAd()) {
            if (isMaxInterstitialEnabled()) {
                UnlockAdLoader.load(this, "continue")
            } else {
                AdManager.loadAd(this, "splash", SplashAdHelper.getAdIds())
            }
        }
        val manager = FirebaseRemoteConfigManager.getInstance()
        val countdownTime =
            manager.getLong("splash_end_time", manager.defaults["splash_end_time"] as Long)
        var adEndTime = if ((countdownTime > 0L)) countdownTime else 6L
        // Values below 100 are given in seconds
        if (adEndTime < 100L) {
            adEndTime *= 1000L
        }
        val adTime = adEndTime
        val showManager = FirebaseRemoteConfigManager.getInstance()
        var showTime =
            showManager.getLong("splash_show_time", showManager.defaults["splash_show_time"] as Long)
        if (showTime <= 0L) {
            showTime = 4L
        }
        if (showTime < 100L) {
            showTime *= 1000L
        }
        var minTimeToNext = showTime

        // Keeps the minimum wait within the total. Example: show 8000 and end 5000 give
        // minTimeToNext 5000, so the tick check needs 0 ms remaining and the switch normally
        // happens in onFinish.
        if (showTime > adTime) {
            minTimeToNext = adTime
        }

        // Ticks every 100 ms for adTime milliseconds.
        this.countdownTimer = object : CountDownTimer(adTime, 100L) {
            // At the end the ad opens if it is allowed and ready; otherwise the next screen opens.
            // Both paths finish the activity.
            override fun onFinish() {
                val layout = layoutHolder
                if (canShowSplashAd()) {
                    var isShown: Boolean
                    if (isMaxInterstitialEnabled()) {
                        isShown = AdStateHelper.isReady("continue")
                    } else {
                        isShown = (AdManager.isAdReady(
                            this@SplashActivity,
                            SplashAdHelper.getAdIds()
                        ))
                    }
                    if (isShown) {
                        openFullScreenAd()
                        return
                    }
                }
                openNextScreen()
            }

            override fun onTick(millisUntilFinished: Long) {
                val progress = ((millisUntilFinished * 100L) / adTime)
                val layout = layoutHolder
                // Acts only after minTimeToNext has passed since the start.
                if ((millisUntilFinished <= (adTime - minTimeToNext))) {
                    if (canShowSplashAd()) {
                        var isShown: Boolean
                        if (isMaxInterstitialEnabled()) {
                            isShown = AdStateHelper.isReady("continue")
                        } else {
                            isShown = (AdManager.isAdReady(
                                this@SplashActivity,
                                SplashAdHelper.getAdIds()
                            ))
                        }

                        // cancel() stops further ticks and onFinish, so a second screen is not
                        // launched after the ad.
                        if (isShown) {
                            openFullScreenAd()
                            cancel()
                        }
                    }

                    // If ads are no longer allowed, leave at once. If they are allowed but not
                    // ready yet, keep ticking until the ad is ready or onFinish runs.
                    if (!canShowSplashAd()) {
                        openNextScreen()
                        cancel()
                    }
                }
            }
        }.also { it.start() }
    }

    /**
     * Copies every extra of the launch intent into the ad activity's intent, then finishes. When
     * "key_end_and_finish" is present, it is set again as boolean true, overwriting the copied
     * value.
     */
    private fun openFullScreenAd() {
        if (intent.hasExtra("key_end_and_finish")) {
            startActivityWithSafeDk(
                this,
                Intent(this, ShowFullScreenAdActivity::class.java).putExtras(intent)
                    .putExtra(
                        "key_end_and_finish", true
                    )
            )
        } else {
            startActivityWithSafeDk(this, Intent(this, ShowFullScreenAdActivity::class.java).putExtras(intent))
        }
        finish()
    }

    /**
     * Checks routes in this order: "key_end_and_finish" only finishes; then the Halloween
     * promotion (unless launched from a widget); then the first-time Christmas promotion;
     * otherwise the task list with push and widget extras. Every route ends by finishing the
     * activity.
     */
    fun openNextScreen() {
        if (intent.hasExtra("key_end_and_finish")) {
            finish()
            return
        }
        var taskId = intent.getStringExtra("task_id")
        if (taskId == null) {
            // Ensures the widget extras added below always carry a non-null task id.
            taskId = "invalid_id"
        }

        if (HalloweenPromotionActivity.PromotionEligibility.shouldShow(this) && !widgetLaunch) {
            val intent = Intent(this, PaintingTaskListActivity::class.java)
            intent.putExtra("key_show_promotion", true)
            startActivityWithSafeDk(this, intent.putExtras(getIntent()))
        } else {
            val display = (AppConfig.showSplashStore && PromotionState.isChristmasActive)
            if (display) {
                val sharedPrefs = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                val lastPromoTimestamp = sharedPrefs.getLong("prefLastChristmasPromotionTimestamp", 0L)
                // A stored timestamp of 0 or less means the promotion is not recorded as shown.
                // Nothing here writes the timestamp.
                if (lastPromoTimestamp <= 0L) {
                    val intent = Intent(this, PaintingTaskListActivity::class.java)
                    intent.putExtra("key_show_promotion", true)
                    val promotionIntent = intent.putExtras(getIntent())
                    // Widget extras are added only when widgetId is non-zero and widgets are
                    // enabled; the list opens at page 0.
                    if (widgetId != 0 && TestModeKt.isWidgetEnabled()) {
                        promotionIntent.putExtra("widget_id", widgetId)
                        promotionIntent.putExtra("task_id", taskId)
                        promotionIntent.putExtra("key_move_to_page", 0)
                    }
                    startActivityWithSafeDk(this, promotionIntent)
                    finish()
                    // Returning here skips the push handling and the
                    // SplashAdHelper.isSplashShowing reset below.
                    return
                }
            }

            if (intent.hasExtra("EXTRA_LOCAL_PUSH_INFO")) {
                // The extra is expected as "<pushId> <pushType>" separated by a space; a value
                // with no space makes info[1] throw IndexOutOfBoundsException.
                val info = intent.getStringExtra("EXTRA_LOCAL_PUSH_INFO")!!.split(" ")
                // Removed from the activity intent before its extras are copied into the task list
                // intent below, so that screen does not receive this push info.
                intent.removeExtra("EXTRA_LOCAL_PUSH_INFO")
                val pushId = info[0]
                val pushType = info[1]
                val targetId = FirebaseRemoteConfigManager.getPushConfig(this).getTargetValue()
                // Puts target extras on the activity intent so they are copied forward, and picks
                // a report tag. The all-user and inactivity types use targetType 70 with the
                // configured target value, the in-progress type uses 99999 with no value, and
                // unknown types add nothing and get an empty tag.
                val tag = when (pushType) {
                    "PushTypeAllUser" -> {
                        intent.putExtra("targetType", 70)
                        intent.putExtra("targetValue", targetId)
                        "all"
                    }
                    "PushTypeInactive3Days" -> {
                        intent.putExtra("targetType", 70)
                        intent.putExtra("targetValue", targetId)
                        "3day"
                    }
                    "PushTypeInactive5Days" -> {
                        intent.putExtra("targetType", 70)
                        intent.putExtra("targetValue", targetId)
                        "5day"
                    }
                    "PushTypeInProgress" -> {
                        intent.putExtra("targetType", 99999)
                        ""
                    }
                    else -> ""
                }
                DebugLog.logDebug("LocalPushWorker", "click $pushId")
                // In-progress pushes send a simple event; every other type reports pushId and the
                // tag.
                if (pushType == "PushTypeInProgress") {
                    EventTrackerHolder.Reporter.reportSimpleEvent("InProgress_AutoPush_onClick")
                } else {
                    EventTrackerHolder.Reporter.reportEvent(
                        BundleFactory.bundleOf("type", pushId, "user", tag),
                        "LocalPush_onClick"
                    )
                }
            }
            SplashAdHelper.isSplashShowing = false
            // This local intent shadows the activity intent; getIntent() supplies the extras,
            // including any target extras added above.
            val intent = Intent(this, PaintingTaskListActivity::class.java).putExtras(getIntent())
            if (widgetId != 0 && TestModeKt.isWidgetEnabled()) {
                intent.putExtra("widget_id", widgetId)
                intent.putExtra("task_id", taskId)
                intent.putExtra("key_move_to_page", 0)
            }
            startActivityWithSafeDk(this, intent)
        }
        finish()
    }

    /**
     * Starts a new countdown when an activity launched from here returns a result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        startCountdown()
    }

    /**
     * Does not call super, so the back button does nothing while the splash is up.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the app already has started activities, the splash is skipped: no layout is set,
        // layoutHolder stays null, and openNextScreen finishes the activity right away.
        if (((application as? PaintingApplication)?.startedActivityCount
                ?: 0) > 0
        ) {
            openNextScreen()
            return
        }
        if (TestModeKt.splashAnimationEnabled) {
            // Fades the content view from transparent to opaque over the duration from the integer
            // resource.
            val animation = AlphaAnimation(0.0f, 1.0f)
            animation.setDuration(resources.getInteger(R.integer.splash_animation_duration).toLong())
            findViewById<View?>(android.R.id.content)?.startAnimation(animation)
        }
        widgetId = (intent.getIntExtra("widget_id", 0))
        if (widgetId != 0 && TestModeKt.isWidgetEnabled()) {
            widgetLaunch = true
            // This local copy shadows the field and is captured by the firstOrNull lambda.
            val widgetId = this.widgetId
            EventTrackerHolder.Reporter.reportSimpleEvent("widget_homepage_NewPics_onClick")
            try {
                val sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                // Parses the stored JSON list of widget data; any parse or lookup exception is
                // caught below, printed and recorded, and widget setup is skipped.
                val localWidgetList: List<WidgetDataInfo> = LoganSquare.parseList(
                    sharedPreferences.getString("prefWidgetTaskData", ""),
                    WidgetDataInfo::class.java
                )
                val info = localWidgetList.firstOrNull { it.widgetId == widgetId }
                if (info != null) {
                    val viewModel = widgetViewModel
                    // Requests a task list whose key depends on the widget flavor;
                    // WidgetTaskObserver receives the results together with the matching widget
                    // info for as long as the activity lifecycle allows.
                    val data = TaskRepository.getTaskList(
                        if (TestModeKt.isPrimaryWidgetFlavor()) "2AaH_4GwWl" else if (TestModeKt.isSecondaryWidgetFlavor()) "zg22DhZgr0" else "",
                        false,
                        false,
                        false,
                        ""
                    )
                    data.observe(this, Observer(WidgetTaskObserver(this, info)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        val paintingApplication = application as? PaintingApplication
        if (paintingApplication != null) {
            if (TestModeKt.isAppStartTaskEnabled()) {
                AppStartTask(PaintingApplication.appContext)
            }
            if (AppConfig.enableEvent) {
                val eventData = TaskRepository.eventRepository.eventData
            }
            if (AppConfig.enableEaster) {
                val easterData = TaskRepository.easterRepository.easterData
            }
            DebugLog.logDebug("BlockResManager", "refreshBlockedList")
            val sharedPreferences = paintingApplication.applicationContext
                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            // Merges the stored blocked resource ids into BlockResManager's shared set before the
            // delete-resource request is queued.
            val blockedSet = SetPrefsKt.getStringSet(sharedPreferences, "prefBlockedResSet")
            BlockResManager.blockedResSet.addAll(HashSet(blockedSet))
            // Sent asynchronously; the callback receives the application, not the activity.
            RequestManager.getApi().getDelResource().enqueue(DelResourceCallback(paintingApplication))
        }
        setContentView(R.layout.activity_splash)
        if (TestModeKt.isDailyTipsEnabled() && AppConfig.enableDaily) {
            val appName: AppCompatImageView? =
                findViewById(resources.getIdentifier("iv_app_name", "id", packageName))
            val tipsPic: AppCompatImageView? =
                findViewById(resources.getIdentifier("iv_text_tips", "id", packageName))
            val tipsHeader: AppCompatTextView? =
                findViewById(resources.getIdentifier("tv_tips", "id", packageName))
            // Start time used to hold back the error-state tips for at least one second.
            val lastTime = System.currentTimeMillis()
            tipsViewModel.getTasks().observe(this) { listResource ->
                if (listResource.status == ResourceStatus2.LOADING) {
                    return@observe
                }
                if (listResource.status == ResourceStatus2.ERROR) {
                    val curtime = System.currentTimeMillis()
                    // Keep the tips hidden for at least one second after loading started
                    val delay = if (((curtime - lastTime) < 1000L)) (1000L - (curtime - lastTime)) else 0L
                    tipsHeader?.postDelayed(
                        SplashTextUpdater(
                            appName,
                            tipsPic,
                            tipsHeader,
                            this,
                        ),
                        delay,
                    )
                    return@observe
                }
                // A null or empty page list posts nothing, so the tip views stay as laid out.
                val list = (listResource.data as PagedList<*>?) ?: return@observe
                if (list.isEmpty()) {
                    return@observe
                }
                // Ref.ObjectRef holds the tip text for SplashTipsUpdater; when the first task has
                // no tip text, a local one from getTodayTips is used. This update is posted 1000
                // ms after the data arrives, not relative to lastTime.
                val tip = Ref.ObjectRef<CharSequence?>()
                val todayTipsText: CharSequence? =
                    (list[0] as PaintingTaskBrief?)?.getTodayTipsText()
                tip.element = todayTipsText
                if (todayTipsText.isNullOrEmpty()) {
                    tip.element = getTodayTips()
                }
                tipsHeader?.postDelayed(
                    SplashTipsUpdater(
                        appName,
                        tipsPic,
                        tipsHeader,
                        tip,
                    ),
                    1000L,
                )
            }
        }
        // Built after setContentView so the container lookup finds the inflated view.
        layoutHolder = SplashLayoutHolder()
        layoutHolder!!.allContainer = findViewById(R.id.v_splash_layout)
        val currentTimeMillis = System.currentTimeMillis()
        // Below API 26 the timestamp goes through the SetPrefsKt helper; otherwise it is written
        // straight into "misc_prefs" with apply(), which writes asynchronously.
        if (Build.VERSION.SDK_INT < 26) {
            SetPrefsKt.putLong(
                "prefAppLastLaunchTimestamp",
                currentTimeMillis
            )
        } else {
            applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .edit().putLong("prefAppLastLaunchTimestamp", currentTimeMillis).apply()
        }
        // Reschedules the local push job on every full splash launch.
        com.norsalix.art.service.LocalPushJobService.reschedule(applicationContext)
        PreferenceLogger.record(this, "type_shared_preference")
        WindowHelper.setup(this, null)
        mBillingViewModel = ViewModelProvider(this).get(BillingUtils::class.java)
        purchaseViewModel = ViewModelProvider(
            this,
            ViewModelFactory2(application)
        ).get(AdTicketViewModel::class.java)
        mBillingViewModel.billingState.observe(this, Observer(BillingStateObserver(this)))
        mBillingViewModel.purchaseState.observe(this, Observer(PurchaseStateObserver(this)))

        // Runs only when enableSingular is set. The launch intent's data URI is passed in, and the
        // extra flag is set only for an ACTION_VIEW intent with non-null data.
        if (AppConfig.enableSingular) {
            val singularConfig = s04()
            singularConfig.g = true
            singularConfig.h = 1
            singularConfig.c = getString(R.string.facebook_app_id)
            val intent = getIntent()
            val handler = SplashLinkHandler(this, 10)
            if (singularConfig.d == null) {
                singularConfig.d = s04.a()
            }
            singularConfig.j = handler
            singularConfig.k = 10L
            if (intent != null) {
                singularConfig.i = intent.data
                if (singularConfig.i != null && "android.intent.action.VIEW" == intent.action) {
                    singularConfig.l_3 = true
                }
            }
            try {
                // Records whether q04.b was already set before this call. An IOException clears
                // q04.b, a RuntimeException is passed to q04.d, and q04.c() runs after either
                // caught outcome.
                q04.c = (q04.b != null)
                val instance = a14.a(this, singularConfig)
                q04.b = instance
                if (q04.c && (instance.d.i != null)) {
                    val runnable = z04(instance)
                    instance.c.a().post(runnable)
                }
                q04.d = this.applicationContext
                q04.e = singularConfig.n
            } catch (e: IOException) {
                val logger = q04.a
                logger.a("Failed to init() Singular SDK")
                logger.c(xs4.b(e))
                q04.b = null
            } catch (e: RuntimeException) {
                q04.d(e)
                q04.a.c(xs4.b(e))
            }
            q04.c()
        }

        val app = application
        if (app is PaintingApplication) {
            val paintingApp = app
        }
        // Network list loading needs both the "network" and "list_key" extras; if either is
        // missing, onCreate ends here.
        val network = intent.getStringExtra("network") ?: return
        val key = intent.getStringExtra("list_key") ?: return
        val delay = intent.getIntExtra("delay", 0)
        val list = NetworkListResolver.getListName(network)
        // An empty list name launches nothing. Otherwise the task runs on the IO dispatcher in a
        // new supervisor-job scope that is not tied to this activity's lifecycle; the delay
        // defaults to 0.
        if (list.length > 0) {
            CoroutineLauncher.launch(
                CoroutineScopes.create(CoroutineJobs.newSupervisorJob()),
                CoroutineDispatchers.IO,
                0,
                LoadNetworkListTask(delay, this, list, key, null),
                2
            )
        }
    }

    /**
     * Clears the container's background and child views and drops the holder before
     * super.onDestroy.
     */
    override fun onDestroy() {
        val holder = this.layoutHolder
        if (holder != null) {
            holder.allContainer.setBackgroundResource(0)
            holder.allContainer.removeAllViews()
        }
        this.layoutHolder = null
        super.onDestroy()
    }

    /**
     * Only calls super; without setIntent, getIntent() and the deep link in onStart keep using the
     * original launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Runs on every start, so the deep link in the launch intent is handled again each time the
     * activity returns, and a new countdown begins.
     */
    override fun onStart() {
        super.onStart()

        intent?.dataString?.let { deeplink ->
            val uri = Uri.parse(deeplink)
            val bonus = uri.getQueryParameter("bonus")
            // A "bonus" query parameter clears the default task list key, marks a pending deep
            // link on PaintingTaskListFragment, and fetches the bonus list on the io scheduler
            // with the result consumed on the main thread.
            if (bonus != null) {
                if (Build.VERSION.SDK_INT < 26) {
                    SetPrefsKt.putString(
                        "prefDisposableDefaultTaskListKey",
                        ""
                    )
                } else {
                    applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                        .edit().putString("prefDisposableDefaultTaskListKey", "").apply()
                }
                PaintingTaskListFragment.pendingDeepLink = true
                PaintingTaskListFragment.deepLinkTaskId = bonus
                val observable = ObservableCallable(BonusListCallable(bonus, 0)).subscribeOn(SchedulerProvider.io)
                ObserveOnSingle(observable, AndroidSchedulers.mainThread()).subscribe(BonusListConsumer(bonus))
            } else {
                // Any other data URI is logged as invalid and sampled for Crashlytics.
                val error = Exception(("DeepLink invalid : $uri"))
                val manager = FirebaseRemoteConfigManager.getInstance()
                val ratio = manager.getLong(
                    "non_fatal_report_ratio",
                    manager.defaults["non_fatal_report_ratio"] as Long
                )
                // A ratio of 0 or less counts as 100. Example: ratio 20 records when nextInt(0,
                // 100) returns 0–19, about one in five; a ratio of 100 or more always records.
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.Default.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
                DebugLog.logWarning("DeepLink", "DeepLink invalid : $uri")
            }
        }
        startCountdown()
    }

    /**
     * Cancelling here stops the timer from navigating while the activity is in the background;
     * onStart creates a fresh one.
     */
    override fun onStop() {
        super.onStop()
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * The quote flag is checked first; with daily tips, one of five lines is picked at random,
     * otherwise the result is "".
     */
    fun getTodayTips(): String {
        return if (TestModeKt.isQuoteTipsEnabled()) {
            "You can't truly control anything but how well you do things."
        } else if (TestModeKt.isDailyTipsEnabled()) {
            arrayOf(
                "Pumpkins ripe for carving, Halloween on the farm.",
                "Fields of sunflowers, faces turned towards the sun.",
                "The gentle mooing of cows was a comforting sound.",
                "Friendly waves from neighbors, a close-knit community.",
                "Summer days are spent picnicking in the shade of old trees."
            ).random()
        } else {
            ""
        }
    }

    /**
     * Passes each touch to DetectTouchUtils under the "bolts" tag before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        @JvmStatic
        fun startActivityWithSafeDk(context: Context, intent: Intent?) {
            DebugLog.logDebug("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }
}
