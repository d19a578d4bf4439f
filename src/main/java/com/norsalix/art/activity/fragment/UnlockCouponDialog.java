/*
 * Builds a two-button alert whose message shows the coupon count, then in onStart replaces the
 * "Use" button's click handling with an activity-bound ClickHandler2. Overriding a button taken
 * from AlertDialog.getButton also stops AlertDialog's usual close-on-click for that button, so
 * closing after "Use" is left to the handler. Cancel keeps the builder's default and simply
 * closes.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.ClickHandler2;
import com.ixvonix.lib.SetPrefsKt;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Offers to unlock a card event picture with one of the user's unlock coupons (misc_prefs
 * "prefCardEventUnlockCoupon"). "Use" takes a coupon and tells the listener (ClickHandler2
 * action 4); the other button only closes.
 */
public final class UnlockCouponDialog extends BaseDialogFragment {
    public static final int STYLE = 0;

    public interface Listener {
        void onUnlocked();
    }

    @Nullable
    public Listener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The count is read once, when the dialog is created, so the message does not change if
        // the coupon count changes while the dialog is showing.
        int coupons = SetPrefsKt.getInt(requireContext(), "prefCardEventUnlockCoupon");
        // Both buttons are given null listeners here. The positive one gets its real handler in
        // onStart, and the negative one just closes by AlertDialog's default.
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.unlock_coupon_dialog_message, coupons))
                .setPositiveButton(R.string.unlock_coupon_dialog_use, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // AlertDialog creates its buttons only when the dialog is shown, which DialogFragment does
        // inside super.onStart. This lookup therefore has to come after that call.
        Dialog dialog = getDialog();
        FragmentActivity activity = getActivity();
        // With no activity the handler cannot be built, so "Use" keeps the builder's default and
        // only closes.
        if (dialog instanceof AlertDialog && activity != null) {
            Button use = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (use != null) {
                use.setOnClickListener(new ClickHandler2(4, activity, this));
            }
        }
    }
}
