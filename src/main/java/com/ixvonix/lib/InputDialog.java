package com.ixvonix.lib;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.fragment.BaseDialogFragment;

/**
 * A dialog that asks for one line of text. Its input row is a list row ({@link DialogHolder});
 * the row's submit button hands the text to {@link #listener} and closes the dialog.
 */
public final class InputDialog extends BaseDialogFragment {

    /** Told the text the user submitted, as typed (it may be empty). */
    public interface Listener {
        void onSubmit(String text);
    }

    public Listener listener;

    /** The input row: the text field and the submit action of the dialog that owns it. */
    public static final class DialogHolder extends RecyclerView.ViewHolder {
        /** The view type of the input row in the dialog's list. */
        public static final int VIEW_TYPE = 1;

        public final InputDialog dialog;
        public final EditText input;

        public DialogHolder(InputDialog dialog, View itemView, EditText input) {
            super(itemView);
            this.dialog = dialog;
            this.input = input;
        }

        /** Passes the text to the dialog's listener, then closes the dialog. */
        public void submit(String text) {
            Listener listener = dialog.listener;
            if (listener != null) {
                listener.onSubmit(text);
            }
            dialog.dismissAllowingStateLoss();
        }
    }
}
