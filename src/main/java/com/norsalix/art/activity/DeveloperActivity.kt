/*
 * Provides a hidden developer screen that opens only when the remote-config value
 * admin_version_code is at or below the installed version code, and otherwise finishes at once. On
 * the open path, onCreate inflates the layout and looks up each debug control. It sets up switches
 * and text fields from static flags, preferences and event state. It then wires each control to a
 * listener object from a shared library, passing this activity and an integer. The companion
 * object holds process-wide static flags, two of which seed switch states, and sendTestPush builds
 * a push-message JSON payload and hands it to PushMsgManager.
 */
package com.norsalix.art.activity

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.AutoFillClickListener
import com.ixvonix.lib.ClickBinder
import com.ixvonix.lib.CoroutineLauncher
import com.ixvonix.lib.CoroutineDispatchers
import com.ixvonix.lib.CoroutineScopes
import com.ixvonix.lib.CheckedListener
import com.ixvonix.lib.DailyClickListener
import com.ixvonix.lib.DeveloperClickListener
import com.ixvonix.lib.DeviceFeatures
import com.ixvonix.lib.DiscoverExhibitionCoroutine
import com.ixvonix.lib.DiscoverExhibitionListener
import com.ixvonix.lib.FastFinishCheckedListener
import com.ixvonix.lib.DeveloperActionListener as ActionClickListener
import com.ixvonix.lib.EventCheckedListener
import com.ixvonix.lib.GuideClickListener
import com.ixvonix.lib.InstallChannelListener
import com.ixvonix.lib.NewUserFirstPaintingListener
import com.ixvonix.lib.NewUserSecondDayListener
import com.ixvonix.lib.PasswordClickListener
import com.ixvonix.lib.PropsClickListener
import com.ixvonix.lib.SettingsCheckedListener
import com.ixvonix.lib.StringUtils2
import com.ixvonix.lib.TapClickListener
import com.ixvonix.lib.TestClickListener
import com.ixvonix.lib.TestListCheckedListener
import com.ixvonix.lib.TextWatcherListener
import com.ixvonix.lib.ToggleCheckedListener
import com.ixvonix.lib.DeveloperViewModel
import com.ixvonix.lib.DeveloperViewModelFactory
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.getVersionCode
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PushMsgItem
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.smartcross.app.pushmsg.PushMsgManager
import java.util.Random

/**
 * Activity whose whole setup happens in onCreate; apart from the touch hook below, its behaviour
 * lives in the library listener objects attached to its views.
 */
class DeveloperActivity : BaseActivity() {

