/*
 * Builds its view in code: a padded vertical column holding the terms text, an agree option and
 * cancel. Agreeing stores the terms flag and opens the system content picker. The picked item is
 * copied into a file in the app's ugc_pending folder, and the dialog closes when its own pick
 * request returns. Copy failures are only logged and not shown to the user.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.SetPrefsKt;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts an upload of the user's own picture: after the upload terms are accepted, the user picks
 * an image, which is kept in files/ugc_pending/ until it is sent.
 */
public final class UploadDialog extends BaseDialogFragment {
    /**
     * onActivityResult ignores other request codes and leaves the dialog open for them.
     */
    private static final int RC_PICK_IMAGE = 201;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels. At density 2.0 pad is 48 px, and the option rows get half
        // that, 24 px, above and below.
        int pad = (int) (24 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(inflater.getContext());
        text.setText(R.string.upload_terms_content);
        TextView pick = new TextView(inflater.getContext());
        pick.setText(R.string.upload_terms_agree);
        pick.setPadding(pad, pad / 2, pad, pad / 2);
        pick.setOnClickListener(v -> pickImage());
        TextView cancel = new TextView(inflater.getContext());
        cancel.setText(android.R.string.cancel);
        cancel.setPadding(pad, pad / 2, pad, pad / 2);
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        root.addView(text);
        root.addView(pick);
        root.addView(cancel);
        return root;
    }

    private void pickImage() {
        // The flag is saved on the tap, before any image is chosen, so it stays true even if the
        // pick is cancelled.
        SetPrefsKt.putBoolean("pref_upload_terms", true);
        // CATEGORY_OPENABLE limits the picker to items that openInputStream can read.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, RC_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_PICK_IMAGE) return;
        // A cancelled pick or a result without data gives a null uri. The copy is then skipped,
        // but the dialog still closes below.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        // Checks that the fragment is still attached, because requireContext below would throw
        // after detachment.
        if (uri != null && getContext() != null) {
            File dir = new File(requireContext().getFilesDir(), "ugc_pending");
            // The name uses a millisecond clock. Two picks in the same millisecond would share a
            // file, and FileOutputStream would overwrite the first.
            File target = new File(dir, "upload_" + System.currentTimeMillis() + ".img");
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
                // openInputStream can return null. Throwing here sends that case down the same
                // logging path as a read error.
                if (in == null) throw new IOException("no stream for " + uri);
                // The folder is created only once a readable stream exists, and a failed mkdirs
                // stops the copy before any file is opened.
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                try (OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of stream, which ends the loop; each pass writes only
                    // the n bytes actually read.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                DebugLog.logDebug("UploadDialog", "picture kept for upload: " + target.getName());
            } catch (IOException | SecurityException e) {
                DebugLog.logWarning("UploadDialog", "keeping the picked image failed: " + e);
            }
        }
        // dismissAllowingStateLoss is used because a result can arrive after the host has saved
        // its state, when a plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}
