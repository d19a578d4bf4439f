/*
 * Shows a greeting page for a finished painting task, built from the launching intent's extras.
 * The task id feeds a PaintingViewModel whose observed result sets the preview bitmap and a border
 * that depends on whether the task came from a wallpaper. A separate GreetDescViewModel supplies
 * the description text. The next button gets a listener holding every extra read in onCreate, and
 * each touch is passed to DetectTouchUtils before normal dispatch.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.GifLoader
import com.ixvonix.lib.GreetDescViewModel
import com.ixvonix.lib.GreetNextClickListener
import com.ixvonix.lib.PaintingViewModel
import com.ixvonix.lib.PaintingViewModelFactory
import com.paint.by.numbers.coloring.pages.christmas.R
import com.norsalix.art.model.PaintingTask
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class TaskFinishGreetActivity : BaseActivity() {
    private var nextButton: AppCompatTextView? = null
    /**
     * Assigned before the observer is registered, so the result callback can rely on it being set.
     */
    private lateinit var previewIV: AppCompatImageView
    private var descView: AppCompatTextView? = null
    private var previewBorderView: View? = null
    private var titleImage: AppCompatImageView? = null

    private val viewModel by viewModels<GreetDescViewModel>()
    companion object {
        const val DEFAULT_STAGE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_finish_encourage)
        nextButton = findViewById(R.id.tv_next)
        previewIV = findViewById(R.id.iv_preview)
        descView = findViewById(R.id.tv_desc)
        previewBorderView = findViewById(R.id.iv_preview_border)
        // This uses the GreetDescViewModel property; the local val declared below shadows that
        // name, so later viewModel references mean the PaintingViewModel.
        descView?.text = viewModel.getDesc(this, false)
        titleImage = findViewById(R.id.iv_title)

        // A missing id becomes an empty string, which is still passed to the factory and the
        // next-button listener.
        val taskId = intent.getStringExtra("extra_id") ?: ""
        // Only the value 1 selects the wallpaper layout; a missing extra reads as 0.
        val fromWallpaper = intent.getIntExtra("extra_type", 0)
        val viewModel = ViewModelProvider(this, PaintingViewModelFactory(application, taskId))
            .get(PaintingViewModel::class.java)
        viewModel.result.observe(this) { resource ->
            val data = resource?.data as PaintingTask? ?: return@observe
            val resId = if (fromWallpaper == 1) {
                // Wallpaper previews use a fixed, taller frame
                val size = floatArrayOf(250f, 425f)
                val params = previewIV.layoutParams

                if (params != null) {
                    // The dpToPx result is truncated by toInt, so a value such as 437.5 becomes
                    // 437.
                    previewIV.layoutParams.width = DisplayUtils.dpToPx(size[0]).toInt()
                    previewIV.layoutParams.height = DisplayUtils.dpToPx(size[1]).toInt()
                }
                // Setting the params again makes the view request a new layout; changing width and
                // height alone does not.
                previewIV.layoutParams = params
                previewIV.invalidate()
                R.drawable.ic_finish_greet_preview_border_wallpaper
            } else {
                R.drawable.ic_finish_greet_preview_border
            }
            previewBorderView?.setBackgroundResource(resId)
            previewIV.setImageBitmap(data.getFinishImage(this))
        }
        GifLoader.load(titleImage, R.drawable.ic_greet_title)
        val from = intent.getStringExtra("from") ?: ""
        val themeKey = intent.getStringExtra("extra_theme_key") ?: ""
        val moduleKey = intent.getStringExtra("extra_module_key") ?: ""
        val themeName = intent.getStringExtra("extra_theme_name") ?: ""
        val themeBrief = intent.getStringExtra("extra_theme_brief") ?: ""
        val themePreview = intent.getStringExtra("extra_theme_preivew") ?: ""
        // A missing stage reads as -1, distinct from DEFAULT_STAGE.
        val journeyStage = intent.getIntExtra("extra_journey_stage", -1)
        // The listener gets the extras as read here, so later intent changes do not reach it.
        nextButton?.setOnClickListener(
            GreetNextClickListener(
                journeyStage,
                this,
                taskId,
                from,
                fromWallpaper,
                themeKey,
                themeName,
                themeBrief,
                themePreview,
                moduleKey
            )
        )
        EventTrackerHolder.Reporter.reportSimpleEvent("IncentivePage_onCreate")
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The touch is reported with the tag "bolts", and the result of normal dispatch is
        // returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }
}
