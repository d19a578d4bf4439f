/*
 * Grants free diamonds and shows a dialog with the granted count, a claim button and a close icon.
 * onCreate adds DiamondCosts.freeDiamondCount diamonds through a DiamondViewModel scoped to this
 * fragment, but only on first creation. It then stores a flag saying the dialog was shown.
 * onCreateView inflates the layout and makes the window transparent. onViewCreated fills in the
 * count and attaches the claim and close listeners.
 */
package com.norsalix.art.activity.fragment;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.ClickActionHandler;
import com.ixvonix.lib.WindowHelper;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.DiamondCosts;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FreeDiamondDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initDialog();

        // With no attached activity the method returns right after initDialog, so no diamonds are
        // granted and no flag is stored.
        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }
        Application application = parentActivity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
        final DiamondViewModelFactory factory = new DiamondViewModelFactory(application);
        // A recreated fragment gets a non-null saved state and skips the grant. For example, the
        // first open adds freeDiamondCount diamonds, and a later rotation adds none.
        if (savedInstanceState == null) {
            // The grant happens when the dialog is created, before any tap on the claim button.
            new ViewModelProvider(this, factory).get(DiamondViewModel.class).addDiamonds(DiamondCosts.freeDiamondCount);
        }

        // Remember that the dialog has been shown
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below Android O the flag is written through SetPrefsKt. On O and above it goes
            // straight to the private misc_prefs file.
            SetPrefsKt.putBoolean("prefFreeDiamondDialogShown", true);
        } else {
            // The application context keeps the preferences lookup independent of this activity
            // instance.
            SharedPreferences sharedPreferences =
                    parentActivity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            // apply() updates the in-memory preferences at once and writes to disk asynchronously.
            sharedPreferences.edit().putBoolean("prefFreeDiamondDialogShown", true).apply();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.dialog_free_diamond, container);
        // Window setup is skipped when there is no dialog or window, as when the fragment is not
        // shown as a dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowHelper.setupWindow(Color.TRANSPARENT, window, 1);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Each lookup is checked for null before the cast, so a missing id fails with the id named
        // rather than with a NullPointerException.
        View clClaimView = view.findViewById(R.id.cl_claim_button);
        Intrinsics.checkNotNullExpressionValue(clClaimView, "view.findViewById(R.id.cl_claim_button)");
        ((ConstraintLayout) clClaimView).setOnClickListener(new ViewClickHandler(this, 19));

        // The displayed number is the same freeDiamondCount constant that onCreate grants, so the
        // text matches the amount added.
        View tvCountView = view.findViewById(R.id.tv_count);
        Intrinsics.checkNotNullExpressionValue(tvCountView, "view.findViewById(R.id.tv_count)");
        ((AppCompatTextView) tvCountView).setText(String.valueOf(com.ixvonix.lib.DiamondCosts.freeDiamondCount));

        View ivCloseView = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(ivCloseView, "view.findViewById(R.id.iv_close)");
        ((AppCompatImageView) ivCloseView).setOnClickListener(new ClickActionHandler(this, 16));
    }
}
