package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.DeveloperActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Helpers of the developer screen's listeners. The tools work only once the password panel is
 * closed; the password is a setting of the install (system property norsalix.developer.password
 * or environment variable NORSALIX_DEVELOPER_PASSWORD); with none set, nothing unlocks.
 * Screens and dialogs still out of the build are opened by class name.
 */
public final class DeveloperGate {
    private DeveloperGate() {
    }

    /** Whether the password was entered on this screen. */
    public static boolean unlocked(DeveloperActivity activity) {
        return activity.clPassword.getVisibility() != View.VISIBLE;
    }

    public static boolean checkPassword(String entered) {
        String password = System.getProperty("norsalix.developer.password");
        if (password == null) {
            password = System.getenv("NORSALIX_DEVELOPER_PASSWORD");
        }
        if (password == null || password.isEmpty() || entered == null) {
            return false;
        }
        return MessageDigest.isEqual(password.getBytes(StandardCharsets.UTF_8), entered.getBytes(StandardCharsets.UTF_8));
    }

    public static String text(EditText editText) {
        Editable text = editText.getText();
        return text == null ? "" : text.toString().trim();
    }

    public static void toast(Context context, String text) {
        ToastHelper.Companion.makeText(context, text, 0).show();
    }

    /** Starts the screen of that class with one string extra (none when key is null). */
    public static void start(Activity activity, String className, String key, String value) {
        Intent intent = new Intent().setClassName(activity, className);
        if (key != null) {
            intent.putExtra(key, value);
        }
        activity.startActivity(intent);
    }

    /** Shows the dialog fragment of that class with these arguments under tag. */
    public static void showDialog(FragmentActivity activity, String className, Bundle args, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().getFragmentFactory().instantiate(activity.getClassLoader(), className);
        fragment.setArguments(args);
        ((DialogFragment) fragment).show(activity.getSupportFragmentManager(), tag);
    }

    public static Bundle args(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
