// Stand-in for the Smaato SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.smaato.sdk.richmedia.mraid.presenter;

public class MraidPresenterImpl {
    public static void a(MraidPresenterImpl target, android.view.View view, android.content.Context context) {}
}
