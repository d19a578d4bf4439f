/*
 * Shows a dialog saying a network load failed, with a cancel icon and a retry area. Creation runs
 * initDialog from the base class, and inflation configures the dialog window. onViewCreated then
 * attaches click dispatchers to both controls and reports that the window was created.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ClickHandler5;
import com.ixvonix.lib.ViewClickHandler2;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkErrorDialog extends BaseDialogFragment {

    /**
     * Callback for the retry and cancel choices. It is nullable and is never assigned in this
     * class.
     */
    @Nullable
    public NetworkErrorDialog.RetryListener listener;
    public View retryView;

    public interface RetryListener {
        void onRetry();

        void onCancel();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_network_error, container);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowHelper.setupWindow(0, dialogWindow, 1);
            }
        }
        return view;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The findViewById results are used without null checks, so the layout must contain
        // iv_cancel and fl_try_again, or a NullPointerException follows.
        View cancelView = view.findViewById(R.id.iv_cancel);
        cancelView.setOnClickListener(new ClickHandler5(this, 4));
        retryView = view.findViewById(R.id.fl_try_again);
        retryView.setOnClickListener(new ViewClickHandler2(this, 6));
        EventTrackerHolder.Reporter.reportSimpleEvent("PaintingTaskActivity_LoadWindow_onCreate");
    }

}
