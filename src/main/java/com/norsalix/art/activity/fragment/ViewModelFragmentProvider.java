/*
 * Returns the fragment passed to its constructor each time it is invoked. It is paired with
 * ViewModelStoreProvider for TodayTaskViewModel's lazy store lookup.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;

public final class ViewModelFragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return fragment;
    }

    public ViewModelFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
