/*
 * A dialog button listener that passes the stored permission callback, the origin, the dialog and
 * the clicked button index to a shared prompt handler. The handler answers the geolocation
 * request.
 */
package com.ixvonix.lib;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.GeolocationPrompt;

public final class GeolocationPermissionClickListener implements DialogInterface.OnClickListener {

    public final GeolocationPermissions.Callback callback;

    public final String origin;

    /**
     * The constructor takes the origin first and the callback second, the reverse of the field
     * order.
     */
    public GeolocationPermissionClickListener(String str, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GeolocationPrompt.handleClick(this.callback, this.origin, dialogInterface, i);
    }
}
