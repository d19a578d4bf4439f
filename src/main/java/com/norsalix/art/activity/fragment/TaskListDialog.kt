/*
 * Shows a check-in dialog anchored to the bottom of the screen, with two lists: daily sign-in
 * rewards from remote config, and tasks from the view model. onCreate parses the reward JSON and
 * tags each day with a background, an icon and a status taken from the view model's sign state. It
 * then publishes the result to signInfoLiveData, wires the LiveData streams into the two adapters
 * and calls refresh. onViewCreated sizes the window from the remote task list, then attaches the
 * adapters and the remind-me switch. The companion picks which reward dialog to show after a
 * check-in.
 */
package com.norsalix.art.activity.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixvonix.lib.ClickActionHandler
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.DialogTaskLayoutBinding
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.DispatchingCallback2
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.TaskItemClickListener
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.RandomSource
import com.ixvonix.lib.ReminderCheckedListener
import com.ixvonix.lib.SignAdapter
import com.ixvonix.lib.SignViewModel
import com.ixvonix.lib.SignInItemAdapter
import com.ixvonix.lib.ViewModelUtils
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.SignStatusEnum
import com.norsalix.art.model.TargetPageEnum
import com.norsalix.art.model.TaskSignConfigInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class TaskListDialog : BaseDialogFragment() {

    companion object {

        @JvmStatic
        fun showRewardDialog(taskListDialog: TaskListDialog, hintRewardCount: Int, adRewardCount: Int, dismissListener: () -> Unit) {
            // When both counts are positive, the double dialog opens. When exactly one is
            // positive, the single dialog opens: for example, hint 0 and ad 3 gives rewardCount 3
            // with isHintReward false. When neither is positive, no dialog opens and
            // dismissListener is never called.
            if (hintRewardCount > 0 && adRewardCount > 0) {
                val rewardDialog = DoubleRewardDialog()
                val bundle = Bundle()
                bundle.putInt("hintRewardCount", hintRewardCount)
                bundle.putInt("adRewardCount", adRewardCount)
                rewardDialog.arguments = bundle
                // Not cancelable, so a back press or a touch outside the dialog cannot close it.
                rewardDialog.isCancelable = false
                rewardDialog.dismissListener = { dismissListener() }
                rewardDialog.show(taskListDialog.childFragmentManager, "rewardDialog")
            } else if (hintRewardCount > 0 || adRewardCount > 0) {
                val rewardDialog = RewardDialogFragment()
                val bundle = Bundle()
                val rewardNumber = if (hintRewardCount > 0) hintRewardCount else adRewardCount
                bundle.putInt("rewardCount", rewardNumber)
                bundle.putBoolean("isHintReward", hintRewardCount > 0)
                rewardDialog.arguments = bundle
                rewardDialog.isCancelable = false
                rewardDialog.dismissListener = { dismissListener() }
                rewardDialog.show(taskListDialog.childFragmentManager, "rewardDialog")
            }
        }
    }

    lateinit var binding: DialogTaskLayoutBinding

    /**
     * Typed nullable: if it is null, onCreate returns early and neither list receives data.
     */
    private val viewModel: SignViewModel? by lazy {
        ViewModelUtils.obtain(SignViewModel::class.java, this)
    }

    private val taskAdapter: SignInItemAdapter by lazy {
        SignInItemAdapter().apply {
            setOnItemClickListener(DispatchingCallback2(15, this, this@TaskListDialog))
        }
    }

    private val signAdapter: SignAdapter by lazy {
        SignAdapter().apply {
            // Only clicks on tv_operator inside a row reach the child click listener.
            childClickViewIds.add(R.id.tv_operator)
            setOnItemChildClickListener(TaskItemClickListener(this@TaskListDialog))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
        val viewModel = this.viewModel ?: return
        viewModel.taskLiveData.observe(this, ObserverCallbackWrapper { taskList -> taskAdapter.setList(taskList) })
        val remoteConfigManager = FirebaseRemoteConfigManager.getInstance()
        // The cast requires the bundled default for checkin_reward to be a String.
        val taskSignConfigJson = remoteConfigManager.getString("checkin_reward", remoteConfigManager.defaults["checkin_reward"] as String)
        var signInfoList: List<ItemSignInfo>? = null
        try {
            val taskSignConfig = Gson().fromJson(taskSignConfigJson, TaskSignConfigInfo::class.java)
            if (taskSignConfig != null) {
                signInfoList = taskSignConfig.signInfoList
            }
        } catch (e: Exception) {
            // Any parse failure leaves signInfoList null, and that null is what gets published to
            // signInfoLiveData below.
            val exception = RuntimeException("getTaskSignConfig ${e.message}")
            val manager = FirebaseRemoteConfigManager.getInstance()
            val reportRatio = manager.getLong("non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long)
            // Only a share of the errors is reported; a non-positive ratio means all of them
            if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > RandomSource.Default.nextIntRange(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
        if (!signInfoList.isNullOrEmpty()) {
            for (itemSignInfo in signInfoList) {
                // Days missing from bgResIds get 0 as their background resource.
                itemSignInfo.ivBgResId = viewModel.bgResIds[itemSignInfo.dayIndex] ?: 0
                // Days that grant hints show the light icon; all other days show the ad icon.
                itemSignInfo.iconResId = if (itemSignInfo.hintCount > 0) R.drawable.ic_sign_light else R.drawable.ic_sign_ad
                itemSignInfo.status = when {
                    // With signedCount 2, days 1 and 2 are signed. Day 3 is enabled only if the
                    // last sign date compares before today. Every later day is disabled.
                    itemSignInfo.dayIndex <= viewModel.signState().signedCount -> SignStatusEnum.SIGN_STATUS_SIGNED.value
                    itemSignInfo.dayIndex == viewModel.signState().signedCount + 1 && viewModel.signState().lastSignDate.compareTo(DebugLog.getToday()) < 0 -> SignStatusEnum.SIGN_STATUS_ENABLED.value
                    else -> SignStatusEnum.SIGN_STATUS_DISABLE.value
                }
            }
        }
        (viewModel.signInfoLiveData as MutableLiveData<Any?>).value = signInfoList
        // A false value closes the dialog; allowing state loss lets the dismissal go through even
        // after the instance state is saved.
        viewModel.dismissLiveData.observe(this, ObserverCallbackWrapper { confirm: Boolean -> if (!confirm) dismissAllowingStateLoss() })
        viewModel.signLiveData.observe(this, ObserverCallbackWrapper { signReportList -> signAdapter.setList(signReportList) })
        // Called after every observer is attached, so the refreshed data reaches both adapters.
        viewModel.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_task_layout, container, false)
        val binding: DialogTaskLayoutBinding = DialogTaskLayoutBinding.bind(view)
        // Kept in the lateinit field that onViewCreated reads; reading it before onCreateView has
        // run throws.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = this.dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // The dialog grows by one row for every task that is shown
            var itemCount = FirebaseRemoteConfigManager.getInstance().getTaskListConfig()?.tasks?.filter { it.targetPage != TargetPageEnum.TARGET_PAGE_RECOMMEND.value || PaintingApplication.isRecommendSupported() }?.size ?: 0
            val attributes: WindowManager.LayoutParams? = window.attributes
            attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // Three tasks give 404 + 3 × 80 = 644 dp of height; no tasks give 404 dp.
                height = (DisplayUtils.dpToPx(404f) + DisplayUtils.dpToPx(80f) * itemCount).toInt()
                gravity = Gravity.BOTTOM
                windowAnimations = R.style.Animation_Design_BottomSheetDialog
            }
        }

        EventTrackerHolder.Reporter.reportSimpleEvent("TaskList_Page_onCreate")

        binding.rvSign.layoutManager = FlexboxLayoutManager(binding.rvSign.context)
        // taskAdapter, fed by taskLiveData, lays out its items in rvSign as wrapping flex items;
        // signAdapter, fed by signLiveData, fills rvTask.
        binding.rvSign.adapter = taskAdapter
        binding.rvTask.adapter = signAdapter
        binding.rvTask.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            AppCompatResources.getDrawable(requireContext(), R.drawable.divider_task_list_10)?.let { setDrawable(it) }
        })
        // The saved value is set before the listener is attached, so restoring it does not fire
        // the listener.
        binding.switchRemindMe.isChecked = SetPrefsKt.getBoolean("prefTaskRemindMeOn", false)
        binding.switchRemindMe.setOnCheckedChangeListener(ReminderCheckedListener())
        binding.ivClose.setOnClickListener(ClickActionHandler(this, 29))
    }
}
