/*
 * Describes one step of a story event: its position, a TYPE_ code, an asset file name, a progress
 * object, and whether it repeats. The base class answers the reward and item queries with neutral
 * values: no task index, zero reward, Integer.MAX_VALUE as the next reward, and no item or
 * animation resources. Subclasses can override those answers. The companion picks the step list
 * for the Chucky or car story event by key, reports its size, and looks up one step by index.
 */
package com.norsalix.art.model;

import com.ixvonix.lib.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.EmptyList;

import java.util.List;

public class StoryStepInfo {

    public static final StoryStepInfo.Companion Companion = new StoryStepInfo.Companion((DefaultConstructorMarker) null);
    /**
     * These codes are the values the type field is expected to hold.
     */
    public static final int TYPE_AD = 5;
    public static final int TYPE_BUYING = 2;
    public static final int TYPE_END = 4;
    public static final int TYPE_INTERACT = 3;
    public static final int TYPE_PAINTING = 1;
    public static final int TYPE_PLAYING_VIDEO = 0;
    private final String fileName;
    private final List<String> interactStepList;
    private final boolean repeatPlaying;
    private final int step;
    private final StoryEventProgressInfo storyEventProgressInfo;
    private final int type;

    public StoryStepInfo(int step, int type, String fileName, StoryEventProgressInfo storyEventProgressInfo, boolean repeatPlaying) {
        this.step = step;
        this.type = type;
        this.fileName = fileName;
        this.storyEventProgressInfo = storyEventProgressInfo;
        this.repeatPlaying = repeatPlaying;
        // The field is private and final and always set to EmptyList.INSTANCE, so a different list
        // can only come from overriding getInteractStepList.
        this.interactStepList = EmptyList.INSTANCE;
    }

    public int getStep() {
        return this.step;
    }

    public int getType() {
        return this.type;
    }

    public String getFileName() {
        return this.fileName;
    }

    public StoryEventProgressInfo getStoryEventProgressInfo() {
        return this.storyEventProgressInfo;
    }

    public boolean getRepeatPlaying() {
        return this.repeatPlaying;
    }

    public List<String> getInteractStepList() {
        return this.interactStepList;
    }

    public Integer getTaskIndex() {
        return null;
    }

    public int getRewardNeeded() {
        return 0;
    }

    public int getNextRewardNeeded() {
        // MAX_VALUE means this step names no next requirement, so it never lowers the minimum in
        // CommonStoryEventInfo.isNeedToShowGuideDialog.
        return Integer.MAX_VALUE;
    }

    public int getItemStringResId() {
        return 0;
    }

    public String getBuyingItemAnimationFile(boolean isClaimed) {
        return null;
    }

    public String getConsumeBuyingItemAnimationFile() {
        return null;
    }

    public StoryStepInfo(int step, int type, String fileName, StoryEventProgressInfo storyEventProgressInfo,
            boolean repeatPlaying, int defaultMask, DefaultConstructorMarker marker) {
        // Only bit 16, the fifth argument, has a default, false; the other arguments pass through
        // whatever the mask says.
        this(step, type, fileName, storyEventProgressInfo, (defaultMask & 16) != 0 ? false : repeatPlaying);
    }

    public static final class Companion {
         private final List<StoryStepInfo> getStepList(String eventKey) {
            List stepList;
            if (Intrinsics.areEqual(eventKey, Event.Companion.getCHUCKY_STORY_EVENT().getKey())) {
                stepList = ChuckyStoryStepInfo.Companion.getStepList();
            } else if (Intrinsics.areEqual(eventKey, Event.Companion.getCAR_STORY_EVENT().getKey())) {
                stepList = CarStoryStepInfo.Companion.getStepList();
            } else {
                stepList = null;
            }

            return stepList;
        }

        public final int getStepCount(String eventKey) {
            List<StoryStepInfo> stepList = this.getStepList(eventKey);
            // Unknown event keys count as having zero steps.
            return stepList != null ? stepList.size() : 0;
        }

        public final StoryStepInfo getStepInfo(String eventKey, int currentStep) {
            List<StoryStepInfo> stepList = this.getStepList(eventKey);
            // An unknown event key gives null without any index lookup.
            return stepList != null ? (StoryStepInfo) CollectionsKt.getOrNull(currentStep, stepList) : null;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
