package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.HintManager
import com.ixvonix.lib.PaintingSession
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.SectionExecutor
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ColorDoneView
import com.norsalix.art.view.PaintingTaskView
import com.norsalix.art.view.SectionRevealView
import com.paint.by.numbers.coloring.pages.christmas.R
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

/**
 * The painting screen: the canvas ([PaintingTaskView]), the list of numbers, the progress, and the
 * hint and save controls. Taps go through [PaintingTaskTouchListener], fill results through
 * [SectionResultCallback]; progress is saved by the task on every fill and the executed bitmap on
 * pause.
 */
class PaintingTaskActivity : BaseActivity(), PaintingTask.OnActivatedGroupChangedListener {

    lateinit var clContent: ConstraintLayout
    lateinit var taskView: PaintingTaskView
    lateinit var rvGroupIdList: RecyclerView
    lateinit var ivSectionReveal: SectionRevealView
    lateinit var ivTouchAnimation: ImageView
    lateinit var ivSave: ImageView
    lateinit var ivResetScale: View
    lateinit var tvProgress: TextView
    lateinit var pbProgress: ProgressBar
    lateinit var tvHintCount: TextView
    lateinit var loadingView: View
    lateinit var clCardEventItemCountContainer: View
    lateinit var tvCardEventItemCount: TextView
    var colorDoneView: ColorDoneView? = null
    var colorGuideView: View? = null
    val groupIdAdapter = GroupIdAdapter()

    var paintingTask: PaintingTask? = null
    var paintingSession: PaintingSession? = null
    var paintController: SectionExecutor? = null
    var sectionExecutor: SectionExecutor? = null
    // Fill results and touches are handled by SectionResultCallback and PaintingTaskTouchListener;
    // made by class name until they are in the build.
    val sectionFillCallback: SectionExecutor.Callback = byName("com.norsalix.art.activity.SectionResultCallback")
        ?: SectionExecutor.Callback { _, _ -> }

    val handler = Handler(Looper.getMainLooper())
    val hintGuideRunnable = Runnable { }

    var isTouchLocked = false
    var enableFillAnimation = false
    var fullReveal = true
    var isCardEventActive = false
    var hasStartedColoring = false
    var needsRefresh = false
    var finishRequested = false
    var saveRequested = false
    var isCompleted = false
    var pendingRestoreId = ""
    var defaultScale = 0f
    var pendingScale = 0f

