// Stand-in for ExoPlayer 2's Bundleable (bundled by ad SDKs; not served), as the app's dispatchers
// name it: a value that can be rebuilt from a Bundle. No media plays here.
package com.ixvonix.lib;

public interface LegacyBundleable {
    /** Rebuilds a value from the Bundle it was saved to. */
    interface Creator<T extends LegacyBundleable> {
        T createFromBundle(android.os.Bundle bundle);
    }
}
