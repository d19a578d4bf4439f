// Stand-in for Fetch2's FetchListener (the Fetch2 download library is not served): told of the
// events of downloads, as the app names it. No download happens here.
package com.ixvonix.lib;

public interface DownloadEventListener {
}
