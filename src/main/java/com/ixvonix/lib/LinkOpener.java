package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Opens links in whatever app handles them, and tells whether the Facebook app is installed. */
public final class LinkOpener {
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    private LinkOpener() {
    }

    public static boolean hasFacebookApp(Context context) {
        try {
            context.getPackageManager().getApplicationInfo(FACEBOOK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the url with ACTION_VIEW. An app link (fb://...) that no app handles gives false, so
     * the caller can try another form; a web link with no browser throws ActivityNotFoundException.
     */
    public static boolean openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        boolean web = url.startsWith("http://") || url.startsWith("https://");
        if (!web && intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
