// Stand-in for ExoPlayer 2's DefaultDrmSessionManager (bundled by an ad SDK) (not served): only what
// this app's code names; no DRM session is ever acquired.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class b {
    /** Number of prepare() calls not yet released. */
    public int p;
    /** The playback looper, set while playing. */
    public Looper t;
    /** The pre-acquired session references. */
    public final Set<d> n_3 = new HashSet<>();

    /** Acquires a session for the given format; none exists here. */
    public Object e(Looper looper, Object format, com.ixvonix.lib.SessionEventDispatcher dispatcher, boolean shouldReleasePreacquiredSessions) {
        return null;
    }

    /** A session acquired ahead of playback (ExoPlayer's PreacquiredSessionReference). */
    public static class d {
        /** The manager the session belongs to. */
        public b this$0;
        public Object b;
        public Object c;
        public boolean d;
    }
}
