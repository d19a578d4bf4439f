package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.ActionListener;
import com.ixvonix.lib.UiActionRunnable;

/**
 * A dialog with one action button: the click runs listener, then closes (ClickActionHandler case
 * 18). Content changes are applied on the next frame through UiActionRunnable opcode 6.
 */
public class ActionDialogFragment extends BaseDialogFragment {
    public static final String TAG = "ActionDialogFragment";

    public ActionListener listener;
    /** Set by the caller; shown by update(). */
    public CharSequence message;

    public void setMessage(CharSequence message) {
        this.message = message;
        if (getView() != null) getView().post(new UiActionRunnable(this, 6));
    }

    /** Shows message in the first TextView of the dialog, if it has one. */
    public void update() {
        android.view.View root = getView();
        if (root instanceof android.widget.TextView) {
            ((android.widget.TextView) root).setText(message);
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof android.widget.TextView) {
                    ((android.widget.TextView) group.getChildAt(i)).setText(message);
                    return;
                }
            }
        }
    }
}
