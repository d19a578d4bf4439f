package com.ixvonix.lib;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Keeps a dialog's system bars in step with its activity: when the activity's system-UI
 * visibility changes (e.g. immersive mode hides the bars), the dialog's window takes the same flags.
 */
public final class SystemUiChangeListener implements View.OnSystemUiVisibilityChangeListener {
    public final DialogFragment fragment;

    public SystemUiChangeListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        Dialog dialog = fragment.getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null && fragment.getActivity() != null) {
            window.getDecorView().setSystemUiVisibility(
                    fragment.requireActivity().getWindow().getDecorView().getSystemUiVisibility());
        }
    }
}
