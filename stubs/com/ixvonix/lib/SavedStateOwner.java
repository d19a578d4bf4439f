// Stand-in for a library's saved-state holder (the app's copy is not in the first commit): hands
// saved Bundles on to its delegate.
package com.ixvonix.lib;

public class SavedStateOwner {
    public final BundleReceiver delegate;

    public SavedStateOwner(BundleReceiver delegate) {
        this.delegate = delegate;
    }
}
