// Stand-in for Fetch2's Func (the Fetch2 download library is not served): a callback handed one
// result, as the app's dispatchers name it. No download happens here.
package com.ixvonix.lib;

public interface DownloadsCallback<R> {
    void call(R result);
}
