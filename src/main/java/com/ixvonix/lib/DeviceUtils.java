package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import java.util.UUID;

/** Device facts: tablet layout, vibration and the id the app sends for this device's user. */
public final class DeviceUtils {
    private static final String PREFS = "device_prefs";
    private static final String KEY_USER_ID = "prefDeviceUserId";
    private static final long VIBRATE_MILLIS = 100L;

    private DeviceUtils() {
    }

    /** Read from the bool resource isTablet (true from sw600dp). */
    public static boolean isTablet(Context context) {
        return context != null && context.getResources().getBoolean(TabletResources.isTablet);
    }

    /** A short vibration; does nothing without a vibrator or the VIBRATE permission. */
    @SuppressWarnings("deprecation")
    public static void vibrate(Context context) {
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(VIBRATE_MILLIS);
            }
        } catch (SecurityException e) {
            Log.w("DeviceUtils", "vibrate not permitted", e);
        }
    }

    /** The device's ANDROID_ID, or else a random id kept in preferences; the same on every call. */
    public static synchronized String getUserId(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_USER_ID, null);
        if (id == null || id.isEmpty()) {
            id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.isEmpty() || "9774d56d682e549c".equals(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            prefs.edit().putString(KEY_USER_ID, id).apply();
        }
        return id;
    }
}
