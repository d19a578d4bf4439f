/*
 * Handles the two buttons of an ActionDialog for a tag. Positive opens the fragment's remote task
 * for that tag and reports Image_onClick with from set to push; negative does nothing.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.AnalyticsUnit;

public final class TagClickAction implements ActionDialog.Listener {
        public final PaintingTaskListContainerFragment fragment;
        public final String tag;

        public TagClickAction(PaintingTaskListContainerFragment y, String tag) {
            this.fragment = y;
            this.tag = tag;
        }

        @Override
        public final void onPositive() {
            // Skipped once the fragment is no longer added, so nothing is opened or reported after
            // it has left its activity.
            if (fragment.isAdded()) {
                PaintingTaskListContainerFragment.openRemoteTask(fragment, tag);
                Context appContext = EventTrackerHolder.appContext;
                Bundle from = BundleFactory.bundleOf("from", "push");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(from, "Image_onClick");
            }
        }

        @Override
        public final void onNegative() {
        }
    }
