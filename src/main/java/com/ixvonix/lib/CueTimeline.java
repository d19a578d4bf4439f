/*
 * Serves subtitle cues by time from two parallel lists, where cues.get(i) belongs to
 * eventTimes.get(i). eventTimes must be sorted for the binary searches to hold.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CueTimeline implements CueSource {
    public final List<List<SubtitleCue>> cues;
    public final List<Long> eventTimes;

    public CueTimeline(ArrayList cues, ArrayList eventTimes) {
        this.cues = cues;
        this.eventTimes = eventTimes;
    }

    @Override
    public final List<SubtitleCue> getCues(long timeUs) {
        int index = MediaUtil.binarySearchFloor(eventTimes, timeUs, false);
        // A floor index of -1 means no event time qualifies for timeUs, so an empty list is
        // returned.
        if (index == -1) {
            return Collections.emptyList();
        }
        return cues.get(index);
    }

    @Override
    public final long getEventTime(int index) {
        AppUtils.checkArgument(index >= 0);
        AppUtils.checkArgument(index < eventTimes.size());
        return eventTimes.get(index).longValue();
    }

    @Override
    public final int getEventTimeCount() {
        return eventTimes.size();
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        List<Long> eventTimes = this.eventTimes;
        Long time = timeUs;
        int sdkInt = MediaUtil.SDK_INT;
        int index = Collections.binarySearch(eventTimes, time);
        if (index < 0) {
            // A miss returns -(insertion point) - 1, and flipping all bits yields the insertion
            // point, which is the first time above timeUs. Example: times [0, 10, 20] and timeUs
            // 15 give -3, which becomes 2.
            index ^= 0xffffffff;
        } else {
            int size = eventTimes.size();
            // move past all entries equal to the searched time
            while (++index < size && ((Comparable) eventTimes.get(index)).compareTo(time) == 0) {}
        }
        // An index equal to the size means no event lies after timeUs; for example, timeUs 25
        // above gives 3, which returns -1.
        return index >= this.eventTimes.size() ? -1 : index;
    }
}
