/*
 * Presents at most one cue as a subtitle with a single event at time 0. The cue is returned for
 * any time from 0 onward and nothing before that. EMPTY carries no cue but still reports one
 * event.
 */
package com.ixvonix.lib;

import io.bidmachine.media3.common.text.Cue;
import io.bidmachine.media3.common.util.Assertions;
import io.bidmachine.media3.extractor.text.Subtitle;

import java.util.Collections;
import java.util.List;

public final class CueSubtitle implements Subtitle {
    public static final CueSubtitle EMPTY = new CueSubtitle();

    private final List<Cue> cues;

    public CueSubtitle(Cue cue) {
        this.cues = Collections.singletonList(cue);
    }

    private CueSubtitle() {
        this.cues = Collections.emptyList();
    }

    @Override // io.bidmachine.media3.extractor.text.Subtitle
    public int getEventTimeCount() {
        return 1;
    }

    @Override // io.bidmachine.media3.extractor.text.Subtitle
    public long getEventTime(int i) {
        // Only index 0 is valid, which matches the event count of 1.
        Assertions.checkArgument(i == 0);
        return 0;
    }

    @Override // io.bidmachine.media3.extractor.text.Subtitle
    public int getNextEventTimeIndex(long timeUs) {
        // Before time 0, the next event is index 0; from 0 onward there is no later event, which
        // is signalled by -1.
        return timeUs < 0 ? 0 : -1;
    }

    @Override // io.bidmachine.media3.extractor.text.Subtitle
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? this.cues : Collections.emptyList();
    }
}
