// Stand-in for the RenlaRix ad SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.renlarix.videoplayer.controller;

public interface ExternalFullscreenControlBridge {
    void onFullscreenChangeStarted(boolean fullscreen, kotlin.jvm.functions.Function0 onDone);
}
