// Stand-in for ExoPlayer's Player (bundled by ad SDKs; not served): the video player of an ad,
// as the app's dispatchers name it. No video plays here.
package com.ixvonix.lib;

public interface PlayerEventSource {
    TrackSelectionSettings getTrackSelectionParameters();

    void setTrackSelectionParameters(TrackSelectionSettings parameters);

    /** Player.Listener: every callback does nothing unless overridden. */
    interface Listener {
        default void onPlaybackParametersChanged(Object playbackParameters) {
        }

        default void onMediaMetadataChanged(PlayerMediaMetadata mediaMetadata) {
        }

        default void onTrackSelectionParametersChanged(TrackSelectionSettings parameters) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayerErrorChanged(PlaybackError error) {
        }

        default void onPlayerError(PlaybackError error) {
        }

        default void onDeviceInfoChanged(DeviceDetails deviceInfo) {
        }
    }
}
