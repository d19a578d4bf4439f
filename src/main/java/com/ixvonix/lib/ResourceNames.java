package com.ixvonix.lib;

import android.content.Context;

/** Looks up the app's resources by name, for names that may not exist in every build flavour. */
public final class ResourceNames {
    private ResourceNames() {
    }

    /** The string resource called name, or "" when this build has none. */
    public static String getStringByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : "";
    }
}
