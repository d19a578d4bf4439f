// Stand-in for the Fetch2 download library (not served): only what this app's code names; no ad or SDK work happens.
package com.tonyodev.fetch2core;

public class DownloadBlockInfo {
    public int b;
    public int c;
    public long d;
    public long f;
    public long g;
}
