// Stand-in for the Chartboost SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.chartboost.sdk.impl;

public class w1 {
    public static void a(kotlin.jvm.functions.Function1 callback, Object result) {}
}
