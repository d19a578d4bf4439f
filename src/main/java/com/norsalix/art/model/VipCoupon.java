package com.norsalix.art.model;

/**
 * A VIP coupon the user holds: couponType 0 is a year, 1 a month, 2 a week of VIP.
 */
public class VipCoupon {
    public int couponType;
    public long expireTime;

    public VipCoupon() {
    }

    public VipCoupon(int couponType, long expireTime) {
        this.couponType = couponType;
        this.expireTime = expireTime;
    }

    public int getCouponType() { return couponType; }

    public long getExpireTime() { return expireTime; }
}
