/*
 * Takes a push token as the callback argument and turns it into text with String.valueOf, so a
 * null token becomes the text "null". The text goes on the clipboard when the clipboard service
 * exists, is always shown in a long toast, and AnalyticsUnit.UNIT is returned.
 */
package com.ixvonix.lib;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.norsalix.art.activity.DeveloperActivity;

/** Developer screen: puts the push token it was given on the clipboard and shows it. */
public final class TokenResultHandler implements Function1 {
    public final DeveloperActivity activity;

    public TokenResultHandler(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object token) {
        String text = String.valueOf(token);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("push token", text));
        Toast.makeText(activity, "Push token copied: " + text, Toast.LENGTH_LONG).show();
        return AnalyticsUnit.UNIT;
    }
}
