/*
 * Fills in each resource of a badge with its saved execution progress, then hands the badge back
 * through the callback. apply reads every stored ExecuteState once, keeps one row per taskId, and
 * for each non-jigsaw resource copies over the status, update time and a progress percentage. It
 * also clears the resource's jigsaw fields. Done and Processing resources are reported to
 * PaintingDataManager against the badge's stored info. When that info is missing, a sampled
 * non-fatal exception goes to Crashlytics. The owner's badge is set before onSuccess fires.
 */
package com.ixvonix.lib

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.model.Badge
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.util.Collections
import kotlin.random.Random

class BadgeResourceExecutor(val badge: Badge, val owner: BadgeResource) : ResultTask {
    override fun apply(callback: SingleResult.Emitter) {
        val resInfoList = ExecuteStateRepository.getExecuteStates()
        // distinctBy keeps the first row seen for each taskId, so if the repository returns
        // duplicates, the earlier one decides the status.
        val resInfoJigsawMap = resInfoList.distinctBy { it.taskId }
        val jigsawConImgInfoList = Collections.emptyList<ExecuteState>()
        val jigsawConImgInfoMap = jigsawConImgInfoList.distinctBy { it.taskId }

        for (abstractPaintingTaskBrief in badge.resList) {
            var status = ExecuteStatus.None
            var lastUpdateTime: Long = 0
            var percentage = 0
            if (!abstractPaintingTaskBrief.isJigsaw) {
                val resInfo = resInfoJigsawMap.firstOrNull { it.taskId == abstractPaintingTaskBrief.id }
                if (resInfo != null) {
                    // valueOf throws IllegalArgumentException if the stored status string is not
                    // an ExecuteStatus name, and that aborts the whole apply.
                    status = ExecuteStatus.valueOf(resInfo.status)
                    lastUpdateTime = resInfo.updateTime
                    if (status == ExecuteStatus.Processing && resInfo.executedIds.isNotEmpty()) {
                        val count = resInfo.executedIds.split(",").size
                        if (resInfo.totalCount > 0 && count <= resInfo.totalCount) {
                            // Integer division truncates, so 1 of 200 executed ids gives 0, which
                            // is raised to 1 so a started task never shows 0%. 3 of 7 gives 42.
                            percentage = (100 * count / resInfo.totalCount)
                            if (percentage == 0) {
                                percentage = 1
                            }
                        }
                    }
                }
            } else {
                for (conImgInfo in jigsawConImgInfoMap) {
                    if (conImgInfo.taskId == abstractPaintingTaskBrief.id) throw RuntimeException("Should not be here")
                }
            }

            abstractPaintingTaskBrief.jigsawPiecesResId = 0
            abstractPaintingTaskBrief.jigsawIsRotate = false
            abstractPaintingTaskBrief.jigsawIsLandscape = false
            abstractPaintingTaskBrief.executeStatus = status
            abstractPaintingTaskBrief.lastUpdateTime = lastUpdateTime
            abstractPaintingTaskBrief.percentage = percentage

            val badgeInfo = PaintingDataManager.getBadgeInfo(badge.id)
            if (badgeInfo != null) {
                when (status) {
                    ExecuteStatus.Done -> PaintingDataManager.onResourceDone(badgeInfo, abstractPaintingTaskBrief.id)
                    ExecuteStatus.Processing -> PaintingDataManager.onResourceProcessing(badgeInfo, abstractPaintingTaskBrief.id)
                    else -> {
                    }
                }
            } else {
                val exception = RuntimeException("BadgeResource " + owner.resourceId + ", cannot find badgeInfo in db")
                val manager = FirebaseRemoteConfigManager.getInstance()
                // The ratio is a percentage, and zero or a negative value means report every time.
                var ratio = manager.getLong("non_fatal_report_ratio", manager.defaults["non_fatal_report_ratio"] as Long)
                if (ratio <= 0L) {
                    ratio = 100L
                }
                // nextInt(0, 100) returns 0..99, so a ratio of 100 always records and a ratio of
                // 30 records about 30% of misses.
                if (ratio.toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        }
        // The badge is stored on the owner before the callback, so listeners reading owner.badge
        // see the updated resources.
        owner.badge = badge
        callback.onSuccess(badge)
    }
}
