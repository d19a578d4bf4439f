/*
 * Dialog fragment that passes a boolean outcome to a listener once it is dismissed. Code sets
 * result while the dialog is showing, and onDismiss runs the base dismissal first, then hands
 * result to listener when one is set.
 */
package com.norsalix.art.activity.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import com.ixvonix.lib.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CallbackDialogFragment extends BaseDialogFragment {

    @Nullable
    public DismissResultListener listener;

    /**
     * Stays false unless something sets it, so a plain dismiss reports false.
     */
    public boolean result;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Override
    public final void onDismiss(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        DismissResultListener resultListener = this.listener;
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    public interface DismissResultListener {
        public void onResult(boolean z);
    }
}
