/*
 * Shows a non-cancelable voting dialog where six item views each take one vote per day, next to a
 * task list the user can open or long-press. The activity, vote and theme windows come from a
 * remote-config JSON that is parsed once and cached in lazy companion values. onViewCreated binds
 * the views, wires the vote listener and task adapter, starts observing the task list and user
 * state, then calls refreshVoteStats. A vote stores today's key, its type and its count in prefs
 * before the update request goes out. VoteStatCallback later reads those prefs to show the counts
 * and, once voting has ended, the winner's badge.
 */
package com.norsalix.art.activity.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.AppConfig
import com.norsalix.art.activity.fragment.BaseDialogFragment
import com.ixvonix.lib.PaintingListAdapter
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.UserStateObserver
import com.ixvonix.lib.UserStateViewModel
import com.ixvonix.lib.GridSpacingDecoration
import com.ixvonix.lib.SetPrefsKt
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TaskListViewModelFactory
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.VotingTaskListAdapter
import com.ixvonix.lib.VotingTaskListObserver
import com.google.gson.Gson
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.VoteStatList
import com.norsalix.art.model.VotingActivityDuration
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView
import com.norsalix.art.view.VotingItemView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.internal.partials.BoltsNetworkBridge
import com.safedk.android.utils.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

class VotingFragment : BaseDialogFragment() {

    companion object {
        /**
         * Month and day only, with MONTH being zero-based, so 5 March gives "3_5"; it is rebuilt
         * on every read.
         */
        val todayKey: String
            get() {
                val calendar = Calendar.getInstance()
                return "${calendar[Calendar.MONTH] + 1}_${calendar[Calendar.DAY_OF_MONTH]}"
            }

        /**是否有投票功能*/
        private val enableVotingLazy = lazy { AppConfig.enableVoting && activityInDurationLazy.value }

        /**是否在活动时间内*/
        private val activityInDurationLazy = lazy { votingActivityDuration.activityTime?.isInDuration() ?: false }

        /**是否在投票时间内*/
        val voteInDurationLazy = lazy { votingActivityDuration.voteTime?.isInDuration() ?: false }

        /**是否在活动主题可用时间内*/
        private val themeInDurationLazy = lazy { votingActivityDuration.themeTime?.isInDuration() ?: false }

        /**投票活动时间*/
        private val votingActivityTimeLazy = lazy {
            // The bundled default for this key is cast to String, so it must be present and be a
            // String or the cast throws.
            val manager = FirebaseRemoteConfigManager.getInstance()
            val json = manager.getString(
                "vote_activity_duration", manager.defaults["vote_activity_duration"] as String
            )
            Gson().fromJson(json, VotingActivityDuration::class.java)
        }

        /**投票活动时间*/
        val votingActivityDuration: VotingActivityDuration
            get() = votingActivityTimeLazy.value

        /**
         * Not cancelable, so back and outside taps do not dismiss it; only the close icon calls
         * dismiss.
         */
        fun newInstance(from: String): VotingFragment {
            return VotingFragment().apply {
                isCancelable = false
                arguments = Bundle().apply {
                    putString("from", from)
                }
            }
        }
    }

    /**
     * These views are bound in onViewCreated; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ivClose: AppCompatImageView
    private lateinit var tvVoteTime: AppCompatTextView
    private lateinit var votingItemViewA: VotingItemView
    private lateinit var votingItemViewB: VotingItemView
    private lateinit var votingItemViewC: VotingItemView
    private lateinit var votingItemViewD: VotingItemView
    private lateinit var votingItemViewE: VotingItemView
    private lateinit var votingItemViewF: VotingItemView
    private lateinit var loadingView: LoadingView
    private lateinit var rvTaskList: RecyclerView
    private lateinit var longClickContainer: ViewGroup
    private lateinit var notHighlightArea: View

    lateinit var taskAdapter: VotingTaskListAdapter

    /**
     * Built on first access from the bound views, so it must not be read before onViewCreated has
     * assigned them; it keeps those instances afterwards.
     */
    val votingItems: List<VotingItemView> by lazy {
        listOf(
            votingItemViewA, votingItemViewB, votingItemViewC, votingItemViewD, votingItemViewE, votingItemViewF
        )
    }

    /**这些task id不再打开详情或绘制页面*/
    val shownTaskIds = mutableSetOf<String>()

    /**
     * Handles a vote from any of the six item views; the view supplies the count and its type.
     */
    private val votingItemListener = object : VotingItemView.VotingItemListener {
        override fun onVote(voteCount: Int, type: String) {
            val cxt = activity ?: return

            // Prefs are written before the request is sent, so refreshVoteStats treats the day as
            // voted even if the request fails or has not returned yet.
            SetPrefsKt.putString(cxt, "prefVotingLastVoteDate", todayKey)
            SetPrefsKt.putString(cxt, "prefVotingLastVoteType", type)
            // Argument order here is context, value, key.
            SetPrefsKt.putInt(cxt, voteCount, "prefVotingLastVoteCount")

            BoltsNetworkBridge.retrofitCall_enqueue(RequestManager.getApi().updateVote(type), UpdateVoteCallback(this@VotingFragment))//投票
            EventTrackerHolder.Reporter.reportSimpleEvent("VoteEvent_Vote_onClick")//在提交投票的时候统计
        }
    }

