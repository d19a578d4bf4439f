/*
 * Builds two strings describing the device and app. One is a hash over the app key, version code
 * and device id. The other is a user-agent-style line with the package, version, device id, key,
 * country, language, SDK level and screen density.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

public final class RequestInfo
{
    public static String buildSignature(final Context context, final String s) {
        final String a = DeviceId.get(context);
        // Stays -1 if the package manager cannot find this package, so both strings are still
        // built, using version -1.
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return HashUtils.hash(StringBuilders.create("app_key", s, "app_version").append(versionCode).append("duid").append(a).toString());
    }
    
    public static String buildUserAgent(final Context context, final String s) {
        final String country = Locale.getDefault().getCountry();
        String simCountryIso = country;
        if (context != null) {
            try {
                // The SIM country is used when present. A null or empty value, or any exception
                // from the telephony lookup, falls back to the default locale's country.
                final String s2 = ((TelephonyManager)context.getSystemService("phone")).getSimCountryIso();
                if (s2 != null && !s2.isEmpty()) {
                    simCountryIso = s2;
                }
            }
            catch (Exception ex) {
                simCountryIso = country;
            }
        }
        final String a = DeviceId.get(context);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        // The key s sits beside the device id inside the parentheses. Country is the SIM or locale
        // value chosen above, and Screen is densityDpi, e.g. Screen/440.
        return String.format(Locale.getDefault(), "%s/%s (%s/%s) Country/%s Language/%s System/android Version/%s Screen/%s", context.getPackageName(), String.valueOf(versionCode), a, s, simCountryIso, Locale.getDefault().getLanguage(), Build.VERSION.SDK_INT, String.valueOf(displayMetrics.densityDpi));
    }
}
