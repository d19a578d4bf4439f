/*
 * Fetches the recommended painting-task list for a RecommendViewModel and delivers it to an
 * emitter. subscribe blocks on a Retrofit call and filters briefs by task type according to
 * DeviceFeatures. It then sets status, update time and percentage from ExecuteStateRepository
 * states and drops finished tasks. Next it inserts ad placeholders and an optional transfer card,
 * and passes the same RecTaskBriefList, with its list replaced, to onSuccess. Failed responses,
 * missing data and an empty filtered list go to the emitter's error path instead.
 */
package com.ixvonix.lib;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RecTaskBriefList;
import com.norsalix.art.model.TransferInfo;
import com.norsalix.art.request.CommonApi;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import retrofit2.Response;

public final class RecommendTaskFetcher implements EmitterSource {
    /**
     * Supplies the source string, the ad cache, and the startIndex and interval used for ad
     * placement.
     */
    public final RecommendViewModel owner;

    @Override
    public final void subscribe(final ObservableCallable.Emitter callback) throws IOException {
        final RecommendViewModel recommendHost = this.owner;
        Intrinsics.checkNotNullParameter(recommendHost, "this$0");
        // The Retrofit execute() call below blocks the calling thread until the response arrives,
        // and an IOException from it propagates out of subscribe.
        final CommonApi api = RequestManager.getApi();
        final String source = recommendHost.source;
        FeatureGate.INSTANCE.getClass();
        // The flag is inverted for the request: with ads enabled the second argument is 0, and
        // with ads disabled it is 1.
        int adsEnabled = FeatureFlags.adsEnabled ? 1 : 0;
        final Response<ResultData<RecTaskBriefList>> execute = api.getRecommendTaskList(source, adsEnabled ^ 1).execute();
        if (execute.isSuccessful()) {
            final ResultData<RecTaskBriefList> body2 = execute.body();
            ArrayList<PaintingTaskBrief> taskList = null;
            final RecTaskBriefList body;
            // A missing body, data or full list leaves taskList null, which leads to the onError
            // branch further down.
            if (body2 != null) {
                body = body2.data;
            } else {
                body = null;
            }
            if (body != null) {
                final Iterable<PaintingTaskBrief> fullList = body.getFullList();
                if (fullList != null) {
                    taskList = new ArrayList<>();
                    for (PaintingTaskBrief brief : fullList) {
                        boolean hidden;
                        // Only the first matching DeviceFeatures rule applies. Example: under the
                        // only-0-and-2 rule, briefs of type 0 and 2 stay and a type 1 brief is
                        // hidden; with no rule active every brief is kept.
                        if (DeviceFeatures.isTypeTwoHidden()) {
                            hidden = brief.getTaskType() == 2;
                        } else if (DeviceFeatures.isOnlyTypesZeroAndTwoShown()) {
                            hidden = brief.getTaskType() != 0 && brief.getTaskType() != 2;
                        } else {
                            hidden = DeviceFeatures.isTypesOneAndTwoHidden()
                                    && (brief.getTaskType() == 2 || brief.getTaskType() == 1);
                        }
                        if (!hidden) {
                            taskList.add(brief);
                        }
                    }
                }
            }
            if (taskList != null) {
                final ExecuteStateRepository repository = ExecuteStateRepository.INSTANCE;
                final List<ExecuteState> allStates = ExecuteStateRepository.getExecuteStates();
                final HashSet<Object> seenIds = new HashSet<>();
                final ArrayList<ExecuteState> uniqueStates = new ArrayList<>();
                for (ExecuteState state : allStates) {
                    // HashSet.add returns false for an id already seen, so only the first state
                    // per taskId is kept.
                    if (seenIds.add(state.taskId)) {
                        uniqueStates.add(state);
                    }
                }
                final List<ExecuteState> jigsawStates = Collections.emptyList();
                Intrinsics.checkNotNullExpressionValue(jigsawStates, "emptyList()");
                final HashSet<Object> seenJigsawIds = new HashSet<>();
                final ArrayList<ExecuteState> uniqueJigsawStates = new ArrayList<>();
                for (ExecuteState state : jigsawStates) {
                    if (seenJigsawIds.add(state.taskId)) {
                        uniqueJigsawStates.add(state);
                    }
                }
                // Every remaining brief gets its status, update time and percentage overwritten
                // here, defaulting to None, 0 and 0 when no state matches.
                for (PaintingTaskBrief paintingTaskBrief : taskList) {
                    ExecuteStatus status = ExecuteStatus.None;
                    long lastUpdateTime = 0L;
                    int percentage = 0;
                    // Jigsaw briefs are checked only against uniqueJigsawStates, which is built
                    // from an empty list here, so they keep the defaults.
                    if (!paintingTaskBrief.isJigsaw()) {
                        ExecuteState match = null;
                        for (ExecuteState state : uniqueStates) {
                            if (Intrinsics.areEqual(state.taskId, paintingTaskBrief.getId())) {
                                match = state;
                                break;
                            }
                        }
                        if (match != null) {
                            // match.status must name an ExecuteStatus constant, or valueOf throws
                            // IllegalArgumentException.
                            status = ExecuteStatus.valueOf(match.status);
                            lastUpdateTime = match.updateTime;
                            if (status == ExecuteStatus.Processing && match.executedIds.length() > 0) {
                                // Progress counts the comma-separated executed ids. Example: 3 ids
                                // with totalCount 400 gives 300 / 400 = 0 in integer division,
                                // raised to 1 below; more ids than totalCount, or a totalCount of
                                // 0, leaves the percentage at 0.
                                final List pieces = StringsKt.split(match.executedIds, new String[]{","});
                                if (match.totalCount > 0 && pieces.size() <= match.totalCount) {
                                    percentage = pieces.size() * 100 / match.totalCount;
                                    // A started task never shows 0%
                                    if (percentage == 0) {
                                        percentage = 1;
                                    }
                                }
                            }
                        }
                    } else {
                        for (ExecuteState state : uniqueJigsawStates) {
                            if (Intrinsics.areEqual(state.taskId, paintingTaskBrief.getId())) {
                                throw new RuntimeException("Should not be here");
                            }
                        }
                    }
                    // Jigsaw fields are reset on every brief, jigsaw or not.
                    paintingTaskBrief.setJigsawPiecesResId(0);
                    paintingTaskBrief.setJigsawIsRotate(false);
                    paintingTaskBrief.setJigsawIsLandscape(false);
                    paintingTaskBrief.setExecuteStatus(status);
                    paintingTaskBrief.setLastUpdateTime(lastUpdateTime);
                    paintingTaskBrief.setPercentage(percentage);
                }
                boolean showAds = false;
                // An empty list after filtering is reported as an error rather than as an empty
                // success.
                if (taskList.isEmpty()) {
                    LogUtils.emitError("list is empty", callback);
                } else {
                    final ArrayList<PaintingTaskBrief> unfinished = new ArrayList<>();
                    for (PaintingTaskBrief brief : taskList) {
                        // Finished tasks are dropped from the output, but taskList still holds
                        // them, and its size is what the ad check below compares against.
                        if (brief.getExecuteStatus() != ExecuteStatus.Done) {
                            unfinished.add(brief);
                        }
                    }
                    final ArrayList<PaintingTaskBrief> outputList = CollectionsKt.s0(unfinished);
                    FeatureGate.INSTANCE.getClass();
                    // Ads are placed only when the feature flag is on and the view model has an ad
                    // cache holding at least one ad.
                    if (FeatureFlags.adsEnabled) {
                        final AdCache adCache = recommendHost.adCache;
                        if (adCache != null) {
                            showAds = !adCache.ads.isEmpty();
                        }
                    }
                    if (showAds) {
                        // Placeholder entries are inserted every interval items after the start index
                        if (recommendHost.interval > 0 && taskList.size() > recommendHost.startIndex + recommendHost.interval) {
                            final int size = outputList.size();
                            final int startIndex = recommendHost.startIndex;
                            final int interval = recommendHost.interval;
                            // Slots are inserted from the highest index downward, so one insertion
                            // does not shift the positions still to fill. Example: 10 items,
                            // startIndex 2 and interval 3 give 2 + 8 / 3 * 3 = 8, so slots go in
                            // at 8 and then 5; the block below adds the slot at startIndex.
                            int index = startIndex + (size - startIndex) / interval * interval;
                            // When outputList is shorter than startIndex, the quotient truncates
                            // toward zero and index can pass the end; stepping back one interval
                            // drops it below startIndex, so the loop adds nothing.
                            if (index > outputList.size()) {
                                index -= recommendHost.interval;
                            }
                            for (; index > recommendHost.startIndex; index -= recommendHost.interval) {
                                outputList.add(index, briefOfType(3));
                            }
                        }
                        final int startIndex = recommendHost.startIndex;
                        if (startIndex > 0) {
                            // The first slot goes at startIndex, clamped to the list end when the
                            // list is shorter.
                            outputList.add(startIndex > outputList.size() ? outputList.size() : recommendHost.startIndex, briefOfType(3));
                        }
                    }
                    final TransferInfo info = new TransferInfo();
                    info.setTransferImg(body.getTransferImg());
                    info.setTransferUrl(body.getTransferUrl());
                    info.setTransferIndex(body.getTransferIndex());
                    // info.isEnable() decides whether the card is added; transferIndex must lie
                    // between 0 and the list size, since ArrayList.add throws otherwise.
                    if (!taskList.isEmpty() && info.isEnable()) {
                        final int transferIndex = info.getTransferIndex();
                        final PaintingTaskBrief transferBrief = briefOfType(6);
                        transferBrief.setTransferImg(info.getTransferImg());
                        transferBrief.setTransferUrl(info.getTransferUrl());
                        final AnalyticsUnit unit = AnalyticsUnit.UNIT;
                        outputList.add(transferIndex, transferBrief);
                    }
                    // The response object is reused: its full list is replaced by the filtered,
                    // annotated list before it is emitted.
                    body.setFullList(outputList);
                    callback.onSuccess(body);
                }
            } else {
                // Reached when the body, its data or its full list was missing; the error carries
                // the HTTP message even though the call succeeded.
                callback.onError(new Throwable(execute.message()));
            }
        } else {
            callback.onError(new Throwable(execute.message()));
        }
    }

    /** A placeholder entry of the list: an ad slot (type 3) or the transfer card (type 6). */
    private static PaintingTaskBrief briefOfType(int taskType) {
        PaintingTaskBrief brief = new PaintingTaskBrief();
        brief.setTaskType(taskType);
        return brief;
    }

    public RecommendTaskFetcher(RecommendViewModel owner) {
        this.owner = owner;
    }
}
