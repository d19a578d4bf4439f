// Stand-in for the Smaato SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.smaato.sdk.core.mvvm.view;

public class ViewVisibilityObserver {
    public static void c(ViewVisibilityObserver target) {}
}
