package com.norsalix.art.activity.fragment;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norsalix.art.model.VipCoupon;

/**
 * The user's remaining VIP coupons; a tapped coupon is reported to {@link #couponClickListener},
 * which redeems it.
 */
public class RemainingVipFragment extends Fragment {

    /** Told which coupon was tapped. */
    public interface OnCouponClickListener {
        void onCouponClick(VipCoupon coupon);
    }

    @Nullable
    public OnCouponClickListener couponClickListener;
}
