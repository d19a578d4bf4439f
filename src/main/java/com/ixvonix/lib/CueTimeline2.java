/*
 * Subtitle cue timeline: indexed event times, the cues at a given time, and the next event index.
 */
package com.ixvonix.lib;

import java.util.List;

public interface CueTimeline2 {

    int getEventTimeCount();

    long getEventTime(int timeIndex);

    List<SubtitleCue> getCues(long timeUs);

    int getNextEventTimeIndex(long timeUs);
}