    private val loader = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_painting_task)
        clContent = findViewById(R.id.cl_content)!!
        taskView = findViewById(R.id.task_view)!!
        rvGroupIdList = findViewById(R.id.rv_group_id_list)!!
        ivSectionReveal = findViewById(R.id.iv_section_reveal)!!
        ivTouchAnimation = findViewById(R.id.iv_touch_animation)!!
        ivSave = findViewById(R.id.iv_save)!!
        ivResetScale = findViewById(R.id.iv_reset_scale)!!
        tvProgress = findViewById(R.id.tv_progress)!!
        pbProgress = findViewById(R.id.pb_progress)!!
        tvHintCount = findViewById(R.id.tv_hint_count)!!
        loadingView = findViewById(R.id.loading_view)!!
        colorDoneView = findViewById(R.id.color_done_view)
        clCardEventItemCountContainer = findViewById(R.id.cl_card_event_item_count_container)!!
        tvCardEventItemCount = findViewById(R.id.tv_card_event_item_count)!!
        rvGroupIdList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvGroupIdList.adapter = groupIdAdapter
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { finish() }
        ivResetScale.setOnClickListener { taskView.resetScaleAndCenter() }
        PaintingTaskView.computeMaxTileSize(application as com.norsalix.art.PaintingApplication)
        refreshHintCount()

        val taskId = intent.getStringExtra(EXTRA_ID) ?: return finish()
        PaintingTaskStore.getPaintingTask(this, taskId).observe(this) { res ->
            if (res.isSuccess && res.data != null && paintingTask == null) onTaskLoaded(res.data)
            else if (res.isError) {
                loadingView.visibility = View.GONE
                tvProgress.text = res.message
            }
        }
    }

    /** Prepares the canvas's files and bitmap off the main thread, then shows the task. */
    private fun onTaskLoaded(task: PaintingTask) {
        paintingTask = task
        task.addOnActivatedGroupChangedListener(this)
        val session = PaintingSession(task)
        paintingSession = session
        val app = applicationContext
        loader.execute {
            prepareResources(app, session)
            handler.post { if (!isDestroyed) onResourcesReady(session) }
        }
    }

    private fun onResourcesReady(session: PaintingSession) {
        loadingView.visibility = View.GONE
        val executor = SectionExecutor(session)
        paintController = executor
        sectionExecutor = executor
        taskView.setDrawingFacility(session)
        byName<PaintingTaskView.OnTaskTouchListener>("com.norsalix.art.activity.PaintingTaskTouchListener")
            ?.let { taskView.setTaskViewTouchListener(it) }
        refreshGroups()
        updateFillProgress()
    }

    override fun onActivatedGroupChanged(task: PaintingTask, groupId: Int?) {
        groupIdAdapter.selectedGroup = groupId
        groupIdAdapter.notifyDataSetChanged()
        taskView.invalidate()
    }

    /** Called by the touch listener after a tap switched the number. */
    fun onActivatedGroupChanged() {
        paintingTask?.let { onActivatedGroupChanged(it, it.activatedGroup) }
    }

    /** The number can be changed by tapping a region unless the task locks its colour. */
    fun isGroupSelectionLocked(): Boolean = paintingTask?.needLockColor == true

    fun markGroupActivated(activated: Boolean) {
        if (activated) onActivatedGroupChanged()
    }

    fun refreshSectionViews() {
        taskView.invalidate()
    }

    fun refreshGroups() {
        val task = paintingTask ?: return
        groupIdAdapter.groups = task.sectionGroupSet.filter { !task.isGroupFinished(it) }
        groupIdAdapter.selectedGroup = task.activatedGroup
        groupIdAdapter.notifyDataSetChanged()
    }

    fun refreshColorInfo() {
        refreshHintCount()
    }

    fun refreshHintCount() {
        tvHintCount.text = HintManager.getHints().toString()
    }

    /** The hint button and its count, pulsed together by AnimatorUpdateDispatcher (case 1). */
    val hintView: View get() = findViewById(R.id.iv_hint)
    val tvHintRewardCount: TextView get() = tvHintCount

    /** The hint guide overlay and its pulse, shown until the hint button is first used. */
    var clHintGuide: View? = null
    var mHintGuideAnim: android.animation.Animator? = null
    /** A hint was granted without a video on this screen. */
    var mHintGenerated = false

    /** No hint can be used: the picture is not loaded yet, is finished, or input is locked. */
    fun isHintUnavailable(): Boolean = paintingTask == null || isCompleted || isTouchLocked

    /** A rewarded video is loaded, so the reward can be granted without the popup. */
    fun isCallBackZipNotNull(): Boolean = com.norsalix.art.ad.AdManager.isAdReady(this, null)

    /** Grants [count] hints and shows the new balance. */
    fun generateReward(count: Int) {
        HintManager.addHints(count)
        refreshHintCount()
    }

    fun updateFillProgress() {
        val task = paintingTask ?: return
        val progress = task.getProgress()
        pbProgress.progress = (progress * 1000).toInt()
        tvProgress.text = "${task.getExecutedSectionCount()}/${task.getTotalSectionCount()}"
    }

    /** 0: the finished image is shown here at once. */
    fun getImageState(taskId: String): Int = 0

    /** Opens the finish screen for the completed task. */
    fun finishTask(task: PaintingTask, taskId: String) {
        paintingSession?.saveExecutedBitmap(this)
        updateFillProgress()
        val intent = Intent().setClassName(this, "com.norsalix.art.activity.TaskFinishedWithRecommendListActivity")
        intent.putExtra(EXTRA_ID, taskId)
        intent.putExtra(EXTRA_FROM, getIntent().getStringExtra(EXTRA_FROM))
        startActivity(intent)
        finish()
    }

    /** Tells the lists that this task's state changed. */
    fun notifyTaskChanged(taskId: String) {
        PaintingTaskStore.findTaskBrief(taskId)?.executeStatus = paintingTask?.executeStatus ?: ExecuteStatus.None
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> byName(className: String): T? = try {
        Class.forName(className).getConstructor(PaintingTaskActivity::class.java).newInstance(this) as T
    } catch (e: ReflectiveOperationException) {
        null
    }

    override fun onPause() {
        super.onPause()
        val session = paintingSession ?: return
        if (session.isReady()) session.saveExecutedBitmap(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        loader.shutdown()
    }

    /** The list of numbers still to colour; a tap selects that number. */
    inner class GroupIdAdapter : RecyclerView.Adapter<GroupIdAdapter.Holder>() {
        var groups: List<com.norsalix.art.model.SectionGroup> = emptyList()
        var selectedGroup: Int? = null

        inner class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_painting_group_id, parent, false) as TextView)

        override fun getItemCount(): Int = groups.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val group = groups[position]
            holder.text.text = group.id.toString()
            holder.text.setBackgroundColor(group.delegateColor)
            val light = Color.red(group.delegateColor) + Color.green(group.delegateColor) + Color.blue(group.delegateColor) > 384
            holder.text.setTextColor(if (light) Color.BLACK else Color.WHITE)
            holder.text.alpha = if (group.id == selectedGroup) 1f else 0.6f
            holder.text.setOnClickListener { paintingTask?.activatedGroup = group.id }
        }
    }

    companion object {
        const val EXTRA_ID = "extra_id"
        const val EXTRA_FROM = "extra_from"

        /** The journey stage of a picture opened outside the journey. */
        const val DEFAULT_TASK_STAGE = -1

        /** The intent that opens [brief] on this screen; [from] names the list it came from. */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            brief: PaintingTaskBrief,
            from: String,
            themeKey: String? = null,
            themeName: String? = null,
            themeBrief: String? = null,
            themePreview: String? = null,
            moduleKey: String? = null,
            taskCategory: String? = null,
            realFrom: String? = null,
            journeyStage: Int = DEFAULT_TASK_STAGE
        ): Intent {
            if (PaintingTaskStore.findTaskBrief(brief.id) == null) PaintingTaskStore.putTaskBriefs(listOf(brief))
            return Intent(context, PaintingTaskActivity::class.java)
                .putExtra(EXTRA_ID, brief.id)
                .putExtra(EXTRA_FROM, from)
                .putExtra("extra_theme_key", themeKey)
                .putExtra("extra_theme_name", themeName)
                .putExtra("extra_theme_brief", themeBrief)
                .putExtra("extra_theme_preivew", themePreview)
                .putExtra("extra_module_key", moduleKey)
                .putExtra("extra_task_category", taskCategory)
                .putExtra("extra_real_from", realFrom)
                .putExtra("extra_journey_stage", journeyStage)
        }

        /**
         * Writes the contour (the sections' outlines) when the task folder has none, and builds the
         * executed bitmap: the saved one, else white with the filled sections painted again.
         */
        @JvmStatic
        fun prepareResources(context: Context, session: PaintingSession) {
            val task = session.task
            val w = task.getWidth(1024)
            val h = task.getHeight(1024)
            val contour = File(task.getContourSvgBitmapPath(context))
            if (!contour.exists()) {
                val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    strokeWidth = maxOf(2f, w / 256f)
                    color = Color.DKGRAY
                }
                for (group in task.sectionGroupSet) for (section in group.sectionList) canvas.drawPath(section.path, paint)
                contour.parentFile?.mkdirs()
                FileOutputStream(contour).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                bitmap.recycle()
            }
            session.openExecutedBitmap(context)
            session.buildSectionMap(context)
            val saved = File(task.getExecuted565Path(context)).takeIf { it.exists() } ?: File(task.getExecutedPath(context))
            val options = android.graphics.BitmapFactory.Options().apply { inMutable = true }
            var bitmap = if (saved.exists()) android.graphics.BitmapFactory.decodeFile(saved.path, options) else null
            val rebuild = bitmap == null
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                bitmap.eraseColor(Color.WHITE)
            }
            session.executingBitmap = bitmap
            session.executingCanvas = Canvas(bitmap!!)
            session.bitmapSize.set(bitmap.width, bitmap.height)
            if (rebuild && task.getExecutedSectionCount() > 0) {
                val executor = SectionExecutor(session)
                for (group in task.sectionGroupSet) for (section in group.sectionList) {
                    if (task.isSectionExecuted(section)) executor.execute(section, { _, _ -> }, true)
                }
            }
            session.loadState = 3
        }
    }
}
