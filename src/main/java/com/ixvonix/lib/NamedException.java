/*
 * A final subtype of NamedBase that only passes the given name to the superclass constructor.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class NamedException extends NamedBase {

    @KeepForSdk
    public NamedException(@NonNull String name) {
        super(name);
    }


}
