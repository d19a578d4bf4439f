// Stand-in for the result object a Play services call hands to its Task on success (not served);
// the app only passes it through to the TaskCompletionSource.
package com.ixvonix.lib;

public class AsyncResult {
}
