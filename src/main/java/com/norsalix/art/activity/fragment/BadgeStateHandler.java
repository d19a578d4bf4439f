/*
 * Handles each Resource emitted for a badge and sets the fragment's loading view to match its
 * status. For status ordinal 0 with non-null data, it starts observing the badge's LiveData from
 * BadgeRepository with a BadgeInfoHandler, on the fragment's view lifecycle. Ordinals 0 and 1 hide
 * the loading view and ordinal 2 shows it. Any other ordinal leaves the view as it is.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.BadgeInfoHandler;
import com.ixvonix.lib.BadgeRepository;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Resource;
import com.norsalix.art.model.Badge;

/**
 * A state handler to deal with {@link Resource}
 */
public final class BadgeStateHandler extends Lambda implements Function1 {
    public final BadgeFragment fragment;
    public final String badgeId;

    public BadgeStateHandler(BadgeFragment fragment, String id) {
        super(1);
        this.fragment = fragment;
        this.badgeId = id;
    }

    @Override
    public Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        // The branch is chosen by the enum's ordinal, so reordering the status constants changes
        // which branch runs.
        switch (resource.status.ordinal()) {
            case 0:
                Badge badge = (Badge) resource.data;
                if (badge != null) {
                    // The observer is bound to the view lifecycle owner and is dropped when the
                    // view is destroyed. Each status-0 emission with data registers one more
                    // observer.
                    BadgeRepository.getBadgeLiveData(badgeId).observe(fragment.getViewLifecycleOwner(), new BadgeFragment$FunctionObserver(new BadgeInfoHandler(badge, fragment)));
                }
                // This branch hides the loading view even when data is null.
                View loadingView = fragment.loadingView;
                if (loadingView != null) {
                    // 8 is View.GONE, and 0 in the status-2 branch is View.VISIBLE.
                    loadingView.setVisibility(8);
                    return AnalyticsUnit.UNIT;
                }
                // A null loadingView means the fragment has not assigned it yet. The handler
                // throws rather than skipping the visibility change.
                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;

            case 1:
                loadingView = fragment.loadingView;
                if (loadingView != null) {
                    loadingView.setVisibility(8);
                    return AnalyticsUnit.UNIT;
                }
                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;

            case 2:
                loadingView = fragment.loadingView;
                if (loadingView != null) {
                    loadingView.setVisibility(0);
                    return AnalyticsUnit.UNIT;
                }
                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;
        }
        return AnalyticsUnit.UNIT;
    }
}