    /**
     * These view references are assigned only inside the version-gated branch of onCreate. When
     * the activity takes the finish branch instead, reading any of them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clPassword: ConstraintLayout
    lateinit var etPassword: AppCompatEditText
    lateinit var switchTestEvent: SwitchCompat
    lateinit var switchFastFinish: SwitchCompat
    lateinit var switchIgnoreVip: SwitchCompat
    lateinit var tvEnterPassword: AppCompatTextView
    lateinit var tvTestTheme: AppCompatTextView
    lateinit var etThemeId: AppCompatEditText
    lateinit var tvTestCardEvent: AppCompatTextView
    lateinit var switchCardEvent: SwitchCompat
    lateinit var tvTestCardEventAdd: AppCompatTextView
    lateinit var tvTestCardEventAd: AppCompatTextView
    lateinit var tvTestCardEventGuide: AppCompatTextView
    lateinit var tvTestCardEventDone: AppCompatTextView
    lateinit var etCardEventKey: AppCompatEditText
    lateinit var tvTestPuzzleEvent: AppCompatTextView
    lateinit var switchPuzzleEvent: SwitchCompat
    lateinit var etPuzzleEventKey: AppCompatEditText
    lateinit var tvTestPuzzleGuideEventAd: AppCompatTextView
    lateinit var tvTestPuzzleUnlockEventAd: AppCompatTextView
    lateinit var tvTestPuzzleRewardEventAd: AppCompatTextView
    lateinit var tvTestPuzzleEventDone: AppCompatTextView
    lateinit var tvTestBadgeEvent: AppCompatTextView
    lateinit var etBadgeEventKey: AppCompatEditText
    lateinit var tvTestBadgeGuideEventAd: AppCompatTextView
    lateinit var tvTestBadgePosterEventAd: AppCompatTextView
    lateinit var tvTestBadgeShareEventAd: AppCompatTextView
    lateinit var spinnerTestChannel: Spinner
    lateinit var etListKey: AppCompatEditText
    lateinit var tvShowAdId: AppCompatTextView
    lateinit var tvShowApplovinMediationDebugger: AppCompatTextView
    lateinit var tvShowAdmobAdInspector: AppCompatTextView
    lateinit var tvShowFirebase: AppCompatTextView
    lateinit var tvShowPushTaskList: AppCompatTextView
    lateinit var tvTestPushOnline: AppCompatTextView
    lateinit var tvTestPushStyle1: AppCompatTextView
    lateinit var tvTestPushStyle2: AppCompatTextView
    lateinit var tvTestPushStyle3: AppCompatTextView
    lateinit var tvTestPushStyle4: AppCompatTextView
    lateinit var tvTestPushStyle5: AppCompatTextView
    lateinit var tvTestPushStyle7: AppCompatTextView
    lateinit var tvTestLocalPush: AppCompatTextView
    lateinit var tvTestGetHint: AppCompatTextView
    lateinit var tvTestGetAdTicket: AppCompatTextView
    lateinit var tvTestGetCardEventCoupon: AppCompatTextView
    lateinit var tvTestGetCoin: AppCompatTextView
    lateinit var switchLowDevice: SwitchCompat
    lateinit var switchCheckServerData: SwitchCompat
    lateinit var switchTestList: SwitchCompat
    lateinit var switchPaintGroup: SwitchCompat
    lateinit var tvCopyFcmId: AppCompatTextView
    lateinit var switchReportEvent: SwitchCompat
    lateinit var tvShowVuid: AppCompatTextView
    lateinit var tvEnableAutoAccomplish: AppCompatTextView
    lateinit var tvEnableAutoAccomplishWithDelay: AppCompatTextView
    lateinit var tvShowUnlockRewardLoadingDialog: AppCompatTextView
    lateinit var tvShowHintRewardLoadingDialog: AppCompatTextView
    lateinit var tvShowNetworkErrorDialog: AppCompatTextView
    lateinit var tvShowLogOutDialog: AppCompatTextView
    lateinit var tvShowExitDetailDialog: AppCompatTextView
    lateinit var tvShowLogInOnDifferenceDeviceDialog: AppCompatTextView
    lateinit var addEasterEggCount: AppCompatTextView
    var pushMsgItem: PushMsgItem = PushMsgItem()

    /**
     * Compares the remote threshold with getVersionCode() to pick between building the screen and
     * finishing. Either way it then marks the companion flags initialized and ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = FirebaseRemoteConfigManager.getInstance()
        // The fallback value comes from the manager's defaults map and is cast to Long, so that
        // map must hold a Long under this key or the cast throws. Example: a remote value of 50
        // with version code 60 opens the screen, and a remote value of 70 with version code 60
        // takes the finish branch.
        if (manager.getLong(
                "admin_version_code",
                manager.defaults["admin_version_code"] as Long
            ) <= getVersionCode()
        ) {
            setContentView(R.layout.activity_developer)
            clPassword = findViewById(R.id.cl_password)
            // The password panel is made visible on every open. Both the panel itself and
            // tvEnterPassword get click listeners further down.
            clPassword.visibility = View.VISIBLE
            etPassword = findViewById(R.id.et_password)
            switchTestEvent = findViewById(R.id.switch_test_event)
            switchFastFinish = findViewById(R.id.switch_fast_finish)
            switchIgnoreVip = findViewById(R.id.switch_ignore_vip)
            tvEnterPassword = findViewById(R.id.tv_enter_password)
            tvTestTheme = findViewById(R.id.tv_test_theme)
            etThemeId = findViewById(R.id.et_theme_id)
            tvTestCardEvent = findViewById(R.id.tv_test_card_event)
            switchCardEvent = findViewById(R.id.switch_card_event)
            tvTestCardEventAdd = findViewById(R.id.tv_test_card_event_add)
            tvTestCardEventAd = findViewById(R.id.tv_test_card_event_ad)
            tvTestCardEventGuide = findViewById(R.id.tv_test_card_event_guide)
            tvTestCardEventDone = findViewById(R.id.tv_test_card_event_done)
            etCardEventKey = findViewById(R.id.et_card_event_key)
            tvTestPuzzleEvent = findViewById(R.id.tv_test_puzzle_event)
            switchPuzzleEvent = findViewById(R.id.switch_puzzle_event)
            etPuzzleEventKey = findViewById(R.id.et_puzzle_event_key)
            tvTestPuzzleGuideEventAd = findViewById(R.id.tv_test_puzzle_event_guide)
            tvTestPuzzleUnlockEventAd = findViewById(R.id.tv_test_puzzle_event_unlock)
            tvTestPuzzleRewardEventAd = findViewById(R.id.tv_test_puzzle_event_reward)
            tvTestPuzzleEventDone = findViewById(R.id.tv_test_puzzle_event_done)
            tvTestBadgeEvent = findViewById(R.id.tv_test_badge_event)
            etBadgeEventKey = findViewById(R.id.et_badge_event_key)
            tvTestBadgeGuideEventAd = findViewById(R.id.tv_test_badge_event_guide)
            tvTestBadgePosterEventAd = findViewById(R.id.tv_test_badge_event_poster)
            tvTestBadgeShareEventAd = findViewById(R.id.tv_test_badge_event_share)

            spinnerTestChannel = findViewById(R.id.spinner_test_channel)
            etListKey = findViewById(R.id.et_list_key)

            tvShowAdId = findViewById(R.id.tv_show_ad_id)
            tvShowApplovinMediationDebugger = findViewById(R.id.tv_show_applovin_mediation_debugger)
            tvShowAdmobAdInspector = findViewById(R.id.tv_admob_ad_inspector)

            tvShowFirebase = findViewById(R.id.tv_show_firebase)
            tvShowPushTaskList = findViewById(R.id.tv_show_push_task_list)

            tvTestPushOnline = findViewById(R.id.tv_test_push_online)
            tvTestPushStyle1 = findViewById(R.id.tv_test_push_style_1)
            tvTestPushStyle2 = findViewById(R.id.tv_test_push_style_2)
            tvTestPushStyle3 = findViewById(R.id.tv_test_push_style_3)
            tvTestPushStyle4 = findViewById(R.id.tv_test_push_style_4)
            tvTestPushStyle5 = findViewById(R.id.tv_test_push_style_5)
            tvTestPushStyle7 = findViewById(R.id.tv_test_push_style_7)
            tvTestLocalPush = findViewById(R.id.tv_test_local_push)

            tvTestGetHint = findViewById(R.id.tv_test_get_hint)
            tvTestGetAdTicket = findViewById(R.id.tv_test_get_ad_ticket)
            tvTestGetCardEventCoupon = findViewById(R.id.tv_test_get_card_event_coupon)
            tvTestGetCoin = findViewById(R.id.tv_test_get_coin)
            switchLowDevice = findViewById(R.id.switch_low_device)
            switchCheckServerData = findViewById(R.id.switch_check_server_data)
            switchTestList = findViewById(R.id.switch_test_list)
            switchPaintGroup = findViewById(R.id.switch_paint_group)
            tvCopyFcmId = findViewById(R.id.tv_copy_fcm_id)

            switchReportEvent = findViewById(R.id.switch_report_event)
            tvShowVuid = findViewById(R.id.tv_show_vuid)
            tvEnableAutoAccomplish = findViewById(R.id.tv_enable_auto_accomplish)
            tvEnableAutoAccomplishWithDelay = findViewById(R.id.tv_enable_auto_accomplish_with_delay)

            //show dialog
            tvShowUnlockRewardLoadingDialog = findViewById(R.id.tv_show_unlock_reward_loading_dialog)
            tvShowHintRewardLoadingDialog = findViewById(R.id.tv_show_hint_reward_loading_dialog)
            tvShowNetworkErrorDialog = findViewById(R.id.tv_show_network_error_dialog)
            tvShowLogOutDialog = findViewById(R.id.tv_show_log_out_dialog)
            tvShowLogInOnDifferenceDeviceDialog = findViewById(R.id.tv_show_log_in_on_different_device_dialog)
            tvShowExitDetailDialog = findViewById(R.id.tv_exit_detail_dialog)
            //easter egg
            addEasterEggCount = findViewById(R.id.tv_test_get_easter_egg)
            // From here on, views are tied to library listener classes. Several views share one
            // class and differ only by the integer argument; TapClickListener, for example,
            // receives 0 through 8 across different views. The class-and-number pair is therefore
            // what tells the actions apart, and reusing a pair on another view repeats the same
            // action.
            findViewById<AppCompatTextView>(R.id.tv_reward_props).setOnClickListener(
                TapClickListener(this, 0)
            )
            //guide
            findViewById<AppCompatTextView>(R.id.tv_news_guide).setOnClickListener(
                GuideClickListener(this, 1)
            )
            findViewById<AppCompatTextView>(R.id.tv_add_new_event_props).setOnClickListener(
                PropsClickListener(this, 1)
            )
            findViewById<AppCompatTextView>(R.id.tv_daily_guide).setOnClickListener(
                DailyClickListener(this, 4)
            )
            // Unlike the other click listeners, AutoFillClickListener is built without a reference
            // to this activity, only with the number 0.
            findViewById<View>(R.id.tv_enable_auto_fill_bucket).setOnClickListener(
                AutoFillClickListener(0)
            )

            addEasterEggCount.setOnClickListener(TestClickListener(this, 7))
            clPassword.setOnClickListener(PasswordClickListener())
            tvEnterPassword.setOnClickListener(ActionClickListener(this, 7))

            // The listener is attached before isChecked is set. CompoundButton calls its listener
            // whenever a programmatic change alters the state, so a seeded value that differs from
            // the layout's initial state reaches the listener. The same order holds for every
            // switch here except switchReportEvent.
            switchTestEvent.setOnCheckedChangeListener(EventCheckedListener())
            switchTestEvent.isChecked = false
            switchFastFinish.setOnCheckedChangeListener(FastFinishCheckedListener())
            switchFastFinish.isChecked = fastFinishEnabled
            switchIgnoreVip.setOnCheckedChangeListener(ToggleCheckedListener(this, 0))
            switchIgnoreVip.isChecked = ignoreVipEnabled
            tvTestTheme.setOnClickListener(ActionClickListener(this, 0))
            tvTestCardEventAdd.setOnClickListener(DeveloperClickListener(this, 0))
            tvTestCardEventAd.setOnClickListener(GuideClickListener(this, 0))
            tvTestCardEventGuide.setOnClickListener(DailyClickListener(this, 0))
            tvTestCardEventDone.setOnClickListener(TestClickListener(this, 0))
            tvTestCardEvent.setOnClickListener(TapClickListener(this, 1))
            switchCardEvent.setOnCheckedChangeListener(ToggleCheckedListener(this, 1))
            // The card-event key field shows the current debugging key. The switch starts on
            // exactly when StringUtils2.isEmpty reports that key as not empty.
            etCardEventKey.setText(EventItem.debuggingCardEventKey)
            switchCardEvent.isChecked = !StringUtils2.isEmpty(EventItem.debuggingCardEventKey)
            tvTestPuzzleEvent.setOnClickListener(ActionClickListener(this, 1))
            switchPuzzleEvent.setOnCheckedChangeListener(CheckedListener(this, 0))
            // The puzzle-event switch mirrors the static EventItem.debuggingAllPuzzleEvent flag.
            switchPuzzleEvent.isChecked = EventItem.debuggingAllPuzzleEvent
            tvTestPuzzleGuideEventAd.setOnClickListener(DailyClickListener(this, 1))
            tvTestPuzzleUnlockEventAd.setOnClickListener(TestClickListener(this, 1))
            tvTestPuzzleRewardEventAd.setOnClickListener(TapClickListener(this, 2))
            tvTestPuzzleEventDone.setOnClickListener(PropsClickListener(this, 0))
            tvTestBadgeEvent.setOnClickListener(ActionClickListener(this, 2))
            findViewById<View>(R.id.tv_halloween_pumpkin_props).setOnClickListener(
                DeveloperClickListener(this, 1)
            )
            tvTestBadgeGuideEventAd.setOnClickListener(GuideClickListener(this, 2))
            tvTestBadgePosterEventAd.setOnClickListener(DailyClickListener(this, 2))
            tvTestBadgeShareEventAd.setOnClickListener(TestClickListener(this, 2))
            tvShowExitDetailDialog.setOnClickListener(TapClickListener(this, 3))
            // Spinner entries come from the channel_array resource, shown with the platform's
            // simple spinner item layout. Selections go to InstallChannelListener.
            val adapter = ArrayAdapter.createFromResource(
                this,
                R.array.channel_array,
                android.R.layout.simple_spinner_item
            )
            spinnerTestChannel.setAdapter(adapter)
            spinnerTestChannel.setOnItemSelectedListener(InstallChannelListener(this))
            // The watcher is attached before setText below, so the restored key also passes
            // through TextWatcherListener.
            etListKey.addTextChangedListener(TextWatcherListener(this))
            // The list key is looked up in two places. First comes the pref_install_campaign entry
            // read through SetPrefsKt; if that is null, fb_list_key in the private misc_prefs file
            // is read, with an empty default.
            var fbListKey = SetPrefsKt.getString(
                "pref_install_campaign"
            )
            if (fbListKey == null) {
                fbListKey = applicationContext.getSharedPreferences(
                    "misc_prefs",
                    Context.MODE_PRIVATE
                ).getString("fb_list_key", "")
            }
            // The final check leaves fbListKey non-null for setText whichever lookup ran.
            if (fbListKey == null) {
                fbListKey = ""
            }
            etListKey.setText(fbListKey)
            tvEnableAutoAccomplish.setOnClickListener(ActionClickListener(this, 3))
            tvEnableAutoAccomplishWithDelay.setOnClickListener(DeveloperClickListener(this, 2))
            var viewModel = ViewModelProvider(
                viewModelStore,
                DeveloperViewModelFactory(this.application)
            )[DeveloperViewModel::class.java]
            tvShowAdId.setOnClickListener(GuideClickListener(this, 3))
            tvShowApplovinMediationDebugger.setOnClickListener(DailyClickListener(this, 3))
            tvShowAdmobAdInspector.setOnClickListener(TestClickListener(this, 3))
            tvShowFirebase.setOnClickListener(TapClickListener(this, 4))
            tvShowPushTaskList.setOnClickListener(PropsClickListener(this, 2))
            tvTestPushOnline.setOnClickListener(ActionClickListener(this, 4))
            tvTestPushStyle1.setOnClickListener(DeveloperClickListener(this, 3))
            tvTestPushStyle2.setOnClickListener(GuideClickListener(this, 4))
            tvTestPushStyle3.setOnClickListener(TestClickListener(this, 4))
            tvTestPushStyle4.setOnClickListener(TapClickListener(this, 5))
            tvTestPushStyle5.setOnClickListener(PropsClickListener(this, 3))
            tvTestPushStyle7.setOnClickListener(ActionClickListener(this, 5))
            tvTestLocalPush.setOnClickListener(DeveloperClickListener(this, 4))
            tvTestGetHint.setOnClickListener(GuideClickListener(this, 5))
            tvTestGetAdTicket.setOnClickListener(DailyClickListener(this, 5))
            tvTestGetCardEventCoupon.setOnClickListener(TestClickListener(this, 5))
            tvTestGetCoin.setOnClickListener(TapClickListener(this, 6))
            switchLowDevice.setOnCheckedChangeListener(ToggleCheckedListener(this, 2))
            // The low-device switch starts from the static PaintingApplication.isLowEndDevice
            // value.
            switchLowDevice.isChecked = PaintingApplication.isLowEndDevice
            switchCheckServerData.setOnCheckedChangeListener(CheckedListener(this, 1))
            // Absent preferences fall back to their defaults: prefCheckServerData starts on, while
            // prefShowTestList and prefPaintGroup start off.
            switchCheckServerData.isChecked = SetPrefsKt.getBoolean(
                this,
                "prefCheckServerData", true,
            )
            switchTestList.setOnCheckedChangeListener(TestListCheckedListener(this, 0))
            switchTestList.isChecked = SetPrefsKt.getBoolean(this, "prefShowTestList", false)
            switchPaintGroup.setOnCheckedChangeListener(SettingsCheckedListener(this, 2))
            switchPaintGroup.isChecked = SetPrefsKt.getBoolean(this, "prefPaintGroup", false)
            tvCopyFcmId.setOnClickListener(TestClickListener(this, 6))
            tvShowVuid.setOnClickListener(TapClickListener(this, 7))
            // Here isChecked is set before the listener is attached. The restored
            // prefEventReportToServer value therefore does not reach ToggleCheckedListener(this,
            // 3); only later user toggles do.
            switchReportEvent.isChecked = SetPrefsKt.getBoolean(this, "prefEventReportToServer", false)
            switchReportEvent.setOnCheckedChangeListener(ToggleCheckedListener(this, 3))
            tvShowUnlockRewardLoadingDialog.setOnClickListener(ActionClickListener(this, 6))
            tvShowHintRewardLoadingDialog.setOnClickListener(DeveloperClickListener(this, 5))
            tvShowNetworkErrorDialog.setOnClickListener(GuideClickListener(this, 6))
            tvShowLogOutDialog.setOnClickListener(DailyClickListener(this, 6))
            tvShowLogInOnDifferenceDeviceDialog.setOnClickListener(TapClickListener(this, 8))

            // These three views are wired through ClickBinder.bind rather than a direct
            // setOnClickListener call.
            ClickBinder.bind(findViewById<View>(R.id.tv_new_user_first_painting), NewUserFirstPaintingListener(this))
            ClickBinder.bind(findViewById<View>(R.id.tv_new_user_second_day_login), NewUserSecondDayListener(this))
            ClickBinder.bind(findViewById<View>(R.id.tv_discover_exhibition_reward), DiscoverExhibitionListener(this))

            // This launch runs every time the open branch of onCreate runs, including after the
            // activity is recreated. The scope is created on the spot for the main dispatcher, the
            // IO dispatcher is passed alongside it, and DiscoverExhibitionCoroutine is built with
            // a null argument.
            CoroutineLauncher.launch(
                CoroutineScopes.create(CoroutineDispatchers.MAIN),
                CoroutineDispatchers.IO,
                0,
                DiscoverExhibitionCoroutine(null),
                2
            )
        } else {
            // When finishing, no layout is set and no view fields are assigned.
            finish()
        }
        // Both flags are set after either branch, so they become true even when the activity
        // finished immediately.
        initialized = true
        ready = true
    }

    /**
     * Reports each touch event to DetectTouchUtils under a fixed tag before normal dispatch. The
     * return value is whatever the default dispatch returns, so touch handling itself is
     * unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts",ev)
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        @JvmField
        var isDebugMode = false

        @JvmField
        var isTestEventMode = false

        /**
         * Read in onCreate to set the starting state of switchFastFinish.
         */
        @JvmField
        var fastFinishEnabled = false

