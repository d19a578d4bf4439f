/*
 * Shows a delete confirmation dialog with a delete and a cancel text view. Creation runs the base
 * dialog setup, inflation styles the dialog window when one exists, and view creation wires both
 * buttons, so the host sets listener beforehand to hear the choice.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ClickActionHandler;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeleteConfirmDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_FLAG = 0;
    @Nullable
    public DeleteConfirmListener listener;

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View inflate = inflater.inflate(R.layout.dialog_delete_confirm, container);
        // getDialog may return null, so window styling is skipped rather than failing.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                // Apply the shared dialog window styling
                WindowHelper.setupWindow(DEFAULT_FLAG, window, 1);
            }
        }
        return inflate;
    }

    @Override
    public final void onViewCreated(@NotNull final View view, @Nullable final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The cancel handler notifies any listener before dismissing, and dismissAllowingStateLoss
        // avoids throwing if the host state was already saved.
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatTextView) view.findViewById(R.id.tv_delete)).setOnClickListener(new ClickActionHandler(this, 14));
        ((AppCompatTextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(v -> { if (listener != null) listener.onCancel(); dismissAllowingStateLoss(); });
    }

    /**
     * The cancel view calls onCancel.
     */
    public interface DeleteConfirmListener {
        void onConfirm();
        void onCancel();
    }
}
