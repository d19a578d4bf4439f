// Stand-in for ExoPlayer's DrmSessionEventListener.EventDispatcher (bundled by ad SDKs; not served):
// only what the app's dispatchers name. No DRM session exists here.
package com.ixvonix.lib;

public class SessionEventDispatcher {
}
