package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** The notification permission (Android 13+): asked once, from the library screen. */
public final class PermissionUtils {
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    public static final int REQUEST_NOTIFICATIONS = 1201;

    private PermissionUtils() {
    }

    /** True on Android 13+ when the permission is neither granted nor asked for yet. */
    public static boolean shouldRequest() {
        Context context = AppContextHolder.getContext();
        if (Build.VERSION.SDK_INT < 33 || context == null) return false;
        if (context.checkSelfPermission(POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) return false;
        return !context.getSharedPreferences("misc_prefs", 0).getBoolean("prefNotificationPermissionAsked", false);
    }

    public static void markAsked() {
        AppContextHolder.getContext().getSharedPreferences("misc_prefs", 0).edit()
                .putBoolean("prefNotificationPermissionAsked", true).apply();
    }

    /** Storage access the settings screen needs before clearing saved pictures (Android 9 and lower). */
    public static final String[] PERMISSIONS = Build.VERSION.SDK_INT <= 28
            ? new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"} : new String[0];

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
