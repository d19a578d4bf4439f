/*
 * Opens a private preferences store whose name embeds the given string, and empties a preferences
 * store by removing every key it holds.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesUtil {
    public static final SharedPreferencesUtil INSTANCE = new SharedPreferencesUtil();

    public static final SharedPreferences getSignInSessionPreferences(Context context, String str) {
        // The argument fills the %s slot, so each distinct string selects a separate store, and
        // mode 0 keeps that store private to the app.
        String format = String.format("com.google.firebase.auth.internal.browserSignInSessionStore.%s", str);
        SharedPreferences sharedPreferences = context.getSharedPreferences(format, 0);
        return sharedPreferences;
    }

    public static void clearAll(SharedPreferences sharedPreferences) {
        // Every removal goes through one editor, so a single asynchronous apply commits them
        // together; an empty store just applies no changes.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        for (String str : sharedPreferences.getAll().keySet()) {
            edit.remove(str);
        }
        edit.apply();
    }
}
