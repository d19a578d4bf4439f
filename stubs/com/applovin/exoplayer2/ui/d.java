// Stand-in for the AppLovin SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.applovin.exoplayer2.ui;

public class d {
    public static void u(d target) {}
}
