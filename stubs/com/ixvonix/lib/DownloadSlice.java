// Stand-in for Fetch2's FileSlice (the Fetch2 download library is not served): one byte range of a
// download and how much of it is done. No download happens here.
package com.ixvonix.lib;

public class DownloadSlice {
    public int downloadId;
    public int position;
    public long startBytes;
    public long endBytes;
    public long downloaded;
}
