/*
 * One click listener class serves several buttons: caseId picks the behaviour, and first and
 * second carry that case's arguments as plain objects, cast inside the case. Only case 0 exists;
 * any other caseId throws when clicked, not when built.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.BadgeEventPosterTarget;
import com.norsalix.art.model.BadgeEventInfo;
import com.paint.by.numbers.coloring.pages.christmas.R;

// Click listener of the badge event buttons; caseId selects the button.
public final class BadgeInfoClickDispatcher implements View.OnClickListener {
    public final int caseId;
    public final Object first;
    public final Object second;

    public BadgeInfoClickDispatcher(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 0: {
                // Badge event: download the badge poster into the pictures.
                final BadgeEventActivity activity = (BadgeEventActivity) first;
                BadgeEventInfo eventInfo = (BadgeEventInfo) second;
                final class Loaded extends Lambda implements Function1 {
                    Loaded() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object poster) {
                        // The file name carries the current time in ms, so each download gets a
                        // new name.
                        Uri uri = BadgeEventPosterTarget.saveToGallery(activity, (Bitmap) poster,
                                "badge_" + System.currentTimeMillis());
                        // A null uri from saveToGallery counts as a failed save and picks the
                        // failure message.
                        ToastHelper.Companion.makeText(activity, activity.getString(uri != null
                                ? R.string.toast_message_download_complete : R.string.toast_message_download_fail), 0).show();
                        return AnalyticsUnit.UNIT;
                    }
                }
                // The no-argument callback given to showPoster; it shows only the failure message,
                // with no retry.
                final class Failed extends Lambda implements Function0 {
                    Failed() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        ToastHelper.Companion.makeText(activity, activity.getString(R.string.toast_message_download_fail), 0).show();
                        return AnalyticsUnit.UNIT;
                    }
                }
                BadgeEventActivity.Launcher.showPoster(activity, eventInfo.getBadgeTopImgBright(), new Loaded(), new Failed());
                // The report does not wait on or depend on the poster's outcome: it is sent for
                // every tap in this case, with the event id as eventKey.
                Bundle bundle = BundleFactory.bundleOf("button", "download");
                bundle.putString("eventKey", eventInfo.getId());
                EventTrackerHolder.Reporter.reportEvent(bundle, "BadgeEvent_Button_onClick");
                return;
            }
            default:
                throw new IllegalStateException("BadgeInfoClickDispatcher: no case " + caseId);
        }
    }
}
