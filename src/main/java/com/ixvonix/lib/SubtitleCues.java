/*
 * A cue timeline with a single event at time 0. Before that time there are no cues; from 0 onward
 * the stored cues apply.
 */
package com.ixvonix.lib;

import java.util.Collections;
import java.util.List;

public final class SubtitleCues implements CueTimeline2 {

    /**
     * EMPTY holds no cues, so every query returns an empty list.
     */
    public static final SubtitleCues EMPTY = new SubtitleCues();

    public final List<TextCue> cues;

    public SubtitleCues(TextCue cue) {
        this.cues = Collections.singletonList(cue);
    }

    public SubtitleCues() {
        this.cues = Collections.emptyList();
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public List<TextCue> getCues(long timeUs) {
        // Negative times return an empty list; a time of 0 or later returns all stored cues.
        return timeUs >= 0 ? cues : Collections.emptyList();
    }

    @Override
    public long getEventTime(int index) {
        // Only index 0 exists, since getEventTimeCount returns 1.
        AppUtils.checkArgument(index == 0);
        return 0;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Before time 0 the next event is index 0; from 0 onward no event remains, so -1 is
        // returned.
        return timeUs < 0 ? 0 : -1;
    }
}
