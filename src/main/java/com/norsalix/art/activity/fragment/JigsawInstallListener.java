package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvonix.lib.SetPrefsKt;

/** Opens the jigsaw app's store page and remembers that the guide was answered. */
public final class JigsawInstallListener implements JigsawInstallGuideDialog.InstallListener {
    public static final String JIGSAW_PACKAGE = "com.free.puzzle.games.jigsaw.puzzles";
    public final Activity activity;

    public JigsawInstallListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInstall() {
        SetPrefsKt.putBoolean(activity, "prefHasShownJigsawDialog", true);
        openStore(activity, JIGSAW_PACKAGE);
    }

    /** The Play Store page of the package (the web page when no store app is installed). */
    public static void openStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
