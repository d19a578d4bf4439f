/*
 * Shows the event unlock guide dialog and marks it as already shown. onCreateView inflates the
 * layout and configures the window through WindowHelper. onViewCreated then finds the close and
 * submit buttons, attaches handlers to those found, stores a shown flag and reports a show event.
 * The flag goes to the private misc_prefs file on API 26 and above, or through SetPrefsKt below
 * that. Without an activity, neither the flag nor the event is recorded.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.ClickHandler4;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.UnlockGuideListener;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnlockGuideDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    @Nullable
    public UnlockGuideListener unlockGuideListener;

    @Nullable
    public AppCompatImageView closeButton;

    @Nullable
    public AppCompatTextView submitButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Override
    @Nullable
    public View onCreateView(
            @NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.dialog_event_unlcok_guide, container);
        Dialog dialog2 = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and the window is then
        // left unconfigured.
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                WindowHelper.setupWindow(0, window, 1);
            }
        }
        return root;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both fields are nullable, so a layout missing iv_close or tv_submit just skips that
        // listener instead of crashing.
        closeButton = (AppCompatImageView) view.findViewById(R.id.iv_close);
        submitButton = (AppCompatTextView) view.findViewById(R.id.tv_submit);
        AppCompatImageView appCompatImageView = closeButton;
        if (appCompatImageView != null) {
            appCompatImageView.setOnClickListener(new ClickHandler4(this, 22));
        }
        AppCompatTextView appCompatTextView = submitButton;
        if (appCompatTextView != null) {
            appCompatTextView.setOnClickListener(new ClickDispatcher2(this, 29));
        }
        // The buttons above are wired even without an activity; only the flag and the event below
        // need one.
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // Below API 26 the flag is written through SetPrefsKt. From 26 on it is written directly
        // to misc_prefs in private mode (0 is MODE_PRIVATE) with apply, which saves in the
        // background.
        if (Build.VERSION.SDK_INT < 26) {
            SetPrefsKt.putBoolean("prefAlreadyShowEventUnlockGuideDialog", true);
        } else {
            SharedPreferences prefs = context.getApplicationContext()
                    .getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            prefs.edit().putBoolean("prefAlreadyShowEventUnlockGuideDialog", true).apply();
        }
        // Reported on every onViewCreated call, not only the first time the flag is written.
        EventTrackerHolder.Reporter.reportSimpleEvent("Event_Unlockedguide_show");
    }
}
