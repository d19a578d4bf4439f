package com.norsalix.art.activity.fragment;

/**
 * A plain dialog whose close button tells {@link #listener} before it dismisses; everything else
 * comes from BaseDialogFragment.
 */
public class SimpleDialogFragment extends BaseDialogFragment {
    /** Told when the dialog's close button is tapped. */
    public interface SimpleDialogListener {
        void onDismiss();
    }

    public SimpleDialogListener listener;
}