    private val taskClickListener = object : PaintingListAdapter.ItemClickListener {
        // Adds or removes the highlight overlay across the list, the non-highlight area and the
        // long-press container.
        override fun onHighlightChanged(b: Boolean, touchedView: View?, targetView: View?) {
            HighlightImageDialog.Companion.attachOverlay(b, touchedView, targetView, rvTaskList, notHighlightArea, longClickContainer)
        }

        override fun onLongPress(l: IntArray, task: PaintingTaskBrief, position: Int, isClicked: Boolean, shareBmp: Bitmap, showTopBadge: Boolean) {
            try {
                // The observer clears the overlay when the highlight dialog is destroyed; if show
                // throws, the error is only printed and no dialog appears.
                HighlightImageDialog.Companion.show(l, task, position, isClicked, shareBmp, showTopBadge, this, object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy() {
                        onHighlightChanged(false, null, null)
                    }
                }, parentFragmentManager, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Press, load-more, update and bind events need no handling in this dialog.
        override fun onPressStart() {
        }

        override fun onPressMove(x: Float, y: Float) {
        }

        override fun onPressEnd() {
        }

        fun onTaskUpdated(task: PaintingTaskBrief, progress: Boolean) {
        }

        override fun onLoadMore() {
        }

        fun onTaskBind(position: Int, task: PaintingTaskBrief) {
        }

        // Three cases: a locked theme shows a toast with its start time, a finished task opens the
        // detail dialog, and any other task opens the painting screen; ids in shownTaskIds skip
        // both openings.
        override fun onTaskClick(position: Int, task: PaintingTaskBrief) {
            val context: Context = activity ?: return
            if (!task.isEnable) {//主题还未开放，toast提示开放时间
                val startTime = votingActivityDuration.themeTime?.startTime
                // With no theme start time configured, tapping a locked task gives no feedback.
                if (startTime != null) {
                    ToastHelper.makeText(context, context.getString(R.string.voting_locked_toast, startTime), Toast.LENGTH_LONG).show()
                }
            } else if (task.executeStatus == ExecuteStatus.Done) {
                val taskId = task.id
                // childFragmentManager is only usable while the fragment is attached.
                if (this@VotingFragment.isAdded) {
                    if (shownTaskIds.contains(taskId)) {
                        return
                    }
                    TaskDetailDialogFragment.newInstance(taskId, task, 2).apply {
                        isCancelable = false
                    }.show(childFragmentManager, "task_detail_dialog")
                }
            } else {
                val parentActivity = this@VotingFragment.activity
                if (parentActivity != null) {
                    val taskId = task.id
                    if (!this@VotingFragment.shownTaskIds.contains(taskId)) {
                        startActivityTracked(parentActivity, PaintingTaskActivity.createIntent(parentActivity, task, "voting"))
                    }
                }
            }
        }

        // Logs the call, drops a null intent, passes the intent to BrandSafetyUtils.detectAdClick,
        // then starts the activity.
        private fun startActivityTracked(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }

    /**
     * Updates the buttons right away from the stored vote date, then asks the server for current
     * counts.
     */
    fun refreshVoteStats() {
        val context = activity ?: return
        // Reads the last vote date straight from the misc_prefs file; a missing value becomes ""
        // and never equals todayKey.
        val sharedPreferences = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

        val lastVoteDate = sharedPreferences.getString("prefVotingLastVoteDate", "")
        val voted = lastVoteDate == todayKey
        votingItems.forEach {
            // A vote is possible only inside the vote window and when no vote is stored for today;
            // for example, a stored "3_5" on 5 March disables every button and shows the voted
            // text.
            val isVoteAvailable = voteInDurationLazy.value && !voted
            it.voteButton.apply {
                isEnabled = isVoteAvailable
                text = it.context.getString(
                    if (isVoteAvailable) {
                        R.string.voting_vote
                    } else {
                        R.string.voting_voted
                    }
                )
            }
        }

        //刷新票数信息
        BoltsNetworkBridge.retrofitCall_enqueue(RequestManager.getApi().getVoteStat(), VoteStatCallback(context, this@VotingFragment, lastVoteDate))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar and a transparent theme, so the layout draws the whole dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_voting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment is already detached, it returns before any view is bound.
        val cxt = activity ?: return

        ivClose = view.findViewById(R.id.iv_close)
        tvVoteTime = view.findViewById(R.id.tv_middle_time)
        votingItemViewA = view.findViewById(R.id.voting_item_a)
        votingItemViewB = view.findViewById(R.id.voting_item_b)
        votingItemViewC = view.findViewById(R.id.voting_item_c)
        votingItemViewD = view.findViewById(R.id.voting_item_d)
        votingItemViewE = view.findViewById(R.id.voting_item_e)
        votingItemViewF = view.findViewById(R.id.voting_item_f)
        loadingView = view.findViewById(R.id.loading_view)
        rvTaskList = view.findViewById(R.id.rv_task_list)
        longClickContainer = view.findViewById(R.id.long_click_container)
        notHighlightArea = view.findViewById(R.id.not_highlight_area)

        ivClose.setOnClickListener {
            dismiss()
        }

        // The vote-time label keeps its layout text when no vote window is configured.
        votingActivityDuration.voteTime?.let { voteTime ->
            tvVoteTime.text = getString(R.string.parentheses, voteTime.getTimeString(cxt))
        }

        votingItems.forEach { votingItem ->
            votingItem.setListener(votingItemListener)
        }

        // The layout manager comes from the adapter itself, so the list's grid matches the
        // adapter's item layout.
        taskAdapter = VotingTaskListAdapter(cxt.applicationContext, this)
        taskAdapter.itemClickListener = taskClickListener
        rvTaskList.layoutManager = taskAdapter.createLayoutManager(taskAdapter, false, false)
        // Spacing for 4 columns on tablets and 2 elsewhere, with half the horizontal item margin
        // per side.
        rvTaskList.addItemDecoration(
            GridSpacingDecoration(
                if (DeviceUtils.isTablet(rvTaskList.context)) 4 else 2,
                1,
                rvTaskList.resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
            )
        )
        rvTaskList.adapter = taskAdapter

        activity?.let {
            val viewModelFactory = TaskListViewModelFactory(
                it.application, "p65G0sZLGv", "voting", 8
            )
            // The task list ViewModel is scoped to this fragment and built by the factory; the
            // user state ViewModel is scoped to the activity, so its state is shared with the
            // activity.
            ViewModelProvider(this, viewModelFactory).get(TaskListViewModel::class.java).getTaskList().observe(this, VotingTaskListObserver(this))

            ViewModelProvider(it).get(UserStateViewModel::class.java).userState.observe(this, UserStateObserver(this, 0))
        }

        // Runs after binding because refreshVoteStats reads votingItems, which needs the item
        // views to be set.
        refreshVoteStats()
        EventTrackerHolder.Reporter.reportSimpleEvent("VoteEvent_show")
    }

}

/**
 * Applies server vote counts to the fragment's item views and marks the winner once voting has
 * closed.
 */
private class VoteStatCallback(
    private val cxt: FragmentActivity, val fragment: VotingFragment, private val lastVoteDate: String?
) : Callback<ResultData<VoteStatList>> {
    override fun onResponse(call: Call<ResultData<VoteStatList>>, response: Response<ResultData<VoteStatList>>) {
        // A null body or null data leaves the counts as they were.
        val voteStatListData = response.body() ?: return
        val voteStatList = voteStatListData.data ?: return

        val lastVoteType = SetPrefsKt.getString(cxt, "prefVotingLastVoteType")
        val lastVoteCount = SetPrefsKt.getInt(cxt, "prefVotingLastVoteCount")

        fragment.votingItems.forEach {
            // Stats are matched to views by type; a view with no matching stat shows 0.
            val voteStat = voteStatList.voteStatList.find { stat -> stat.type == it.type }

            // 服务端票数没更新过来，使用本地+1的结果作为票数
            val thisVoteCount = voteStat?.count ?: 0
            // If today's vote went to this type and the server count still equals the stored
            // count, one is added; for example, a stored 10 with a server 10 shows 11, while a
            // server 11 shows 11.
            it.voteCount = if (lastVoteDate == VotingFragment.todayKey && it.type == lastVoteType && thisVoteCount == lastVoteCount) {
                thisVoteCount + 1//这里本地投过票，但是服务器票数没更新
            } else {
                thisVoteCount
            }
            it.countView.text = it.context.getString(R.string.voting_count, it.voteCount)
        }

        // 投票结束后显示获胜者
        if (!VotingFragment.voteInDurationLazy.value) {
            // On a tie, maxByOrNull returns the first highest entry; an empty stat list gives null
            // and no badge is shown.
            val winnerType = voteStatList.voteStatList.maxByOrNull { it.count }?.type
            fragment.votingItems.find { it.type == winnerType }?.topBadge?.visibility = View.VISIBLE
        }
    }

    /**
     * Failed requests are ignored, so the count texts keep their previous values.
     */
    override fun onFailure(call: Call<ResultData<VoteStatList>>, t: Throwable) {}
}
