/*
 * Watches a loading resource holding a list and writes one log line per update: the list size on
 * success, the message on error.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.HalloweenPromotionActivity;

import java.util.List;

/** The Halloween promotion's library list: logs how many pictures it loaded, or why it failed. */
public final class IndexedObserver implements Observer<Resource<? extends List<?>>> {
    public final HalloweenPromotionActivity activity;
    public final int kind;

    public IndexedObserver(HalloweenPromotionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Resource<? extends List<?>> resource) {
        // Null updates, and resources that are neither success nor error, log nothing.
        if (resource == null) {
            return;
        }
        if (resource.isSuccess()) {
            // A success with null data logs a count of 0.
            int count = resource.data == null ? 0 : resource.data.size();
            DebugLog.logDebug("HalloweenPromotion", "library tasks loaded: " + count);
        } else if (resource.isError()) {
            DebugLog.logError("HalloweenPromotion", "library tasks failed: " + resource.message);
        }
    }
}
