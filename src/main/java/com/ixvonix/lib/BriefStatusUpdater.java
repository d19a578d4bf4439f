/*
 * Fills in the execution status, last update time, progress percentage and daily badge flags of
 * every brief in a paged list, then hands the list to an emitter. Stored execute states are read
 * from ExecuteStateRepository and cut down to the first one per task id, and each non-jigsaw brief
 * is matched against them by id. Jigsaw briefs are checked against an empty list, so they keep the
 * default status. The briefs are changed in place, and a null or empty list is reported through
 * LogUtils.emitError instead of onSuccess.
 */
package com.ixvonix.lib;

import androidx.paging.PagedList;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class BriefStatusUpdater implements EmitterSource {

    public final PagedList<PaintingTaskBrief> briefList;

    public BriefStatusUpdater(PagedList<PaintingTaskBrief> pagedList) {
        this.briefList = pagedList;
    }

    @Override
    public final void subscribe(ObservableCallable.Emitter emitter) {
        PagedList<PaintingTaskBrief> briefList = this.briefList;
        List<ExecuteState> states = ExecuteStateRepository.getExecuteStates();
        HashSet<Object> seenIds = new HashSet<>();
        ArrayList<ExecuteState> runningStates = new ArrayList<>();
        for (ExecuteState state : states) {
            // HashSet.add returns false for an id already seen, so only the first state for each
            // task id is kept and later duplicates are dropped.
            if (seenIds.add(state.taskId)) {
                runningStates.add(state);
            }
        }
        // Jigsaw tasks have no tracked states, so this list stays empty.
        List<ExecuteState> emptyList = Collections.emptyList();
        Intrinsics.checkNotNullExpressionValue(emptyList, "emptyList()");
        HashSet<Object> seenJigsawIds = new HashSet<>();
        ArrayList<ExecuteState> jigsawStates = new ArrayList<>();
        for (ExecuteState state : emptyList) {
            if (seenJigsawIds.add(state.taskId)) {
                jigsawStates.add(state);
            }
        }
        // Both preference sets are read once per subscribe call, before the loop, and each brief
        // is then looked up in them by id.
        HashSet lightBadgeIds = SetPrefsKt.getStringSet("prefHalloweenDailyLightBadgeIdSet");
        HashSet unlockTaskIds = SetPrefsKt.getStringSet("prefHalloweenDailyUnlockTaskIdSet");
        if (briefList != null) {
            for (PaintingTaskBrief brief : briefList) {
                // These are the defaults for a brief with no matching state: status None, time 0
                // and 0 percent.
                ExecuteStatus executeStatus = ExecuteStatus.None;
                long lastUpdateTime = 0L;
                int percentage = 0;
                if (!brief.isJigsaw()) {
                    ExecuteState matched = null;
                    for (ExecuteState state : runningStates) {
                        if (Intrinsics.areEqual(state.taskId, brief.getId())) {
                            matched = state;
                            break;
                        }
                    }
                    if (matched != null) {
                        // Enum valueOf throws IllegalArgumentException if the stored status text
                        // matches no ExecuteStatus constant.
                        executeStatus = ExecuteStatus.valueOf(matched.status);
                        lastUpdateTime = matched.updateTime;
                        if (executeStatus == ExecuteStatus.Processing && matched.executedIds.length() > 0) {
                            List finished = StringsKt.split(matched.executedIds, new String[]{","});
                            // Example: 3 listed ids out of a total of 400 gives 300 / 400 = 0 by
                            // integer division, which is raised to 1 below, and 5 out of 10 gives
                            // 50. If more ids are listed than totalCount, or totalCount is 0, the
                            // percentage stays 0.
                            if (matched.totalCount > 0 && finished.size() <= matched.totalCount) {
                                percentage = finished.size() * 100 / matched.totalCount;
                                // Started tasks never show 0 percent.
                                if (percentage == 0) {
                                    percentage = 1;
                                }
                            }
                        }
                    }
                } else {
                    for (ExecuteState state : jigsawStates) {
                        if (Intrinsics.areEqual(state.taskId, brief.getId())) {
                            throw new RuntimeException("Should not be here");
                        }
                    }
                }
                // Each brief sets only one of the two badge flags, chosen by whether it is a daily
                // badge task.
                if (brief.isDailyBadgeTask()) {
                    brief.setLightBadge(lightBadgeIds.contains(brief.getId()));
                } else {
                    brief.setUnlockDailyBadge(unlockTaskIds.contains(brief.getId()));
                }
                // The jigsaw fields are reset on every brief, whether it is a jigsaw or not.
                brief.setJigsawPiecesResId(0);
                brief.setJigsawIsRotate(false);
                brief.setJigsawIsLandscape(false);
                brief.setExecuteStatus(executeStatus);
                brief.setLastUpdateTime(lastUpdateTime);
                brief.setPercentage(percentage);
            }
        }
        // The check runs after the loop, so a non-empty list is emitted with all its briefs
        // already updated.
        if (briefList == null || briefList.isEmpty()) {
            LogUtils.emitError("list is empty", emitter);
        } else {
            emitter.onSuccess(briefList);
        }
    }
}
