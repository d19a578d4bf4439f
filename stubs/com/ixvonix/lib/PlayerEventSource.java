// Stand-in for ExoPlayer's Player (bundled by ad SDKs; not served): the video player of an ad,
// as the app's dispatchers name it. No video plays here.
package com.ixvonix.lib;

public interface PlayerEventSource {
    TrackSelectionSettings getTrackSelectionParameters();

    void setTrackSelectionParameters(TrackSelectionSettings parameters);
}
