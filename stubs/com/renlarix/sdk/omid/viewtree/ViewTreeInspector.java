// Stand-in for the RenlaRix ad SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.renlarix.sdk.omid.viewtree;

public class ViewTreeInspector {
    public static void a(ViewTreeInspector target) {}

    public interface ObstructionsChangeListener {
        void onChanged(java.util.List obstructions);
    }
}
