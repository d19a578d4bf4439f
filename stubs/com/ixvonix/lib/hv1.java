// Stand-in for a library callback of the app's copy, renamed hv1 (its library is not in the
// build): one step run in turn by AppUtils.invokeAll.
package com.ixvonix.lib;

public interface hv1 {
    void x();
}
