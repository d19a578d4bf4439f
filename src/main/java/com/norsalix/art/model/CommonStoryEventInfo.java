/*
 * Keeps one shared record of story-event rewards: a reward balance, a list of per-task reward
 * counts, and the date the guide dialog last showed. Callers reach it through
 * Companion_2.getCommonStoryEventInfo(), which loads it from preferences with
 * CommonStoryEventInfoLoader on first use. The reward, list and guide-date methods save the whole
 * object as Gson JSON under "prefCommonStoryEventInfo" as soon as they change it; the plain
 * setters do not save. The companion also moves older data stored under "prefStoryEventInfo" into
 * this record and into the car story event's StoryEventInfo. It also decides whether the daily
 * guide dialog should appear by comparing the balance with the cheapest next step across story
 * events.
 */
package com.norsalix.art.model;

import com.google.gson.Gson;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.bp2;
import com.ixvonix.lib.dk;
import com.ixvonix.lib.LazyKt;
import com.ixvonix.lib.q52;
import com.ixvonix.lib.SetPrefsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.EmptyList;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public final class CommonStoryEventInfo {
    public static final Companion Companion_2 = new Companion(null);
    /**
     * The loader runs once, on the first getValue(); later calls return the same object, so a
     * change made through one caller is seen by every other.
     */
    private static final Lazy<CommonStoryEventInfo> commonStoryEventInfo = LazyKt.lazy(CommonStoryEventInfoLoader.INSTANCE);
    @bp2("rewardCount")
    private int rewardCount;
    @bp2("taskIdRewardCountList")
    private List<q52<String, Integer>> taskIdRewardCountList;
    @bp2("shownGuideLastDate")
    private String shownGuideLastDate;

    public CommonStoryEventInfo(int rewardCount, List<q52<String, Integer>> taskIdRewardCountList,
            String shownGuideLastDate) {
        this.rewardCount = rewardCount;
        this.taskIdRewardCountList = taskIdRewardCountList;
        this.shownGuideLastDate = shownGuideLastDate;
    }

    /**
     * Each set bit of defaultMask replaces an argument with its default: 1 sets rewardCount to 0,
     * 2 sets the list to EmptyList.INSTANCE, and 4 sets the date to an empty string.
     */
    public CommonStoryEventInfo(int rewardCount, List taskIdRewardCountList, String shownGuideLastDate, int defaultMask,
            DefaultConstructorMarker marker) {
        this((defaultMask & 1) != 0 ? 0 : rewardCount, (defaultMask & 2) != 0 ? EmptyList.INSTANCE : taskIdRewardCountList,
                (defaultMask & 4) != 0 ? "" : shownGuideLastDate);
    }

    public CommonStoryEventInfo() {
        // Mask 7 sets all three bits, so this instance starts with zero reward, an empty list and
        // an empty date.
        this(0, null, null, 7, null);
    }

    public static final class Companion {
        public final CommonStoryEventInfo getCommonStoryEventInfo() {
            return CommonStoryEventInfo.commonStoryEventInfo.getValue();
        }

        public final boolean isEnableCollecting() {
            // Collecting is allowed exactly when dk.l is true; no stored field of this class is
            // consulted.
            if (!dk.l) {
                return false;
            }
            return true;
        }

        /**
         * Task indexes 1 to 300 earn 2, 301 and above earn 3, and zero or negative indexes earn 0.
         * For example, index 300 gives 2 and index 301 gives 3.
         */
        public final int getStoryEventRewardCount(int taskIndex) {
            if (1 <= taskIndex && taskIndex < 301) {
                return 2;
            } else if (301 <= taskIndex && taskIndex <= Integer.MAX_VALUE) {
                return 3;
            }
            return 0;
        }

        public final void migrate() {
            try {
                // A missing legacy value reads as an empty string, so once the key has been
                // removed, later calls do nothing.
                String prefStoryEventInfo = SetPrefsKt.getString("prefStoryEventInfo", "");
                if (prefStoryEventInfo == null) {
                    prefStoryEventInfo = "";
                }
                if (prefStoryEventInfo.length() > 0) {
                    JSONObject jsonObject = new JSONObject(prefStoryEventInfo);
                    // getInt throws if any of the three keys is missing, and then nothing below
                    // runs: the balance, the event steps and the legacy key all stay as they were.
                    int rewardCount = jsonObject.getInt("rewardCount");
                    int currentStep = jsonObject.getInt("currentStep");
                    int interactStep = jsonObject.getInt("interactStep");
                    // The balance is saved first. The step progress then goes to the car story
                    // event's own record, which getEvent builds from defaults if none is stored.
                    getCommonStoryEventInfo().setRewardCount(rewardCount);
                    getCommonStoryEventInfo().save();
                    StoryEventInfo event = StoryEventInfo.Companion_2.getEvent(
                            Event.Companion.getCAR_STORY_EVENT().getKey());
                    if (event != null) {
                        event.setCurrentStep(currentStep);
                        event.setInteractStep(interactStep);
                        event.save();
                    }

                    // The legacy key is removed only after both records have been written, so a
                    // failure anywhere above leaves it in place for a later call to repeat the
                    // migration.
                    SetPrefsKt.getPrefs().edit().remove("prefStoryEventInfo").apply();
                }
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows checked exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Because T is erased, this cast has no effect at run time and the original throwable
            // propagates unchanged. The RuntimeException return type is never produced; it only
            // lets callers write "throw rethrow(...)".
            throw (T) thrown;
        }

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final int getRewardCount() {
        return rewardCount;
    }

    public final void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public final List<q52<String, Integer>> getTaskIdRewardCountList() {
        return taskIdRewardCountList;
    }

    public final void setTaskIdRewardCountList(List<q52<String, Integer>> taskIdRewardCountList) {
        this.taskIdRewardCountList = taskIdRewardCountList;
    }

    public final String getShownGuideLastDate() {
        return shownGuideLastDate;
    }

    public final void setShownGuideLastDate(String shownGuideLastDate) {
        this.shownGuideLastDate = shownGuideLastDate;
    }

    public final boolean hasEnoughReward(int needReward) {
        return this.rewardCount >= needReward;
    }

    public final void addReward(int addRecord) {
        // The new sum is saved at once, so the stored balance always matches memory after this
        // call.
        this.rewardCount = this.rewardCount + addRecord;
        save();
    }

    /**
     * Deducts only when the balance covers the cost. With a balance of 5, a cost of 3 leaves 2 and
     * returns true, while a cost of 6 changes nothing, skips the save and returns false.
     */
    public final boolean consumeReward(int consumeReward) {
        if (this.rewardCount >= consumeReward) {
            this.rewardCount -= consumeReward;
            save();
            return true;
        }

        return false;
    }

    public final void updateTaskIdRewardCountList(List<q52<String, Integer>> taskIdRewardCountList) {
        this.taskIdRewardCountList = taskIdRewardCountList;
        save();
    }

    /**
     * Returns false once the dialog was recorded today. Otherwise it returns true only when the
     * balance reaches the smallest next-step requirement among all story events.
     */
    public final boolean isNeedToShowGuideDialog() {
        String date = getDate();
        if (Intrinsics.areEqual(shownGuideLastDate, date)) {
            return false;
        }

        // Smallest reward needed for the next step among all story events.
        int minNeededReward = Integer.MAX_VALUE;
        for (Event event : Event.Companion.getAll()) {
            if (!Event.Companion.isStoryEvent(event.getKey())) {
                continue;
            }
            StoryEventInfo eventInfo = StoryEventInfo.Companion_2.getEvent(event.getKey());
            // An event with no stored info is looked up at step 0.
            StoryStepInfo storyStepInfo = StoryStepInfo.Companion.getStepInfo(event.getKey(),
                    eventInfo != null ? eventInfo.getCurrentStep() : 0);
            // A missing step counts as Integer.MAX_VALUE, so it never lowers the minimum. If no
            // story event yields a step, the minimum stays at MAX_VALUE.
            int nextRewardNeeded = storyStepInfo != null ? storyStepInfo.getNextRewardNeeded() : Integer.MAX_VALUE;
            if (minNeededReward > nextRewardNeeded) {
                minNeededReward = nextRewardNeeded;
            }
        }

        if (this.rewardCount >= minNeededReward) {
            return true;
        }

        return false;
    }

    public final void recordShownGuideDialog() {
        shownGuideLastDate = getDate();
        save();
    }

    /**
     * Builds year_month_day without zero padding. Calendar months start at 0, so the +1 turns
     * month index 2 into 3.
     */
    private final String getDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "_" + (calendar.get(Calendar.MONTH) + 1) + "_"
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Scans in list order and returns the d value of the first entry whose c equals taskId, or 0
     * when no entry matches.
     */
    public final int getRewardCountByTaskId(String taskId) {
        for (q52<String, Integer> pair : this.taskIdRewardCountList) {
            if (Intrinsics.areEqual(pair.c, taskId)) {
                return ((Number) pair.d).intValue();
            }
        }
        return 0;
    }

    private final void save() {
        // Gson writes every field of the object, and the result replaces whatever string was
        // stored under the key before.
        String string = new Gson().toJson(this);
        SetPrefsKt.putString("prefCommonStoryEventInfo", string);
    }
}
