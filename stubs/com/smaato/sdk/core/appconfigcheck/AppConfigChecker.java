// Stand-in for the Smaato SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.smaato.sdk.core.appconfigcheck;

public class AppConfigChecker {
    public static boolean b(AppConfigChecker target, Class type) { return false; }
    public static boolean a(AppConfigChecker target, String value) { return false; }
}
