package com.norsalix.art.activity.fragment;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.paint.by.numbers.coloring.pages.christmas.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The base of the app's dialogs: a title-less dialog on the transparent theme that tells its
 * dismissListener when it closes.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /** Told once each time the dialog is dismissed. */
    public Function0<Unit> dismissListener;

    /** A Java-friendly form of dismissListener. */
    public interface OnDismissListener extends Function0<Unit> {
        void onDismiss();

        @Override
        default Unit invoke() {
            onDismiss();
            return Unit.INSTANCE;
        }
    }

    /** The Kotlin screens' form of dismissListener (told after it). */
    public interface DialogFragmentDismissListener {
        void onDismiss();
    }

    public DialogFragmentDismissListener fragmentDismissListener;

    /**
     * Called from onCreate: gives the dialog the transparent, title-less style unless the subclass
     * set a theme of its own first.
     */
    protected void initDialog() {
        int theme = getTheme();
        setStyle(STYLE_NO_TITLE, theme != 0 ? theme : R.style.TransparentTheme);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Function0<Unit> listener = dismissListener;
        if (listener != null) {
            listener.invoke();
        }
        if (fragmentDismissListener != null) {
            fragmentDismissListener.onDismiss();
        }
    }
}
