// Stand-in for the RenlaRix ad SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.renlarix.sdk;

public class AdController {
    public static kotlin.Unit b(AdController target, com.renlarix.sdk.exception.BaseError error) { return kotlin.Unit.INSTANCE; }
    public void onAdLifecycleEvent(AdLifecycleEvent event, ExtendedAdType type, java.util.Map map) {}
}
