// Stand-in for the Fetch2 download library (not served): only what this app's code names; no
// download happens.
package com.tonyodev.fetch2.database;

public class DownloadInfo {
    /** The download's id. */
    public int b;
    /** The download's namespace. */
    public String c;
}
