/*
 * Inflates the terms layout and wires its two text buttons. Agree goes to an activity-bound
 * ClickHandler2, and cancel calls the listener's onCancelled and then closes. The listener is a
 * plain field set by whoever opens the dialog, so it is not restored if the fragment is recreated.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.ClickHandler2;
import com.paint.by.numbers.coloring.pages.christmas.R;

/** The upload terms; agreeing stores "pref_upload_terms" and tells the listener (ClickHandler2 case 13). */
public final class UploadTermsDialog extends BaseDialogFragment {
    public static final int STYLE = 0;

    /** Told once the user agrees. */
    public interface Listener {
        void onAccepted();

        /** The user declined. */
        default void onCancelled() {
        }
    }

    @Nullable
    public Listener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_upload_terms, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireActivity does not throw here because onViewCreated runs while the fragment is
        // attached.
        FragmentActivity activity = requireActivity();
        view.findViewById(R.id.tv_agree).setOnClickListener(new ClickHandler2(13, activity, this));
        // The listener is optional, so it is null-checked; the dialog closes whether or not anyone
        // is told.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelled();
            }
            dismissAllowingStateLoss();
        });
    }
}
