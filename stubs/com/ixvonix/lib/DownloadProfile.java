// Stand-in for Fetch2's DownloadInfoUpdater (the Fetch2 download library is not served): where a
// download's saved state is updated. No download happens here.
package com.ixvonix.lib;

public class DownloadProfile {
}
