// Stand-in for ExoPlayer 2 (bundled by an ad SDK) (not served): only what this app's code names; no ad or SDK work happens.
package com.google.android.exoplayer2.drm;

public class e {
    public void h(Object first, Object second) {}

    public static class a {
        public Object a;
        public Object b;
        public void a() {}
    }
    public void p(Object first, Object second) {}
}
