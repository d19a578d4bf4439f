/*
 * Wraps the "misc_prefs" SharedPreferences file, opened from the application context, with typed
 * get and put helpers. Each helper has a Context form and a form without one; the latter takes its
 * context from AppContextHolder and throws if that is not set yet. Writes use apply, so they go to
 * disk in the background while later reads in the process already see them.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** Reads and writes the app's values in the "misc_prefs" SharedPreferences. */
public final class SetPrefsKt {
    public static final String PREFS_NAME = "misc_prefs";

    private SetPrefsKt() {
    }

    public static SharedPreferences getPrefs(Context context) {
        // Going through getApplicationContext means any Context, an Activity included, opens the
        // same file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The preferences of the application context. */
    public static SharedPreferences getPrefs() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            throw new IllegalStateException("No application context for " + PREFS_NAME);
        }
        return getPrefs(context);
    }

    /**
     * Removing an absent key does nothing. contains is the only way to tell a stored 0 or false
     * apart from no value, since the getters return a default for both.
     */
    public static boolean contains(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    public static boolean contains(String key) {
        return getPrefs().contains(key);
    }

    public static void remove(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }

    public static void remove(String key) {
        getPrefs().edit().remove(key).apply();
    }

    /**
     * Missing ints read as 0. The overloads with defValue take it before the key, unlike
     * getBoolean and getString.
     */
    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static int getInt(Context context, int defValue, String key) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static int getInt(String key) {
        return getPrefs().getInt(key, 0);
    }

    public static int getInt(int defValue, String key) {
        return getPrefs().getInt(key, defValue);
    }

    /**
     * The value comes before the key here, whereas putLong, putBoolean and putString take the key
     * first.
     */
    public static void putInt(Context context, int value, String key) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void putInt(int value, String key) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getPrefs(context).getLong(key, 0L);
    }

    public static long getLong(String key) {
        return getPrefs().getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    /** The stored string, or null when none is stored. */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, null);
    }

    public static String getString(String key) {
        return getPrefs().getString(key, null);
    }

    /**
     * Unlike the one-argument form, this returns defValue rather than null when nothing is stored.
     */
    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    /** A modifiable copy of the stored set (empty when none is stored). */
    public static HashSet<String> getStringSet(SharedPreferences prefs, String key) {
        // SharedPreferences forbids changing the set it returns, so the set is copied into a new
        // HashSet that the caller may edit and then pass back to putStringSet.
        Set<String> set = prefs.getStringSet(key, null);
        return set == null ? new HashSet<>() : new HashSet<>(set);
    }

    public static HashSet<String> getStringSet(Context context, String key) {
        return getStringSet(getPrefs(context), key);
    }

    public static HashSet<String> getStringSet(String key) {
        return getStringSet(getPrefs(), key);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        // A fresh copy goes to the editor, so later edits of the caller's set do not reach what
        // was stored. A null value throws here.
        getPrefs(context).edit().putStringSet(key, new HashSet<>(value)).apply();
    }

    public static void putStringSet(String key, Set<String> value) {
        getPrefs().edit().putStringSet(key, new HashSet<>(value)).apply();
    }
}
