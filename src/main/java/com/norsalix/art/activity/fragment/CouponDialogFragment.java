package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ixvonix.lib.DeviceFeatures;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Offers to buy a card event with the user's coupon (the discounted price) instead of at the
 * price shown (the "price" argument). "Use" tells the {@link Callback}, which starts the purchase.
 */
public final class CouponDialogFragment extends BaseDialogFragment {

    public static final Companion Companion = new Companion();

    /** Told when the user chooses to use the coupon. */
    public interface Callback {
        void onUseCoupon();
    }

    @Nullable
    public Callback callback;

    public static final class Companion {
        private Companion() {
        }

        /** A coupon can be offered only when coupons are on, by build and by remote config. */
        public boolean canShow(Context context) {
            return DeviceFeatures.isCouponsEnabled() && CouponFragment.Companion.isEnabled(context);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        String price = args == null ? null : args.getString("price");
        return new AlertDialog.Builder(requireContext())
                .setMessage(price)
                .setPositiveButton(R.string.unlock_coupon_dialog_use, (dialog, which) -> {
                    if (callback != null) {
                        callback.onUseCoupon();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
