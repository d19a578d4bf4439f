// Stand-in for the BidMachine SDK (not served): only what this app's code names; no ad or SDK work happens.
package io.bidmachine.media3.exoplayer.video;

public class VideoFrameReleaseHelper {
    public interface DisplayHelper {
        interface Listener {
            void onDefaultDisplayChanged(android.view.Display display);
        }
    }

    public static void a(VideoFrameReleaseHelper target, android.view.Display display) {}
}
