/*
 * Shows a non-cancelable logout confirmation with close, cancel and confirm controls, choosing a
 * UGC-style or a standard layout from TestModeKt.isUgcStyle. The Factory builds it with an
 * "extra_from" origin that getFrom reads back. onViewCreated wires each control to its own click
 * handler, giving the confirm handler the activity as well, may underline the confirm text, and
 * reports the window opening. The outcome reaches callers through ConfirmListener, which
 * LogoutConfirmCallback calls after sign-out.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.ActivityClickDispatcher;
import com.ixvonix.lib.ClickDispatcher4;
import com.ixvonix.lib.ClickHandler5;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ProductTypes;
import com.ixvonix.lib.TestModeKt;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LogoutDialog extends BaseDialogFragment {
    public static final int NONE = 0;
    @Nullable
    public ConfirmListener listener;
    /**
     * Assigned in onViewCreated, and null if read before that.
     */
    public AppCompatTextView tvConfirm;

    public final String getFrom() {
        Bundle arguments = getArguments();
        String value;
        if (arguments != null) {
            value = arguments.getString("extra_from");
        } else {
            value = null;
        }
        // A missing bundle and a missing key both give "", so callers never receive null.
        if (value == null) {
            return "";
        }
        return value;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Both layouts need iv_close as an AppCompatImageView and tv_cancel and tv_confirm as
        // AppCompatTextView, or the casts in onViewCreated fail.
        View view = TestModeKt.isUgcStyle() ? inflater.inflate(R.layout.dialog_ugc_logout, container) : inflater.inflate(R.layout.dialog_log_out, container);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                ProductTypes.setupWindow(0, window, 1);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity parentActivity = getActivity();
        // Without an activity nothing is wired, because the confirm handler takes it, and no event
        // is reported.
        if (parentActivity == null) {
            return;
        }
        View ivClose = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(ivClose, "view.findViewById(R.id.iv_close)");
        AppCompatImageView ivClose2 = (AppCompatImageView) ivClose;
        ivClose2.setOnClickListener(new ClickDispatcher4(this, 1));
        View tvCancel = view.findViewById(R.id.tv_cancel);
        Intrinsics.checkNotNullExpressionValue(tvCancel, "view.findViewById(R.id.tv_cancel)");
        AppCompatTextView tvCancel2 = (AppCompatTextView) tvCancel;
        tvCancel2.setOnClickListener(new ClickHandler5(this, 2));
        View tvConfirm = view.findViewById(R.id.tv_confirm);
        Intrinsics.checkNotNullExpressionValue(tvConfirm, "view.findViewById(R.id.tv_confirm)");
        this.tvConfirm = (AppCompatTextView) tvConfirm;

        tvConfirm.setOnClickListener(new ActivityClickDispatcher(6, parentActivity, this));
        if (TestModeKt.isUnderlineConfirmEnabled()) {
            AppCompatTextView appCompatTextView = this.tvConfirm;
            if (appCompatTextView != null) {
                // 8 is Paint.UNDERLINE_TEXT_FLAG, and setFlags replaces the paint's whole flag set
                // with this value rather than adding to it.
                appCompatTextView.getPaint().setFlags(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvConfirm");
                throw null;
            }
        }
        EventTrackerHolder.Reporter.reportSimpleEvent("Logout_Window_onCreate");
    }

    public static final class Factory {
        @NotNull
        public static LogoutDialog newInstance(@NotNull String from) {
            LogoutDialog dialog = new LogoutDialog();
            // Not cancelable, so back presses and outside touches don't dismiss it.
            dialog.setCancelable(false);
            Bundle bundle = new Bundle();
            bundle.putString("extra_from", from);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    /**
     * Implemented by the caller and stored in listener; LogoutConfirmCallback calls
     * onLogoutConfirmed once sign-out completes.
     */
    public interface ConfirmListener {
        void onLogoutConfirmed();
    }
}
