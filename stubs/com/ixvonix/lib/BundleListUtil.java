// Stand-in for ExoPlayer 2's BundleableUtil (bundled by ad SDKs; not served): rebuilds values
// saved as a list of Bundles.
package com.ixvonix.lib;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BundleListUtil {
    private BundleListUtil() {
    }

    public static <T extends LegacyBundleable> List<T> fromBundleList(LegacyBundleable.Creator<T> creator, List<Bundle> bundles) {
        List<T> values = new ArrayList<>(bundles.size());
        for (Bundle bundle : bundles) {
            values.add(creator.createFromBundle(bundle));
        }
        return values;
    }
}
