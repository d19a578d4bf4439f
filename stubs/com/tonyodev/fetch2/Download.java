// Stand-in for the Fetch2 download library (not served): only what this app's code names; no ad or SDK work happens.
package com.tonyodev.fetch2;

public interface Download {
    String getNamespace();
    int getId();
    String getUrl();
    int X0();
}
