// Stand-in for a library's saved-state callback (the app's copy is not in the first commit): is
// handed a saved Bundle.
package com.ixvonix.lib;

public interface BundleReceiver {
    void deliver(android.os.Bundle bundle);
}
