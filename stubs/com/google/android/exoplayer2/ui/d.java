// Stand-in for ExoPlayer 2 (bundled by an ad SDK) (not served): only what this app's code names; no ad or SDK work happens.
package com.google.android.exoplayer2.ui;

public class d {
    public static float[] z0 = new float[0];
    public void o() {}

    // The player-controls settings menu, as the app's click dispatchers name it. No video plays
    // here, so these are only held, never driven.
    public com.ixvonix.lib.PlayerEventSource j0;
    public d_2 i;
    public a k;
    public g h;
    public android.view.View B;
    public android.widget.PopupWindow m;

    /** Shows a settings sub-menu anchored at the view. */
    public void e(Object adapter, android.view.View anchor) {}

    /** The controls' "close settings" handler. */
    public static void a(d controls) {}

    public static class a {
        public d this$0$;
    }

    public static class d_2 {
    }

    public static class g {
        public String[] j = new String[2];
    }

    public static class i {
        public d this$0$;
    }

    public static class f extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public d this$0;

        public f(android.view.View itemView) {
            super(itemView);
        }
    }
}
