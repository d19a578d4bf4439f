/*
 * Builds one of two results and sends it to an emitter, with the `kind` field choosing the job and
 * `payload` and `owner` cast to match it. For kind 0 it merges the locally stored execute states
 * into the tasks of a card event response. It then records finished and unlocked task ids into the
 * card info cached in a shared map keyed by event id, reconciles the cached task list with the
 * response, and emits the response object. Any other kind filters a news list by the owner's
 * supported types and marks hearts, claimed rewards and jigsaw painting progress from preferences
 * and stored states. It then emits the list, or reports an error when nothing is left.
 */
package com.ixvonix.lib;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.CardEventResponse;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.NewsReward;
import com.norsalix.art.model.PaintingTaskBrief;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CardEventSyncTask implements EmitterSource {
    /**
     * Selects the branch in subscribe: 0 runs the card event sync, and every other value runs the
     * news preparation.
     */
    public final int kind;
    /**
     * Kind 0 casts this to a CardEventResponse; other kinds cast it to a list of NewsInfo.
     */
    public final Object payload;
    /**
     * Kind 0 casts this to a CardEventRepository; other kinds cast it to a NewsRepository, whose
     * supported types drive the news filter.
     */
    public final Object owner;

    /**
     * Stores the three values unchecked; a payload or owner of the wrong type for the kind fails
     * with a ClassCastException only when subscribe runs.
     */
    public CardEventSyncTask(int kind, Object payload, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void subscribe(ObservableCallable.Emitter emitter) throws IOException {
        switch (this.kind) {
            case 0: {
                CardEventResponse eventInfo = (CardEventResponse) this.payload;
                CardEventRepository this$0 = (CardEventRepository) this.owner;
                Intrinsics.checkNotNullParameter(eventInfo, "$eventInfo");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                PaintingTaskStore store = PaintingTaskStore.INSTANCE;
                // Reads the stored execute states once for the whole response loop. States whose
                // taskId was already seen are dropped, because HashSet.add returns false for a
                // repeat.
                List myExecuteStateList = ExecuteStateRepository.getExecuteStates();
                // keep only the first state of each task id
                HashSet<String> seen = new HashSet<>();
                ArrayList<ExecuteState> uniqueStates = new ArrayList<>();
                for (Object obj : myExecuteStateList) {
                    ExecuteState it = (ExecuteState) obj;
                    if (seen.add(it.taskId)) {
                        uniqueStates.add(it);
                    }
                }
                Iterable myJigsawExecuteStateList = Collections.emptyList();
                Intrinsics.checkNotNullExpressionValue(myJigsawExecuteStateList, "emptyList()");
                HashSet<String> seen2 = new HashSet<>();
                ArrayList<ExecuteState> uniqueJigsawStates = new ArrayList<>();
                for (Object obj : myJigsawExecuteStateList) {
                    ExecuteState it = (ExecuteState) obj;
                    if (seen2.add(it.taskId)) {
                        uniqueJigsawStates.add(it);
                    }
                }
                ArrayList<String> recordTaskFinishList = new ArrayList<>();
                ArrayList<String> recordTaskUnlockedList = new ArrayList<>();
                // When the response has no card info or no resource list, the loop is skipped and
                // both id lists stay empty, so the later recording calls receive empty lists.
                CardEventInfo cardEventInfo = eventInfo.getCardEventInfo();
                List<PaintingTaskBrief> resList2;
                if (cardEventInfo != null && (resList2 = cardEventInfo.getResList()) != null) {
                    for (PaintingTaskBrief task : resList2) {
                        // Defaults used for a task with no stored state: status None, time 0,
                        // progress 0.
                        long last_update_time = 0;
                        int percentage = 0;
                        ExecuteStatus status = ExecuteStatus.None;
                        if (!task.isJigsaw()) {
                            for (ExecuteState state : uniqueStates) {
                                if (Intrinsics.areEqual(state.taskId, task.getId())) {
                                    // ExecuteStatus.valueOf throws IllegalArgumentException if the
                                    // stored status string is not exactly a constant name.
                                    status = ExecuteStatus.valueOf(state.status);
                                    last_update_time = state.updateTime;
                                    // Progress is computed only for Processing states that have
                                    // executed ids. Any other status keeps percentage 0.
                                    if (status == ExecuteStatus.Processing && state.executedIds.length() > 0) {
                                        List executeIds = StringExtensions.split(state.executedIds, new String[]{","});
                                        // The guards keep the division safe and the result within
                                        // 0..100. Worked example: "a,b,c" splits into 3 ids, and
                                        // with totalCount 7 this gives 300 / 7 = 42.
                                        if (state.totalCount > 0 && executeIds.size() <= state.totalCount) {
                                            percentage = executeIds.size() * 100 / state.totalCount;
                                            // Integer division can round small progress down to
                                            // zero, for example 1 id of 200 gives 100 / 200 = 0.
                                            // Forcing 1 keeps a started task distinguishable from
                                            // an untouched one.
                                            if (percentage == 0) {
                                                percentage = 1;
                                            }
                                        }
                                    }
                                    // Only the first matching state is used; the dedup above
                                    // already guarantees at most one per id.
                                    break;
                                }
                            }
                        } else {
                            Iterator<ExecuteState> it3 = uniqueJigsawStates.iterator();
                            while (it3.hasNext()) {
                                if (Intrinsics.areEqual(it3.next().taskId, task.getId())) {
                                    throw new RuntimeException("Should not be here");
                                }
                            }
                        }
                        // Every response task has its jigsaw fields reset before status is
                        // applied. The cached copy later pulls these reset values through the copy
                        // loop.
                        task.setJigsawPiecesResId(0);
                        task.setJigsawIsRotate(false);
                        task.setJigsawIsLandscape(false);
                        task.setExecuteStatus(status);
                        task.setLastUpdateTime(last_update_time);
                        task.setPercentage(percentage);
                        // A Processing task at 100 percent is promoted to Done, for example 5
                        // executed ids of 5 total.
                        if (task.getPercentage() == 100 && task.getExecuteStatus() == ExecuteStatus.Processing) {
                            task.setExecuteStatus(ExecuteStatus.Done);
                        }
                        // The contains check stops a task id that appears twice in the response
                        // from being recorded twice.
                        if (task.getExecuteStatus() == ExecuteStatus.Done && !recordTaskFinishList.contains(task.getId())) {
                            recordTaskFinishList.add(task.getId());
                        }
                        // Preview images are copied from the painting task store only for tasks
                        // that have a stored state. Untouched tasks keep the previews from the
                        // response.
                        if (task.getExecuteStatus() != ExecuteStatus.None) {
                            PaintingTaskStore store2 = PaintingTaskStore.INSTANCE;
                            PaintingTaskBrief myResult2 = PaintingTaskStore.findTaskBrief(task.getId());
                            if (myResult2 != null) {
                                task.setPreviewClean(myResult2.getPreviewClean());
                                task.setPreview(myResult2.getPreview());
                                task.setPreviewFinish(myResult2.getPreviewFinish());
                            }
                        }
                        // Both Processing and Done count as unlocked, so every finished id is also
                        // recorded as unlocked.
                        if ((task.getExecuteStatus() == ExecuteStatus.Processing || task.getExecuteStatus() == ExecuteStatus.Done) && !recordTaskUnlockedList.contains(task.getId())) {
                            recordTaskUnlockedList.add(task.getId());
                        }
                    }
                }
                CardEventInfo cardEventInfo2 = eventInfo.getCardEventInfo();
                String eventId;
                if (cardEventInfo2 != null) {
                    eventId = cardEventInfo2.getId();
                } else {
                    eventId = null;
                }
                CardEventInfo infoFromResponse = cardEventInfo2;
                // The event is handled in one of two ways. If the event id is already cached, the
                // cached copy receives the finished and unlocked lists and takes status fields
                // from the response. Otherwise the response's own card info is initialised, given
                // the lists, and becomes the cached entry.
                if (infoFromResponse != null && eventId != null) {
                    if (CardEventInfo.Companion.getCardInfoMap().containsKey(eventId)) {
                        CardEventInfo cardSaveInfo = CardEventInfo.Companion.getCardInfoMap().get(eventId);
                        if (cardSaveInfo != null) {
                            cardSaveInfo.recordTaskFinished(recordTaskFinishList);
                            cardSaveInfo.recordTaskUnlocked(recordTaskUnlockedList);
                            // For each cached task, a linear scan finds the response task with the
                            // same id. Cached tasks with no counterpart keep their old values.
                            for (PaintingTaskBrief task2 : cardSaveInfo.getResList()) {
                                CardEventInfo responseInfo = eventInfo.getCardEventInfo();
                                List<PaintingTaskBrief> resList;
                                PaintingTaskBrief myResult3 = null;
                                if (responseInfo != null && (resList = responseInfo.getResList()) != null) {
                                    Iterator<PaintingTaskBrief> iterator4 = resList.iterator();
                                    while (true) {
                                        if (!iterator4.hasNext()) {
                                            break;
                                        }
                                        PaintingTaskBrief next = iterator4.next();
                                        if (Intrinsics.areEqual(task2.getId(), next.getId())) {
                                            myResult3 = next;
                                            break;
                                        }
                                    }
                                    PaintingTaskBrief task2FromResponse = myResult3;
                                    if (task2FromResponse != null) {
                                        task2.setJigsawPiecesResId(task2FromResponse.getJigsawPiecesResId());
                                        task2.setJigsawIsRotate(task2FromResponse.getJigsawIsRotate());
                                        task2.setJigsawIsLandscape(task2FromResponse.getJigsawIsLandscape());
                                        task2.setExecuteStatus(task2FromResponse.getExecuteStatus());
                                        task2.setLastUpdateTime(task2FromResponse.getLastUpdateTime());
                                        task2.setPercentage(task2FromResponse.getPercentage());
                                    }
                                }
                            }
                        }
                    } else {
                        // init is called before the id lists are recorded, so the recording is
                        // applied to the initialised object that then goes into the shared map.
                        infoFromResponse.init();
                        infoFromResponse.recordTaskFinished(recordTaskFinishList);
                        infoFromResponse.recordTaskUnlocked(recordTaskUnlockedList);
                        CardEventInfo.Companion.getCardInfoMap().put(eventId, infoFromResponse);
                    }
                }
                ArrayList<PaintingTaskBrief> arrayList = null;
                CardEventInfo cardEventInfo3 = eventInfo.getCardEventInfo();
                String id2 = null;
                if (cardEventInfo3 != null) {
                    id2 = cardEventInfo3.getId();
                }
                // The reconciliation below runs only for a non-empty event id. By this point that
                // id is always present in the cached map, because the block above inserts it when
                // missing.
                if (id2 != null && id2.length() != 0) {
                    Map<String, CardEventInfo> cardInfoMap = CardEventInfo.Companion.getCardInfoMap();
                    CardEventInfo cardEventInfo4 = eventInfo.getCardEventInfo();
                    CardEventInfo cardSaveInfo2 = cardInfoMap.get(cardEventInfo4 == null ? null : cardEventInfo4.getId());
                    if (cardSaveInfo2 != null) {
                        CardEventInfo cardEventInfo5 = eventInfo.getCardEventInfo();
                        List<PaintingTaskBrief> resList;
                        // Reconciliation happens only when the response list is an ArrayList,
                        // because that same list object is later stored into the cached info and
                        // the response. Any other List type skips this step and leaves arrayList
                        // null.
                        ArrayList<PaintingTaskBrief> cardResList = (cardEventInfo5 == null || (resList = cardEventInfo5.getResList()) == null) ? null : resList instanceof ArrayList ? (ArrayList<PaintingTaskBrief>) resList : null;
                        if (cardResList != null) {
                            ArrayList<String> hasTaskMissArray = new ArrayList<>();
                            ArrayList<String> hasTaskAdd = new ArrayList<>();
                            // Walks the cached task id list in saved order and looks up each id in
                            // the response list.
                            List<String> resultList = cardSaveInfo2.getCardEventSaveInfo().getTaskIdList();
                            for (String str : resultList) {
                                Object myResult;
                                if (cardResList.isEmpty()) {
                                    myResult = null;
                                } else {
                                    Iterator<PaintingTaskBrief> iterator5 = cardResList.iterator();
                                    while (true) {
                                        if (!iterator5.hasNext()) {
                                            myResult = null;
                                            break;
                                        }
                                        myResult = iterator5.next();
                                        PaintingTaskBrief it4 = (PaintingTaskBrief) myResult;
                                        if (Intrinsics.areEqual(it4.getId(), str)) {
                                            break;
                                        }
                                    }
                                }
                                // This flag is true when the saved id is missing from the
                                // response. A missing id is kept for repair only if it was
                                // previously unlocked.
                                boolean isHasTask = myResult == null;
                                if (isHasTask) {
                                    if (cardSaveInfo2.getCardEventSaveInfo().getUnlockedTaskIdList().indexOf(str) != -1) {
                                        hasTaskMissArray.add(str);
                                    }
                                } else {
                                    hasTaskAdd.add(str);
                                }
                            }
                            // Repair runs only when some unlocked task disappeared from the
                            // response. The execute states are re-read and deduped because that
                            // step may happen long after the first read.
                            if (!hasTaskMissArray.isEmpty()) {
                                PaintingTaskStore store4 = PaintingTaskStore.INSTANCE;
                                List myExecuteStateList2 = ExecuteStateRepository.getExecuteStates();
                                HashSet<String> seen3 = new HashSet<>();
                                ArrayList<ExecuteState> uniqueStates2 = new ArrayList<>();
                                for (Object obj : myExecuteStateList2) {
                                    ExecuteState it5 = (ExecuteState) obj;
                                    if (seen3.add(it5.taskId)) {
                                        uniqueStates2.add(it5);
                                    }
                                }
                                Iterator<String> iterator7 = hasTaskMissArray.iterator();
                                while (iterator7.hasNext()) {
                                    String task2Id = iterator7.next();
                                    // Progress for the missing task is rebuilt with the same rules
                                    // as the first pass: status from the stored state, percentage
                                    // from executed ids over totalCount, and a minimum of 1.
                                    ExecuteStatus status2 = ExecuteStatus.None;
                                    Iterator<ExecuteState> stateIterator = uniqueStates2.iterator();
                                    long last_update_time2 = 0;
                                    int percentage2 = 0;
                                    while (stateIterator.hasNext()) {
                                        ExecuteState executeState = stateIterator.next();
                                        if (Intrinsics.areEqual(executeState.taskId, task2Id)) {
                                            status2 = ExecuteStatus.valueOf(executeState.status);
                                            last_update_time2 = executeState.updateTime;
                                            if (status2 == ExecuteStatus.Processing && executeState.executedIds.length() > 0) {
                                                List executeIds2 = StringExtensions.split(executeState.executedIds, new String[]{","});
                                                if (executeState.totalCount > 0 && executeIds2.size() <= executeState.totalCount) {
                                                    percentage2 = executeIds2.size() * 100 / executeState.totalCount;
                                                    if (percentage2 == 0) {
                                                        percentage2 = 1;
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                    }
                                    // The missing id's position in the saved list is used as an
                                    // index into the response list, so the response task in the
                                    // same slot stands in for it. Example: saved [a,b,c], response
                                    // [a,x,c], with b missing and unlocked, gives index 1, which
                                    // points at x.
                                    int taskIndex = cardSaveInfo2.getCardEventSaveInfo().getTaskIdList().indexOf(task2Id);
                                    boolean lastUpdate = true;
                                    // A task with no stored state, or one that is Processing with
                                    // zero computed progress, counts as having no progress worth
                                    // restoring.
                                    if (status2 == ExecuteStatus.None || (status2 == ExecuteStatus.Processing && percentage2 == 0)) {
                                        lastUpdate = false;
                                    }
                                    if (lastUpdate) {
                                        // The bounds check skips the repair when the saved list is
                                        // longer than the response list.
                                        if (taskIndex != -1 && taskIndex >= 0 && taskIndex < cardResList.size()) {
                                            // With progress, the response task in that slot is
                                            // overwritten in place: it takes the saved id, status,
                                            // time and percentage, and is promoted to Done at 100
                                            // percent. In the example, x becomes b with b's
                                            // progress.
                                            PaintingTaskBrief task3 = cardResList.get(taskIndex);
                                            task3.setId(task2Id);
                                            task3.setExecuteStatus(status2);
                                            task3.setLastUpdateTime(last_update_time2);
                                            task3.setPercentage(percentage2);
                                            if (task3.getPercentage() == 100 && task3.getExecuteStatus() == ExecuteStatus.Processing) {
                                                task3.setExecuteStatus(ExecuteStatus.Done);
                                            }
                                            if (!cardSaveInfo2.getCardEventSaveInfo().getUnlockedTaskIdList().contains(cardResList.get(taskIndex).getId())) {
                                                cardSaveInfo2.getCardEventSaveInfo().getUnlockedTaskIdList().remove(task2Id);
                                                cardSaveInfo2.getCardEventSaveInfo().getUnlockedTaskIdList().add(cardResList.get(taskIndex).getId());
                                                cardSaveInfo2.save();
                                            }
                                            PaintingTaskStore store5 = PaintingTaskStore.INSTANCE;
                                            // Previews are looked up by the restored id, so the
                                            // slot shows the saved task's images rather than the
                                            // replaced task's.
                                            PaintingTaskBrief myResult4 = PaintingTaskStore.findTaskBrief(task2Id);
                                            if (myResult4 != null) {
                                                task3.setPreviewClean(myResult4.getPreviewClean());
                                                task3.setPreview(myResult4.getPreview());
                                                task3.setPreviewFinish(myResult4.getPreviewFinish());
                                            }
                                        }
                                    } else if (taskIndex != -1 && taskIndex >= 0 && taskIndex < cardResList.size() && !cardSaveInfo2.getCardEventSaveInfo().getUnlockedTaskIdList().contains(cardResList.get(taskIndex).getId())) {
                                        cardSaveInfo2.getCardEventSaveInfo().getUnlockedTaskIdList().remove(task2Id);
                                        cardSaveInfo2.getCardEventSaveInfo().getUnlockedTaskIdList().add(cardResList.get(taskIndex).getId());
                                        cardSaveInfo2.save();
                                    }
                                }
                                // The cached task id list is rebuilt from the response list's
                                // order after the repairs, so the next sync compares against the
                                // current layout.
                                ArrayList<String> taskIdList = new ArrayList<>(CollectionExtensions.sizeOrDefault(cardResList, 10));
                                Iterator<PaintingTaskBrief> iterator8 = cardResList.iterator();
                                while (iterator8.hasNext()) {
                                    taskIdList.add(iterator8.next().getId());
                                }
                                cardSaveInfo2.updateTaskIdList(taskIdList);
                                cardSaveInfo2.setResList(cardResList);
                                // arrayList is set only when repair ran, so the write-back below
                                // happens only after a repair.
                                arrayList = cardResList;
                            }
                        }
                        // The repaired list is put back into the response unless it is empty,
                        // which keeps the response's own list in that case.
                        if (arrayList != null && !arrayList.isEmpty()) {
                            CardEventInfo cardEventInfo6 = eventInfo.getCardEventInfo();
                            if (cardEventInfo6 != null) {
                                cardEventInfo6.setResList(arrayList);
                            }
                        }
                    }
                }
                // Emits the same response object that was passed in, now mutated in place. Callers
                // see every status and preview change on it.
                emitter.emit(eventInfo);
                return;
            }
            default: {
                List<? extends NewsInfo> list = (List) this.payload;
                NewsRepository this$02 = (NewsRepository) this.owner;
                int mode = NewsRepository.mode;
                Intrinsics.checkNotNullParameter(list, "$list");
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The preference holds a JSON array of news ids. When it is missing, "[]" is
                // parsed instead, which gives an empty list.
                String rawData = SetPrefsKt.getString("prefNewsHeartList");
                List<String> heartList = LoganSquare.parseList(rawData == null ? "[]" : rawData, String.class);
                ArrayList<NewsInfo> result = new ArrayList<>();
                for (NewsInfo newsInfo : list) {
                    // Keeps, in input order, only the items whose type is in the owner's supported
                    // type list. Every later step works on this filtered list.
                    if (((List) this$02.supportedTypes.getValue()).contains(newsInfo.getType())) {
                        result.add(newsInfo);
                    }
                }
                Iterator<NewsInfo> iterator9 = result.iterator();
                while (iterator9.hasNext()) {
                    NewsInfo newsInfo2 = iterator9.next();
                    // A hearted item's like count is raised by one, so the shown total includes
                    // this user's heart, for example 10 becomes 11.
                    newsInfo2.setHeart(heartList.contains(newsInfo2.getId()));
                    if (newsInfo2.isHeart()) {
                        newsInfo2.setLike(newsInfo2.getLike() + 1);
                    }
                }
                ArrayList<NewsInfo> allRewards = new ArrayList<>();
                for (NewsInfo rewardNews : result) {
                    // The reward preference is read only when at least one item of type 9 is
                    // present. An item whose reward is null is skipped.
                    if (rewardNews.getType() == 9) {
                        allRewards.add(rewardNews);
                    }
                }
                if (!allRewards.isEmpty()) {
                    String l = SetPrefsKt.getString("prefNewsGetRewardList");
                    List<String> myRewardList = LoganSquare.parseList(l == null ? "[]" : l, String.class);
                    Iterator<NewsInfo> iterator10 = allRewards.iterator();
                    while (iterator10.hasNext()) {
                        NewsInfo next2 = iterator10.next();
                        NewsReward reward2 = next2.getReward();
                        if (reward2 != null) {
                            // alreadyGet is true when the item's id is in the stored list of
                            // claimed rewards.
                            reward2.setAlreadyGet(myRewardList.contains(next2.getId()));
                        }
                    }
                }
                ArrayList<NewsInfo> allJigsaws = new ArrayList<>();
                for (NewsInfo jigsawNews : result) {
                    // Items of type 1 carry a painting brief that receives progress from the
                    // stored execute states.
                    if (jigsawNews.getType() == 1) {
                        allJigsaws.add(jigsawNews);
                    }
                }
                if (!allJigsaws.isEmpty()) {
                    PaintingTaskStore store6 = PaintingTaskStore.INSTANCE;
                    List myExecuteStateList3 = ExecuteStateRepository.getExecuteStates();
                    HashSet<String> seen4 = new HashSet<>();
                    ArrayList<ExecuteState> uniqueStates3 = new ArrayList<>();
                    for (Object obj : myExecuteStateList3) {
                        ExecuteState it7 = (ExecuteState) obj;
                        if (seen4.add(it7.taskId)) {
                            uniqueStates3.add(it7);
                        }
                    }
                    Iterator<NewsInfo> iterator12 = allJigsaws.iterator();
                    while (iterator12.hasNext()) {
                        NewsInfo news = iterator12.next();
                        Iterator<ExecuteState> iterator13 = uniqueStates3.iterator();
                        ExecuteState matchedState;
                        while (true) {
                            if (!iterator13.hasNext()) {
                                matchedState = null;
                                break;
                            }
                            matchedState = iterator13.next();
                            String str2 = matchedState.taskId;
                            PaintingTaskBrief paintingTaskBrief = news.getPaintingTaskBrief();
                            String taskId;
                            // When an item has no brief or its brief has no id, the item is
                            // compared against an empty string instead of failing.
                            if (paintingTaskBrief == null || (taskId = paintingTaskBrief.getId()) == null) {
                                taskId = "";
                            }
                            if (Intrinsics.areEqual(str2, taskId)) {
                                break;
                            }
                        }
                        ExecuteState state = matchedState;
                        // An item with no matching state keeps its brief untouched. Status and
                        // time are set on the brief whenever a state is found.
                        if (state != null) {
                            PaintingTaskBrief paintingTaskBrief2 = news.getPaintingTaskBrief();
                            if (paintingTaskBrief2 != null) {
                                paintingTaskBrief2.setExecuteStatus(ExecuteStatus.valueOf(state.status));
                            }
                            PaintingTaskBrief paintingTaskBrief3 = news.getPaintingTaskBrief();
                            if (paintingTaskBrief3 != null) {
                                paintingTaskBrief3.setLastUpdateTime(state.updateTime);
                            }
                            // Percentage is written only for Processing states with a valid ratio,
                            // for example 3 of 4 ids gives 75. Otherwise the brief's existing
                            // percentage is left unchanged.
                            if (ExecuteStatus.valueOf(state.status) == ExecuteStatus.Processing && state.executedIds.length() > 0) {
                                List executeIds3 = StringExtensions.split(state.executedIds, new String[]{","});
                                if (state.totalCount > 0 && executeIds3.size() <= state.totalCount) {
                                    int percentage3 = executeIds3.size() * 100 / state.totalCount;
                                    if (percentage3 == 0) {
                                        percentage3 = 1;
                                    }
                                    PaintingTaskBrief paintingTaskBrief4 = news.getPaintingTaskBrief();
                                    if (paintingTaskBrief4 != null) {
                                        paintingTaskBrief4.setPercentage(percentage3);
                                    }
                                }
                            }
                        }
                    }
                }
                // An empty filtered list is sent to LogUtils.reportError together with the
                // emitter, instead of being emitted as an empty result.
                if (result.isEmpty()) {
                    LogUtils.reportError("list is empty", emitter);
                    return;
                } else {
                    emitter.emit(result);
                    return;
                }
            }
        }
    }
}
