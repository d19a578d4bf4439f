/*
 * Handles the result of executing one section of a painting task. On success it updates the reveal
 * view and then runs two local steps in a fixed order: startFinishTask applies the section and
 * redraws, and getCustomExecutor activates groups and rebuilds the lists, the colour info and the
 * task view. When the section is the last one left in the active group, a tinted group-complete
 * animation plays and the second step is handed to a runnable posted 500 ms later. Once the task
 * reports Done, it resets the zoom, produces the finished image and finishes the task; a failed
 * result only shows the full image.
 */
package com.norsalix.art.activity

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixvonix.lib.AnimationColorFilter
import com.ixvonix.lib.ColorDoneAnimatorListener
import com.ixvonix.lib.ColorDoneFilter
import com.ixvonix.lib.ColorFilterCallback
import com.ixvonix.lib.DelayedRunnable
import com.ixvonix.lib.DelayedTaskRunnable
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.EndAction
import com.ixvonix.lib.FinishedTaskCallable
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.AndroidSchedulers
import com.ixvonix.lib.CallableObservable
import com.ixvonix.lib.SectionExecutor
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.Section
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Holds no state of its own. Every read and write goes through activity fields and views, so
 * results must arrive on the main thread.
 */
class SectionResultCallback(
    // 外部类 PaintingTaskActivity 的实例
    private val activity: PaintingTaskActivity
) : SectionExecutor.Callback {

    // 实现回调方法，处理区域执行结果
    override fun onResult(isSuccess: Boolean, section: Section?) {
        // 输出执行结果的日志信息
        DebugLog.logDebug("PaintingTaskActivity", "onResult: $isSuccess")

        // 如果执行结果成功
        if (isSuccess) {
            // 如果当前不是全覆盖状态
            if (!activity.fullReveal) {
                // reveal() is used only outside full-reveal mode. With fullReveal set,
                // showFullImage() is called instead, the same call the failure path makes.
                val ivSectionReveal = activity.ivSectionReveal
                ivSectionReveal.reveal()
            } else {
                // 直接显示完整图像
                val ivSectionReveal = activity.ivSectionReveal
                ivSectionReveal.showFullImage()
            }

            // 执行当前区域并刷新画布
            val startFinishTask = {
                // 如果有区域信息
                if (section != null) {
                    // 获取绘图任务信息，并执行对应的区域
                    val task = activity.paintingTask
                    // Applies the section to the task model when one was given. With a null
                    // section this step only sets needsRefresh and redraws.
                    task?.executeSection(section)
                }
                // 标记需要刷新界面
                activity.needsRefresh = true
                activity.taskView.invalidate()
            }

            // 区域执行后刷新分组、颜色和画布
            val getCustomExecutor = {
                // 获取当前的绘图任务信息
                val task = activity.paintingTask
                if (task != null) {
                    // 检查并激活分组，返回是否成功激活分组
                    val activatedGroup = task.checkActivateGroup(true)
                    // checkActivateGroup(true) returns whether a group became active, and only
                    // then is the activity told. This happens before the section list, group list
                    // and colour info are rebuilt.
                    if (activatedGroup) {
                        activity.markGroupActivated(true)
                    }
                }
                // 刷新区域列表和分组信息
                activity.refreshSectionViews()
                activity.refreshGroupList()
                // 标记需要刷新界面
                activity.needsRefresh = true
                activity.taskView.invalidate()
                // 刷新颜色信息
                activity.refreshColorInfo()
                // 刷新图像显示
                val taskView = activity.taskView
                taskView.refresh()

                // 如果启用了全覆盖模式和自动执行模式
                if (activity.fullReveal && DeveloperActivity.isTestEventMode) {
                    // 随机选择下一个未执行的区域
                    val nextSection = activity.paintingTask?.randomlySelectUnexecutedSection()
                    // Test driver: with both fullReveal and isTestEventMode set, a random
                    // unexecuted section goes back to sectionExecutor with this same callback.
                    // Each success then schedules the next one, until
                    // randomlySelectUnexecutedSection returns null.
                    nextSection?.let { sec ->
                        // 交给区域执行器执行下一个区域
                        val sectionExecutor = activity.sectionExecutor
                        sectionExecutor?.execute(sec, this, activity.fullReveal)
                    }
                }
            }

            // 如果没有当前区域
            if (section == null) {
                // With no section to apply, both steps run back to back and no group-complete
                // animation plays.
                startFinishTask()
                getCustomExecutor()
            } else {
                // 获取当前激活分组及未执行的区域列表
                val task = activity.paintingTask
                // If paintingTask is null here, neither step runs, so this result refreshes
                // nothing.
                task?.let {
                    val activatedGroup = it.activatedGroup
                    // The animation path is taken only when this section is the last unexecuted
                    // one in the active group, that is, when the list holds exactly one entry
                    // whose id equals section.id. Any other size runs both steps at once.
                    val notExecutedSectionList = it.getGroupNotExecutedSectionList(activatedGroup)

                    // 如果当前分组只剩这一个未执行的区域
                    if (notExecutedSectionList.size == 1 && notExecutedSectionList[0].id == section.id) {
                        // 获取 ColorDoneView
                        val colorDoneView = activity.colorDoneView
                        // Each missing piece (no colorDoneView, no on-screen holder, no
                        // delegateColor) makes the code fall back to running both steps
                        // immediately.
                        if (colorDoneView != null) {
                            // 获取当前分组在列表中的位置
                            val groupId = it.sectionGroupSet.toList().indexOfFirst { group -> group.id == activatedGroup }

                            // 获取分组视图的位置信息
                            val locations = IntArray(2)
                            // groupId is the active group's index in the iteration order of
                            // sectionGroupSet, so this relies on that order matching the adapter's
                            // layout positions. A -1 from indexOfFirst, or a row that is not laid
                            // out, gives a null holder.
                            val holder = activity.rvGroupIdList.findViewHolderForLayoutPosition(groupId)
                            if (holder != null) {
                                holder.itemView.getLocationInWindow(locations)

                                // 获取当前分组的代表颜色
                                val delegateColor = it.getSectionGroupById(activatedGroup)?.delegateColor
                                if (delegateColor != null) {
                                    // Lines the animation up with the group's row. For example, a
                                    // row at window x 300 with dpToPx(1f) returning 3 gives
                                    // translationX 297.
                                    colorDoneView.translationX = locations[0] - DisplayUtils.dpToPx(1f)
                                    // 执行当前区域
                                    startFinishTask()

                                    // On this path only startFinishTask runs now.
                                    // getCustomExecutor is not called here; it is wrapped in
                                    // EndAction and posted through DelayedRunnable 500 ms later.
                                    val listener = EndAction(getCustomExecutor)
                                    colorDoneView.reset()

                                    // 设置动画颜色
                                    val colorFilter = LottieProperty.COLOR_FILTER
                                    // Both Lottie key paths, color_done and animations, get a
                                    // COLOR_FILTER value callback built from the group's
                                    // delegateColor.
                                    colorDoneView.addValueCallback(KeyPath("color_done"), colorFilter, ColorFilterCallback(ColorDoneFilter(delegateColor)))
                                    colorDoneView.addValueCallback(KeyPath("animations"), colorFilter, ColorFilterCallback(AnimationColorFilter(delegateColor)))

                                    // 设置动画监听器
                                    val animatorListener = ColorDoneAnimatorListener(colorDoneView)

                                    colorDoneView.addAnimatorListener(animatorListener)

                                    // 延迟后继续后续刷新
                                    colorDoneView.postDelayed(DelayedRunnable(listener, 1), 500L)

                                    // 播放分组完成动画
                                    colorDoneView.visibility = View.VISIBLE
                                    // While the view is VISIBLE, ActivityLayoutManager reports
                                    // that no scrolling is possible in either direction.
                                    colorDoneView.playColorDoneAnimation()

                                    // 在分组列表中选中当前激活分组
                                    activity.groupIdAdapter.selectedGroup = activatedGroup
                                    // Selects the completed group in the list.
                                    // notifyDataSetChanged rebinds every row.
                                    activity.groupIdAdapter.notifyDataSetChanged()
                                } else {
                                    startFinishTask()
                                    getCustomExecutor()
                                }
                            } else {
                                startFinishTask()
                                getCustomExecutor()
                            }
                        } else {
                            startFinishTask()
                            getCustomExecutor()
                        }
                    } else {
                        // 如果当前分组还有多个未执行的区域
                        startFinishTask()
                        getCustomExecutor()
                    }
                }
            }

            // 如果启用了全部执行模式
            if (DeveloperActivity.fastFinishEnabled) {
                // 执行所有区域
                val task = activity.paintingTask
                // Placed before the Done check, so that check sees the effect of executeAllSection
                // on this same result.
                task?.executeAllSection()
            }

            val task = activity.paintingTask
            // Reached on any successful result whose task reports ExecuteStatus.Done, including
            // the null-section path and the deferred-animation path.
            if (task?.executeStatus == ExecuteStatus.Done) {
                // A null id returns from onResult, which skips both the finishing work and the
                // vibration.
                val taskId = activity.paintingTask?.id ?: return

                // Resets the zoom: pendingScale is set to defaultScale, then the reset button's
                // click handler is triggered in code.
                activity.pendingScale = activity.defaultScale
                activity.ivResetScale.performClick()

                // 在后台线程执行，结果切回主线程
                val finishSource = CallableObservable(FinishedTaskCallable(taskId)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // FinishedTaskCallable(taskId) runs on the io scheduler. subscribe() is given no
                // observer, so its result is not consumed here.
                finishSource.observeOn(AndroidSchedulers.mainThread()).subscribe()

                val finishedTask = activity.paintingTask
                finishedTask?.let {
                    activity.finishRequested = true
                    activity.saveRequested = true

                    // Only a getImageState of 0 builds the finished image now. Any other value
                    // hands the work to DelayedTaskRunnable instead.
                    if (activity.getImageState(taskId) == 0) {
                        activity.ivSave.visibility = View.VISIBLE
                        // Type 1 loads an image file from getFinishedImagePath. Every other type
                        // renders one with getFinishImage.
                        if (it.type == 1) {

                            val finishedImagePath = PaintingTask.getFinishedImagePath(
                                activity,
                                taskId
                            )
                            // Skipping both the memory cache and the disk cache makes Glide read
                            // the file at that path as it is now, not an earlier cached copy.
                            Glide.with(activity.applicationContext)
                                .load(finishedImagePath)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .addListener(object : RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        activity.finishTask(
                                            it,
                                            taskId,
                                        )
                                        // Returning false lets Glide continue its normal failure
                                        // handling. The task is still finished, but taskView stays
                                        // visible.
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // On success taskView is hidden and recycled before
                                        // finishTask. Because the listener returns false, Glide
                                        // still puts the drawable into ivSave.
                                        activity.taskView.visibility = View.GONE
                                        activity.taskView.recycle()
                                        activity.finishTask(
                                            it,
                                            taskId,
                                        )
                                        return false
                                    }
                                })
                                .into(activity.ivSave)
                        } else {
                            // 在后台线程生成完成图
                            CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
                                // getFinishImage runs on the IO dispatcher in a scope that is not
                                // tied to the activity lifecycle. The UI part then goes through
                                // lifecycleScope on Main, which is cancelled if the activity is
                                // destroyed.
                                val finishImage = it.getFinishImage(activity)

                                // 在主线程更新 UI
                                activity.lifecycleScope.launch(Dispatchers.Main) {
                                    // A null image still calls finishTask, but taskView stays
                                    // visible and ivSave is left unchanged.
                                    if (finishImage != null) {
                                        activity.ivSave.setImageBitmap(finishImage)
                                        activity.taskView.visibility = View.GONE
                                        activity.taskView.recycle()
                                    }
                                    activity.finishTask(
                                        it,
                                        taskId,
                                    )
                                }
                            }
                        }
                    } else {
                        // Posted 500 ms later on activity.handler. The 10 and the task are passed
                        // to DelayedTaskRunnable unchanged.
                        activity.handler.postDelayed(DelayedTaskRunnable(activity, taskId, 10, it), 500L)
                    }

                    // 标记任务为完成并通知列表
                    activity.isCompleted = true
                    // Runs synchronously in every branch, so isCompleted and the list notification
                    // come before the asynchronous finishTask calls above.
                    activity.notifyTaskChanged(it.id)
                }

                // 开启完成震动时震动
                val context = activity.applicationContext
                val sp = context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                // Vibration is opt-in: prefFinishedVibration in misc_prefs defaults to false.
                if (sp.getBoolean("prefFinishedVibration", false)) {
                    DeviceUtils.vibrate(activity)
                }
            }
        } else {
            // 显示完整图像
            val ivSectionReveal = activity.ivSectionReveal
            // A failed result only shows the full image. No section is applied, nothing is
            // refreshed and the Done check is skipped.
            ivSectionReveal.showFullImage()
        }
    }
}
