// Stand-in for ExoPlayer's TrackSelectionParameters (bundled by ad SDKs; not served): the track
// settings of an ad's video player. No video plays here.
package com.ixvonix.lib;

import java.util.HashSet;
import java.util.Set;

public class TrackSelectionSettings {
    public final Set<Integer> disabledTrackTypes = new HashSet<>();

    public Builder buildUpon() {
        Builder builder = new Builder();
        builder.disabled.addAll(disabledTrackTypes);
        return builder;
    }

    public static class Builder {
        final Set<Integer> disabled = new HashSet<>();

        public Builder clearOverridesOfType(int trackType) {
            return this;
        }

        public Builder clearPreferences() {
            return this;
        }

        public Builder enableTrackType(int trackType) {
            disabled.remove(trackType);
            return this;
        }

        public TrackSelectionSettings build() {
            TrackSelectionSettings settings = new TrackSelectionSettings();
            settings.disabledTrackTypes.addAll(disabled);
            return settings;
        }
    }
}