        /**
         * Read in onCreate to set the starting state of switchIgnoreVip.
         */
        @JvmField
        var ignoreVipEnabled = false

        /**
         * Set to true at the end of every onCreate, whichever branch ran.
         */
        @JvmField
        var initialized = false

        @JvmField
        var ready = false

        /**
         * Builds a push-message JSON string, wraps it in a Bundle and passes it to PushMsgManager
         * as an action. In test mode the style argument has no effect, because a fixed payload
         * replaces the built one.
         */
        @JvmStatic
        fun sendTestPush(style: Int) {
            // The style number is prefixed to the title. For example, style 3 produces a title
            // beginning with "style3".
            val title = "style$style February Blessings Thread✨🦋💕✨"
            val themeKey = "Lf_htWWCt6"
            // The payload nests notification content (images, subtitle, target info, title and
            // style) inside data, together with a start and end time window, trigger and
            // precondition fields and a pubId. Style is an Int, so interpolating it cannot break
            // the JSON. The title and themeKey are interpolated without escaping, so they must not
            // contain quote characters.
            var onlineMsgList = "{\"data\":{\"content\":{\"notification\":{\"force\":0," +
                    "\"icon\":\"https://cdn.assets-host.example/terminal/online/20230131/omHwvx7eUq-pre-finish\"," +
                    "\"img1\":\"https://cdn.assets-host.example/push/online/20230131/C8XRoMGVnw-1675154952.png\"," +
                    "\"img2\":\"https://cdn.assets-host.example/push/online/20230131/C8XRoMGVnw-1675154952.png\"," +
                    "\"img3\":\"https://cdn.assets-host.example/push/online/20230131/C8XRoMGVnw-1675154952.png\"," +
                    "\"img4\":\"https://cdn.assets-host.example/push/online/20230131/C8XRoMGVnw-1675154952.png\"," +
                    "\"img5\":\"https://cdn.assets-host.example/push/online/20230131/C8XRoMGVnw-1675154952.png\"," +
                    "\"img6\":\"https://cdn.assets-host.example/push/online/20230113/PddpPXWsAC-1673607586.png\"," +
                    "\"img7\":\"https://cdn.assets-host.example/push/online/20230131/C8XRoMGVnw-1675154952.png\"," +
                    "\"remindRing\":0,\"remindShock\":0," +
                    "\"style\":$style," +
                    "\"subTitle\":\"Click to meet Your Guardian Angel 💘\nClick to meet Your Guardian Angel 💘\"," +
                    "\"targetInfo\":{\"targetThemeInfo\":{\"themeKey\":\"\"},\"targetType\":103," +
                    "\"targetValue\":\"$themeKey\"}," +
                    "\"title\":\"$title\"}}," +
                    "\"endTime\":\"2030-01-01 00:00:00\"," +
                    "\"groupId\":\"11111111111111111111111111111111\",\"msgType\":1," +
                    "\"preCondition\":{\"kbActive\":3,\"network\":4}," +
                    "\"pubId\":${Random().nextInt()}," +
                    "\"startTime\":\"2020-01-01 00:00:00\"," +
                    "\"trigCondition\":101,\"trigConditionExtra\":{},\"trigDelay\":0}," +
                    "\"errorCode\":0,\"errorMsg\":\"ok\"}"
            // In test mode the built payload is discarded for a fixed one. That payload has a
            // constant pubId, no style field and a title that does not mention the style.
            if (DeviceFeatures.isTestMode()) {
                onlineMsgList =
                    "{\"errorCode\":0,\"errorMsg\":\"ok\",\"data\":{\"pubId\":1713446,\"groupId\":\"154aa004a3aea3dfb57745d98278a724\",\"msgType\":1,\"trigCondition\":101,\"trigConditionExtra\":{},\"preCondition\":{\"kbActive\":3,\"network\":4},\"startTime\":\"2021-02-20 06:00:00\",\"endTime\":\"2050-02-21 08:00:00\",\"trigDelay\":0,\"content\":{\"notification\":{\"title\":\"Canyon Scenery!\\u26f0\\ufe0f\",\"subTitle\":\"Hard mode! Start the new puzzle now!\\ud83e\\udde9\",\"icon\":\"https://cdn.assets-host.example/terminal/online/20230131/omHwvx7eUq-pre-finish\",\"img1\":\"https://cdn.assets-host.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img2\":null,\"img3\":null,\"img4\":null,\"img5\":null,\"remindShock\":0,\"remindRing\":0,\"force\":0,\"targetInfo\":{\"targetType\":70,\"targetValue\":\"XqrOX8In13\",\"targetThemeInfo\":{\"themeKey\":\"sXXBrXFtlf\"}}}}}}"
            }
            // The chosen JSON goes under the "msg" key, and onAction receives it with the
            // "action_reg_msg" action name.
            val bundle = Bundle()
            bundle.putString("msg", onlineMsgList)
            PushMsgManager.onAction("action_reg_msg", bundle)
        }
    }
}
