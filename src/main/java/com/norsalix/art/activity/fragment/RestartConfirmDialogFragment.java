/*
 * Confirmation dialog with a restart button and a cancel button. onCreateView inflates the layout
 * and configures the dialog window. onViewCreated attaches a click handler to each button, and
 * each handler receives this fragment and its own code. Callers keep their outcome callbacks in
 * listener.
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
import com.ixvonix.lib.OnClickDispatcher;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ProductTypes;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RestartConfirmDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_CODE = 0;


    @Nullable
    public RestartConfirmListener listener;

    public RestartConfirmDialogFragment() {
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With a non-null container, the inflated view is attached to it.
        View view = inflater.inflate(R.layout.dialog_restart_confirm, container);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Skipped when the dialog or its window does not exist at this point.
                ProductTypes.setupWindow(0, window, 1);
            }
        }
        return view;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each lookup is checked for null before the cast, so a layout without tv_restart or
        // tv_cancel fails here rather than at click time.
        View restartView = view.findViewById(R.id.tv_restart);
        Intrinsics.checkNotNullExpressionValue(restartView, "view.findViewById(R.id.tv_restart)");
        ((AppCompatTextView) restartView).setOnClickListener(new ClickActionHandler(this, 27));
        View cancelView = view.findViewById(R.id.tv_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelView, "view.findViewById(R.id.tv_cancel)");
        ((AppCompatTextView) cancelView).setOnClickListener(new OnClickDispatcher(this, 5));
    }

    /**
     * One callback per button: restart and cancel.
     */
    public interface RestartConfirmListener {
        void onRestart();
        void onCancel();
    }
}
