// Stand-in for the AppLovin SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.applovin.impl;

public class ce {

    public static class a {
        public static void b(a target, com.applovin.impl.ce ce, com.applovin.impl.ud ud) {}
    }
}
