/*
 * Returns the wrapped fragment each time it is invoked, so a lazy lookup can obtain its owner only
 * when needed.
 */
package com.ixvonix.lib;

import androidx.fragment.app.Fragment;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
