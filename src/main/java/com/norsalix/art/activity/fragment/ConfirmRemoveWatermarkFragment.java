/*
 * Shows a two-button confirmation dialog about removing a watermark. onCreateView inflates the
 * layout and hands the dialog window to WindowHelper. onViewCreated attaches click handlers built
 * from this fragment to the cancel and OK views. The nullable listener field holds an
 * OnConfirmListener assigned from outside; nothing in this class calls it directly.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ClickHandler5;
import com.ixvonix.lib.ClickDispatcher4;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfirmRemoveWatermarkFragment extends BaseDialogFragment {

    public static final int DEFAULT_STATE = 0;

    @Nullable
    public OnConfirmListener listener;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // With the two-argument inflate, a non-null container would receive the layout and be
        // returned in its place. For a dialog, container is typically null.
        View v = inflater.inflate(R.layout.dialog_remove_watermark_confirm, container);
        Dialog dialog = getDialog();
        // The window is set up only when the dialog and its window already exist at this point.
        if (dialog != null && dialog.getWindow() != null) {
            WindowHelper.setupWindow(0, dialog.getWindow(), 1);
        }

        return v;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Activity parentActivity = getActivity();
        // Without an activity the method returns early, and neither button gets a click listener.
        if (parentActivity == null) {
            return;
        }

        View view1 = view.findViewById(R.id.tv_cancel);
        Intrinsics.checkNotNullExpressionValue(view1, "view.findViewById(R.id.tv_cancel)");
        ((AppCompatTextView) view1).setOnClickListener(new ClickDispatcher4(this, 6));
        View view11 = view.findViewById(R.id.tv_ok);
        Intrinsics.checkNotNullExpressionValue(view11, "view.findViewById(R.id.tv_ok)");
        ((AppCompatTextView) view11).setOnClickListener(new ClickHandler5(this, 9));
    }

    /**
     * This is the callback type stored in listener for a confirmed removal.
     */
    public interface OnConfirmListener {

        void onConfirm();
    }
}
